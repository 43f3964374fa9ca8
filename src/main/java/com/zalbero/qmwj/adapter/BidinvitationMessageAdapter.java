/*
 * Binds a NoticeBean to a bid invitation row: title, class name in square brackets, deadline as a
 * yyyy-MM-dd date, add time through BaseMethod.getStandardDate, and project needs.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.NoticeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BidinvitationMessageAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

	public BidinvitationMessageAdapter(List<NoticeBean> list) {
		super(R.layout.item_bidinvitation_layout, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, NoticeBean item) {
		helper.setText(R.id.tv_gongchengname, item.getTitle())
				.setText(R.id.item_rectuit_tv_type, "["+item.getClassName()+"]")
				.setText(R.id.tv_deadline, BaseMethod.getDateTime(item.getEndtime(), "yyyy-MM-dd"))
				.setText(R.id.tv_date1,BaseMethod.getStandardDate(item.getAddtime()))
				.setText(R.id.tv_type,item.getGongchengxuqiu());
		// The project needs block is shown only when getGongchengxuqiu is non-empty; a null or
		// empty value hides it.
		helper.setVisible(R.id.ll_gcxq,!TextUtils.isEmpty(item.getGongchengxuqiu()));
	}
}
