/*
 * Adapter over plain strings whose convert binds nothing, so each row shows the item layout
 * exactly as inflated.
 */
package com.zalbero.qmwj.adapter;

import com.zalbero.qmwj.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageRecruitmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MessageRecruitmentAdapter() {
        super(R.layout.item_message_recruitment);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
