/*
 * Runs a one-to-one text chat. The peer id comes from the "userId" extra. The title falls back
 * from the "name" extra to the peer's nickname and then to the raw id. The message list is rebuilt
 * from the stored conversation when the screen opens and after each send. Sending trims the input,
 * ignores blank text, hands the message to the chat client, clears the box and refreshes.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.ChatMessageAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.view.EaseTitleBar;

/**
 * 聊天：与一位用户(extra userId)的文字聊天，标题为 extra name
 */
public class ECChatActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private RecyclerView mRecyclerView;
    private EditText mEtMessage;
    private ChatMessageAdapter mAdapter;
    /**
     * Peer id used for every conversation lookup and outgoing message; set once in onCreate.
     */
    private String toChatUsername;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        toChatUsername = getIntent().getStringExtra("userId");
        String name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(name)) {
            name = EaseUserUtils.getUserInfo(toChatUsername).getNick();
        }
        // Example: an empty "name" extra and a blank nickname leave the title showing the id
        // itself.
        titleBar.setTitle(TextUtils.isEmpty(name) ? toChatUsername : name);
        titleBar.leftBack(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.chat_message_list);
        mEtMessage = (EditText) findViewById(R.id.chat_et_message);
        mAdapter = new ChatMessageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.chat_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        refresh();
    }

    private void send() {
        // Trimming means input made only of spaces counts as empty and is not sent.
        String content = mEtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        // The box is cleared and the list reloaded right after the hand-off, without waiting for a
        // delivery result.
        mEtMessage.setText("");
        refresh();
    }

    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        mAdapter.setNewData(conversation.getAllMessages());
        // Scrolls to the last index only when one exists; with zero items the position would be
        // -1.
        if (mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }
}
