/*
 * Shows material details as key and value pairs, one row per KeyAndValueBean. Each row puts the
 * key in the name view and the value in the content view, in list order and unformatted.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.KeyAndValueBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaterialDetailAdapter extends BaseQuickAdapter<KeyAndValueBean, BaseViewHolder> {

    public MaterialDetailAdapter() {
        super(R.layout.item_meterials_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyAndValueBean item) {
        helper.setText(R.id.item_meterials_name, item.getKey());
        helper.setText(R.id.item_meterials_content, item.getValue());
    }
}
