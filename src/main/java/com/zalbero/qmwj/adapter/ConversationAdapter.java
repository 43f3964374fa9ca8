/*
 * Shows one row per chat conversation given to setData. Name, last message text, time and avatar
 * come from the conversation and from the EaseUI contact cache, keyed by the conversation id.
 * Child views are looked up again on each bind, and the list is kept by reference.
 */
package com.zalbero.qmwj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.zalbero.qmwj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Chat conversations: the peer's name and avatar from the contact cache (the phone number while
 * unknown), the last message and its time.
 */
public class ConversationAdapter extends BaseAdapter {
    /**
     * Starts empty, so the count is 0 before setData.
     */
    private List<EMConversation> mList = new ArrayList<>();

    public void setData(List<EMConversation> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false);
        }
        EMConversation conversation = mList.get(position);
        // The conversation id also serves as the user id for the contact-cache lookup.
        EaseUser user = EaseUserUtils.getUserInfo(conversation.conversationId());
        ((TextView) convertView.findViewById(R.id.conversation_tv_name))
                .setText(TextUtils.isEmpty(user.getNick()) ? conversation.conversationId() : user.getNick());
        // This can be null for a conversation with no loaded message. The message and time fields
        // are then set to empty text, so a recycled row does not keep the previous row's values.
        EMMessage last = conversation.getLastMessage();
        ((TextView) convertView.findViewById(R.id.conversation_tv_message))
                .setText(last == null || !(last.getBody() instanceof EMTextMessageBody) ? ""
                        : ((EMTextMessageBody) last.getBody()).getMessage());
        ((TextView) convertView.findViewById(R.id.conversation_tv_time))
                .setText(last == null ? "" : new SimpleDateFormat("MM-dd HH:mm").format(new Date(last.getMsgTime())));
        // The default head image shows while the avatar loads.
        Glide.with(parent.getContext()).load(user.getAvatar()).placeholder(R.drawable.userheadimg)
                .into((ImageView) convertView.findViewById(R.id.conversation_iv_avatar));
        return convertView;
    }
}
