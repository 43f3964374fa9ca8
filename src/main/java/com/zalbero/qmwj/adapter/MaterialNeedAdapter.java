/*
 * Lists the materials a project needs, each row showing the title and the required amount joined
 * to its unit. For example, amount "20" and unit "t" read "20t".
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.ProjectDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaterialNeedAdapter extends BaseQuickAdapter<ProjectDetailBean.CailiaoBean, BaseViewHolder> {

    public MaterialNeedAdapter() {
        super(R.layout.item_project_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetailBean.CailiaoBean item) {
        helper.setText(R.id.item_name, item.getTitle()).setText(R.id.item_num, item.getXuqiuliang() + item.getDanwei());
        // As in the job and machine lists, only the final row drops its divider.
        helper.setVisible(R.id.item_project_divider, helper.getPosition() != getData().size() - 1);

    }

}
