/*
 * Binds one chat message per row of a layout that holds both a send block and a receive block.
 * Only one of the two is shown. The message's sender is compared with the current chat login, and
 * that one check picks the visible block, the text view that gets the body and the avatar that
 * loads.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseContent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Chat messages: the user's own on the right with their avatar, the peer's on the left with the
 * avatar from the contact cache.
 */
public class ChatMessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

    public ChatMessageAdapter() {
        super(R.layout.item_chat_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage item) {
        boolean mine = TextUtils.equals(item.getFrom(), EMClient.getInstance().getCurrentUser());
        // Only text bodies supply text; any other body type leaves the bubble empty.
        String text = item.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) item.getBody()).getMessage() : "";
        // The time shows as month-day and 24-hour hour:minute, without the year, in the device's
        // time zone.
        helper.setText(R.id.chat_tv_time, new SimpleDateFormat("MM-dd HH:mm").format(new Date(item.getMsgTime())))
                .setVisible(R.id.chat_ll_send, mine)
                .setVisible(R.id.chat_ll_receive, !mine);
        if (mine) {
            helper.setText(R.id.chat_tv_send, text);
            // The user's own avatar comes from the stored picture path, turned into a full address
            // by BaseContent.getCompleteImageUrl.
            String avatar = BaseContent.getCompleteImageUrl(MyApplication.getInstance().getBaseSharePreference().readUserPic());
            Glide.with(mContext).load(avatar).placeholder(R.drawable.userheadimg).into((ImageView) helper.getView(R.id.chat_iv_send_avatar));
        } else {
            helper.setText(R.id.chat_tv_receive, text);
            // The peer's avatar is looked up in the EaseUI contact cache by sender id; the
            // head-image placeholder shows while it loads.
            String avatar = EaseUserUtils.getUserInfo(item.getFrom()).getAvatar();
            Glide.with(mContext).load(avatar).placeholder(R.drawable.userheadimg).into((ImageView) helper.getView(R.id.chat_iv_receive_avatar));
        }
    }
}
