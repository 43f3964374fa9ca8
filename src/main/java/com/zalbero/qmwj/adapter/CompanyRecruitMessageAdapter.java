/*
 * Shows a NoticeBean as a recruitment row: name, a team or individual label, experience and
 * location, post, add time and a round avatar that falls back to a default image.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.NoticeBean;
import com.zalbero.qmwj.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyRecruitMessageAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

	public CompanyRecruitMessageAdapter(List<NoticeBean> list) {
		super(R.layout.item_companyrectuit_layout, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, NoticeBean item) {
		// getJianlipid must hold an integer string. A value above 0 shows 团队, and 0 or less shows
		// 个人; text that does not parse makes Integer.parseInt throw.
		helper.setText(R.id.item_talent_tv_name, item.getName())
				.setText(R.id.item_talent_tv_type, Integer.parseInt(item.getJianlipid()) > 0 ? "团队" : "个人")
				.setText(R.id.item_talent_tv_info, "从业经验：" + item.getCongye() + " | " + item.getProvince() + " " + item.getCity())
				.setText(R.id.item_talent_tv_job, item.getGangwei())
				.setText(R.id.tv_date1,BaseMethod.getStandardDate(item.getAddtime()));
		Glide.with(mContext).load("https://www.app-server.example/" + item.getAvatar()).placeholder(R.drawable.userheadimg)
				.error(R.drawable.userheadimg).dontAnimate()
				.into((CircleImageView) helper.getView(R.id.item_talent_iv_portrait));
	}
}
