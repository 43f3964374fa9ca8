/*
 * Binds notices to rows showing a title, a description and a time formatted by
 * BaseMethod.getStandardDate. A details area is shown only when the notice's flag is in a fixed
 * set.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.NoticeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageNoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public MessageNoticeAdapter() {
        super(R.layout.item_message_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        // The details area is visible when the flag is one of "0" to "4", "9", "10", "101", "102"
        // or "103". TextUtils.equals compares by content, so any other flag, including null, hides
        // it.
        helper.setText(R.id.tv_sysmsgTitle, item.getTitle())
                .setText(R.id.tv_content_sysmsg, item.getDescription())
                .setText(R.id.tv_sysmsgTime, BaseMethod.getStandardDate(item.getAddtime()))
                .setVisible(R.id.item_message_notice_ll_details, TextUtils.equals(item.getFlag(), "0") ||
                        TextUtils.equals(item.getFlag(), "1") ||
                        TextUtils.equals(item.getFlag(), "2") ||
                        TextUtils.equals(item.getFlag(), "3") ||
                        TextUtils.equals(item.getFlag(), "4") ||
                        TextUtils.equals(item.getFlag(), "9") ||
                        TextUtils.equals(item.getFlag(), "10") ||
                        TextUtils.equals(item.getFlag(), "101") ||
                        TextUtils.equals(item.getFlag(), "102") ||
                        TextUtils.equals(item.getFlag(), "103"));
    }
}
