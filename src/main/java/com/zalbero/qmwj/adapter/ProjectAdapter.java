/*
 * Draws each project row: class id in brackets, title, engineering requirement, and bid deadline
 * as a year-month-day date. An edit flag set through setEditable shows the select marker on every
 * row, and the marker's selected state follows the item's string flag.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.ProjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {
    private boolean isEdit;

    public ProjectAdapter() {
        super(R.layout.item_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        ImageView iv_select = helper.getView(R.id.item_project_iv_select);
        // The divider is hidden only on the first row.
        helper.setVisible(R.id.item_project_v_divider, helper.getAdapterPosition() != 0).
                setVisible(R.id.item_project_iv_select, isEdit).
                setText(R.id.item_project_tv_class, "[" + item.getClassid() + "]").
                setText(R.id.item_project_tv_title, item.getTitle()).
                setText(R.id.item_project_tv_type, "工程需求：" + item.getGongchengxuqiu()).
                setText(R.id.item_project_tv_time, "投标截止：" + BaseMethod.getDateTime(item.getEndtime(),"yyyy-MM-dd"));

        // Only the exact string "1" marks the row; null or any other value clears the mark, which
        // also resets recycled views.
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
