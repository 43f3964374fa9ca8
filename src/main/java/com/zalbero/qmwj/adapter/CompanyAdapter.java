/*
 * Binds CompanyBean rows of a company list that can switch into an edit mode. In edit mode each
 * row shows a select icon whose image follows item.isSelect(). setEditable flips the mode and
 * redraws every row, and getEditable reports the current mode. Each row also shows the name, the
 * company type with a fallback text, the city and a round logo.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.CompanyBean;
import com.zalbero.qmwj.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {

    /**
     * Edit mode flag shared by all rows; change it through setEditable so the rows are rebound.
     */
    private boolean isEdit;

    public CompanyAdapter() {
        super(R.layout.item_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {
        // The divider is hidden on the first row, so only the gaps between rows get a line.
        helper.setVisible(R.id.item_company_v_divider, helper.getAdapterPosition() != 0)
                .setVisible(R.id.item_company_iv_select, isEdit)
                .setImageResource(R.id.item_company_iv_select, item.isSelect() ? R.drawable.agree_02 : R.drawable.selector_trading);
        // An empty company type is shown as 暂无填写, and the type and city are joined with a vertical
        // bar.
        helper.setText(R.id.item_company_tv_name, item.getCompany())
                .setText(R.id.item_company_tv_type, "公司类型：" + (TextUtils.isEmpty(item.getCompanytype()) ? "暂无填写" : item.getCompanytype()) + " | " + item.getCity());
        Glide.with(mContext).load("https://www.app-server.example/" + item.getCompanylogo()).dontAnimate().placeholder(R.drawable.userheadimg).into((CircleImageView) helper.getView(R.id.item_company_headimg));
    }

    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean getEditable() {
        return isEdit;
    }
}
