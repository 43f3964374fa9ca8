package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.LoanHomeBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Loan rows, with most fields read from the nested project.
 */
public class LoanAdapter extends BaseQuickAdapter<LoanHomeBean, BaseViewHolder> {
    public LoanAdapter() {
        super(R.layout.item_loan_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanHomeBean item) {
        // Every binding below reads getProject(), so each LoanHomeBean is expected to carry one.
        helper.setText(R.id.item_loan_tv_date, BaseMethod.getDateTime(item.getDaitime(), "yyyy年MM月dd日"))
                .setText(R.id.item_loan_tv_money, item.getMoney())
                .setText(R.id.item_loan_title, item.getProject().getTitle())
                .setText(R.id.item_loan_tv_enddate, item.getProject().getEndtime())
                .setText(R.id.item_loan_tv_type, item.getProject().getClassid());
        // The project image path is appended to the fixed server prefix. The placeholder shows
        // while loading.
        Glide.with(mContext).load("https://www.app-server.example/" + item.getProject().getImgurl()).placeholder(R.drawable.placehold_icon).into((ImageView) helper.getView(R.id.item_loan_img));
    }
}
