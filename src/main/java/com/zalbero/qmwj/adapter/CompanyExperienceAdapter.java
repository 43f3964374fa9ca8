/*
 * Shows a company's qualification entries read-only: each row gets the entry name and an image
 * that Glide loads from a fixed server prefix plus the entry URL.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.CompanyDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CompanyExperienceAdapter extends BaseQuickAdapter<CompanyDetailBean.CompanyzizhiBean, BaseViewHolder> {

	public CompanyExperienceAdapter() {
		super(R.layout.item_company_experience);
	}

	@Override
	protected void convert(BaseViewHolder helper, CompanyDetailBean.CompanyzizhiBean item) {
		helper.setText(R.id.item_company_zizhi_name,item.getName());
		Glide.with(mContext).load("https://www.app-server.example/" + item.getUrl())
				.placeholder(R.drawable.placehold_icon)
				.into((ImageView) helper.getView(R.id.item_company_zizhi_img));
		// Image clicks are passed to the host through the child click listener, together with the
		// row position.
		helper.addOnClickListener(R.id.item_company_zizhi_img);
	}
}
