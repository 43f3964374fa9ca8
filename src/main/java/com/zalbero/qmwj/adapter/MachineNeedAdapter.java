/*
 * Lists the equipment a project needs, showing the title and the quantity joined directly to its
 * unit. It uses the same row layout as the job and material lists.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.ProjectDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MachineNeedAdapter extends BaseQuickAdapter<ProjectDetailBean.ShebeiBean, BaseViewHolder> {

    public MachineNeedAdapter() {
        super(R.layout.item_project_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectDetailBean.ShebeiBean item) {
        helper.setText(R.id.item_name, item.getTitle()).setText(R.id.item_num, item.getShuliang() + item.getDanwei());
        // Only the last row drops its divider. With a single item, position 0 equals size minus 1,
        // so that row has none.
        helper.setVisible(R.id.item_project_divider, helper.getPosition() != getData().size() - 1);
    }
}
