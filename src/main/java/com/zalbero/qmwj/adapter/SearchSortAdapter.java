/*
 * Shows each sort option as a single text row holding its title.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.TypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchSortAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    public SearchSortAdapter() {
        super(R.layout.item_search_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.item_search_sort_text, item.getTitle());
    }
}
