/*
 * Lists the jobs a project needs, one row per job, showing the title and the required headcount
 * with a person suffix.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.ProjectDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JobNeedAdapter extends BaseQuickAdapter<ProjectDetailBean.JobBean, BaseViewHolder> {

    public JobNeedAdapter() {
        super(R.layout.item_project_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetailBean.JobBean item) {
        helper.setText(R.id.item_name, item.getTitle()).setText(R.id.item_num, item.getXuqiunum() + "人");
        // The divider is hidden on the last row only. For example, with three items the row at
        // position 2 equals size minus 1 and shows none.
        helper.setVisible(R.id.item_project_divider, helper.getPosition() != getData().size() - 1);
    }

}
