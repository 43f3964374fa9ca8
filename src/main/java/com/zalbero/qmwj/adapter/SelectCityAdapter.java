/*
 * Lists cities as single text rows showing each CityBean title.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.CityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    public SelectCityAdapter() {
        super(R.layout.item_select_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.item_tv_city, item.getTitle());
    }
}
