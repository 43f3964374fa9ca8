/*
 * Shows and hides the CustomProgress loading indicator with a fixed loading message. Hiding goes
 * through a static call, so it needs no context or instance state.
 */
package com.zalbero.qmwj.utils.http;

import android.app.Dialog;
import android.content.Context;

import com.zalbero.qmwj.view.CustomProgress;

public class ProgressUtils {

	private Dialog mDialog;

	public void showDialog(Context mContext) {
		CustomProgress.show(mContext, "加载中...", true, null);
	}
	public void dismissDialog(){
		CustomProgress.hideProgress();
	}
	


}
