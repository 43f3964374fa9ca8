/*
 * Lists search results, showing only each result's title in a single text view per row.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.bean.SearchContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchAdapter extends BaseQuickAdapter<SearchContentBean, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchContentBean item) {
        helper.setText(R.id.item_search_text, item.getTitle());
    }
}
