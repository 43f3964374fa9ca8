/*
 * Shows each NoticeBean as an approval message row with its title, its description and its add
 * time, formatted by BaseMethod.getStandardDate.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.NoticeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApproveMessageAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

	public ApproveMessageAdapter(List<NoticeBean> list) {
		super(R.layout.item_approve_layout, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, NoticeBean item) {
		// These view ids are looked up in item_approve_layout, the layout passed to the
		// constructor.
		helper.setText(R.id.tv_date1,BaseMethod.getStandardDate(item.getAddtime()))
				.setText(R.id.item_rectuit_tv_gangwei,item.getTitle())
				.setText(R.id.item_rectuit_description,item.getDescription());
	}
}
