/*
 * Binds resume entries to talent rows for a management screen, driven by two switches: edit mode
 * and review mode. Edit mode is changed through setEditable, which rebinds every row so that the
 * select icon appears or disappears. The public flag turns on review mode, where each row's
 * ystatus code picks accept/reject buttons, a result icon or nothing. Taps on the row body and on
 * the accept/reject area are registered as child clicks, so the hosting screen receives them
 * through the adapter's child-click listener.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.bean.ResumeListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TalentManagementAdapter extends BaseQuickAdapter<ResumeListBean, BaseViewHolder> {
    public boolean isShow;
    private boolean isEdit;
    /**
     * When true, rows show review state from ystatus. It is public and read in convert, so after
     * changing it the caller must trigger a rebind for existing rows to update.
     */
    public boolean flag;

    public TalentManagementAdapter() {
        super(R.layout.item_talent);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeListBean item) {
        ImageView iv_select = helper.getView(R.id.item_talent_iv_select);
        LinearLayout ll_rejectoraccept = helper.getView(R.id.item_talent_ll_rejectoraccept);
        ImageView iv_yesno = helper.getView(R.id.item_talent_iv_yesno);
        helper.setText(R.id.item_talent_tv_name, item.getName())
                .setText(R.id.item_talent_tv_info, "从业经验：" + item.getNianxian() + " | " + item.getProvince() +" "+ item.getCity()+" "+item.getArea())
                .setText(R.id.item_talent_tv_job, item.getGangwei())
                .setText(R.id.item_talent_tv_type, "1".equals(item.getType()) ? "个人" : "团体")
                .setVisible(R.id.item_talent_iv_select, isEdit)
                .addOnClickListener(R.id.item_image_talent_ll)
                .addOnClickListener(R.id.item_talent_ll_rejectoraccept);

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHeadimgurl()))
                .placeholder(R.color.background_gray).into((ImageView) helper.getView(R.id.item_talent_iv_portrait));

        // An item counts as checked only when getIsSelect is exactly "1"; null or any other value
        // clears the state so recycled rows do not keep an old check.
        if (TextUtils.equals("1", item.getIsSelect())) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }
        if (flag) {
            // Status "0" is unreviewed and shows the accept/reject buttons. "10" shows the reject
            // icon and "20" the accept icon. Any other value hides both.
            if (TextUtils.equals("0", item.getYstatus())) {
                iv_yesno.setVisibility(View.GONE);
                ll_rejectoraccept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("10", item.getYstatus())) {
                iv_yesno.setVisibility(View.VISIBLE);
                iv_yesno.setImageResource(R.drawable.reject_icon);
                ll_rejectoraccept.setVisibility(View.GONE);
            } else if (TextUtils.equals("20", item.getYstatus())) {
                iv_yesno.setVisibility(View.VISIBLE);
                iv_yesno.setImageResource(R.drawable.accept_icon);
                ll_rejectoraccept.setVisibility(View.GONE);
            } else {
                ll_rejectoraccept.setVisibility(View.GONE);
                iv_yesno.setVisibility(View.GONE);
            }
        } else {
            // Outside review mode both views are hidden explicitly, because a recycled holder may
            // still show them from an earlier bind.
            ll_rejectoraccept.setVisibility(View.GONE);
            iv_yesno.setVisibility(View.GONE);
        }
    }

    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinding all rows is needed because the select icon's visibility is only applied inside
        // convert.
        notifyDataSetChanged();
    }

    public boolean getEditable() {
        return isEdit;
    }
}
