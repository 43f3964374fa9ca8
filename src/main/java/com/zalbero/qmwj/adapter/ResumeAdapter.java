/*
 * Draws each resume row: a Glide-loaded portrait, name, online status, and experience with
 * province, city and area. It also shows a button labelled with the action opposite to the current
 * status. Taps on the row body, the on/off button and the delete button are forwarded through the
 * base adapter's child click handling.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.bean.ResumeListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ResumeAdapter extends BaseQuickAdapter<ResumeListBean, BaseViewHolder> {
    public ResumeAdapter() {
        super(R.layout.item_resume);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeListBean item) {

        // The divider is hidden only on the first row.
        helper.setVisible(R.id.item_resume_v_divider, helper.getAdapterPosition() != 0);
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHeadimgurl())).placeholder(R.drawable.userheadimg).into((ImageView) helper.getView(R.id.item_resume_iv_portrait));
        // Online means the string "1". Anything else, null included, counts as offline, so the
        // status reads offline and the button offers to go online.
        helper.setText(R.id.item_resume_tv_name, item.getName())
                .setText(R.id.item_resume_tv_status, "1".equals(item.getIsonline()) ? "已上线" : "已下线")
                .setText(R.id.item_resume_tv_info, "从业经验：" + item.getNianxian() + " | " + item.getProvince() + " " + item.getCity() + " " + item.getArea())
                .setText(R.id.item_resume_btn_onoff_line, "1".equals(item.getIsonline()) ? "下线" : "上线")
                .addOnClickListener(R.id.item_resume_ll_main)
                .addOnClickListener(R.id.item_resume_btn_onoff_line)
                .addOnClickListener(R.id.item_resume_btn_delete);

        // Uses the same "1" test as the labels above, so the status text and its selected styling
        // always agree.
        if ("1".equals(item.getIsonline())) {
            helper.getView(R.id.item_resume_tv_status).setSelected(true);
        } else {
            helper.getView(R.id.item_resume_tv_status).setSelected(false);
        }
    }
}
