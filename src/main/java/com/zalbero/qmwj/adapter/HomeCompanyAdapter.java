/*
 * Binds IndexBean rows of the home company list with the company name and a centre-cropped logo
 * whose full URL comes from BaseContent.getCompleteImageUrl. Taps on the row's main area go to the
 * host's child click listener.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.bean.IndexBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeCompanyAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {

    public HomeCompanyAdapter() {
        super(R.layout.item_home_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean item) {
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getCompanylogo())).centerCrop().placeholder(R.drawable.placehold_icon).into((ImageView) helper.getView(R.id.item_home_company_iv_img));
        helper.setText(R.id.item_home_company_tv_name, item.getCompany())
                .addOnClickListener(R.id.item_home_company_ll_main);
    }
}
