/*
 * Binds each posting row: job title, monthly pay, experience, posting date as month and day, and
 * company name, plus the company logo loaded through Glide from a completed image URL. An edit
 * flag set through setEditable shows or hides the select marker and redraws every row. The
 * marker's selected state comes from the row's string flag. Separators are hidden on the first row
 * only.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.PersonResumeBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PersonalTalentAdapter extends BaseQuickAdapter<PersonResumeBean, BaseViewHolder> {
    /**
     * Shared by all rows; false until setEditable is called.
     */
    private boolean isEdit;

    public PersonalTalentAdapter() {
        super(R.layout.item_personal_talent);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonResumeBean item) {
        ImageView iv_select = helper.getView(R.id.item_personal_talent_iv_select);
        helper.setText(R.id.item_personal_talent_tv_gangwei, item.getTitle())
                .setText(R.id.item_personal_talent_tv_salary, item.getYuexin())
                .setText(R.id.item_personal_talent_tv_experience, "从业经验：" + item.getCongye())
                .setText(R.id.item_personal_talent_tv_date, BaseMethod.getDateTime(item.getAddtime(), "MM月dd日"))
                .setText(R.id.item_personal_talent_tv_companyname, item.getCompany());
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getCompanylogo())).dontAnimate().placeholder(R.drawable.userheadimg).into((ImageView) helper.getView(R.id.item_personal_talent_iv_logo));
        helper.setVisible(R.id.item_personal_talent_iv_select, isEdit);
        helper.getView(R.id.item_personal_talent_iv_select).setSelected(item.isSelected());

        View view1 = helper.getView(R.id.item_personal_talent_view1);
        View view2 = helper.getView(R.id.item_personal_talent_view2);
        // Position 0 hides both separator views and every later row shows them, so a recycled view
        // is reset either way.
        if (helper.getPosition() == 0) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }

        // Runs after the isSelected() call above, so the marker shows this string flag: only "1"
        // selects it, and null or any other value leaves it unselected.
        if(TextUtils.equals("1", item.getIsSelect())) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }
    }

    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        // Redraws every row so each marker's visibility follows the new flag.
        notifyDataSetChanged();
    }

    public boolean getEditable() {
        return isEdit;
    }
}
