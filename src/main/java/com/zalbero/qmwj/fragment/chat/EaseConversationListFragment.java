package com.zalbero.qmwj.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.ECChatActivity;
import com.zalbero.qmwj.activity.MessageNoticeActivity;
import com.zalbero.qmwj.activity.MessageRecruitmentActivity;
import com.zalbero.qmwj.adapter.ConversationAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.BaseMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息: the notice and recruitment rows above the chat conversations, newest first; a row opens
 * the chat with that peer.
 */
public class EaseConversationListFragment extends BaseFragment {

    @BindView(R.id.conversation_list_tv_unread)
    TextView tv_unread;
    @BindView(R.id.fragmnet_message_tv_notice_content)
    TextView tv_notice;
    @BindView(R.id.fragmnet_message_tv_notice_time)
    TextView tv_time;
    @BindView(R.id.helperview)
    LinearLayout helperview;

    private ConversationAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ButterKnife.bind(this, view);
        ListView listView = (ListView) view.findViewById(R.id.conversation_list);
        mAdapter = new ConversationAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String userId = mAdapter.getItem(position).conversationId();
                Intent intent = new Intent(getActivity(), ECChatActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("chatType", EMMessage.ChatType.Chat);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshConversations();
        }
    }

    /**
     * Shows the conversations that have messages, the latest first, and asks for the peers'
     * profiles (name, avatar) for the contact cache.
     */
    private void refreshConversations() {
        List<EMConversation> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
                ids.add(conversation.conversationId());
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        mAdapter.setData(list);
        BaseMethod.getUserInfos(TextUtils.join(",", ids));
    }

    @OnClick({R.id.fragmnet_message_ll_notice, R.id.fragmnet_message_ll_recruitment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragmnet_message_ll_notice:
                startActivity(MessageNoticeActivity.class);
                break;
            case R.id.fragmnet_message_ll_recruitment:
                startActivity(MessageRecruitmentActivity.class);
                break;
        }
    }
}
