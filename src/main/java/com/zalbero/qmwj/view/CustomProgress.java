package com.zalbero.qmwj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zalbero.qmwj.R;

/**
 * Blocking progress dialog with a message. One dialog is shown at a time: show() replaces the
 * previous one and hideProgress() dismisses the current one.
 */
public class CustomProgress extends Dialog {

    private static CustomProgress dialog;

    public CustomProgress(Context context) {
        super(context, R.style.Translucent_NoTitle);
        setContentView(R.layout.custom_progress);
    }

    public static CustomProgress show(Context context, String msg, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        hideProgress();
        dialog = new CustomProgress(context);
        ((TextView) dialog.findViewById(R.id.custom_progress_tv_msg)).setText(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public static void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
