/*
 * Builds the message tab. It combines a list of chat conversations from the chat client with the
 * notice and recruitment entry rows, and an unread badge and latest-notice preview fetched from
 * the server. onResume and onHiddenChanged both rerun refreshConversations and getUnread, so the
 * screen is current whether it returns from another activity or is shown again by a fragment
 * transaction. Events arrive between registration in OnActCreate and unregistration in onDestroy,
 * where requests tagged with this fragment are also cancelled.
 */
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
import com.hyphenate.easeui.domain.EaseUser;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.ECChatActivity;
import com.zalbero.qmwj.activity.MessageNoticeActivity;
import com.zalbero.qmwj.activity.MessageRecruitmentActivity;
import com.zalbero.qmwj.adapter.ConversationAdapter;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.event.PushEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息: the notice and recruitment rows above the chat conversations, newest first; a row opens
 * the chat with that peer. The notice row shows the unread count and the latest notice, refreshed
 * on every push (PushEvent); opening the notices marks them read.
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

    /**
     * Created in onCreateView. refreshConversations and the EaseUser handler both use it, so they
     * must not run before the view exists.
     */
    private ConversationAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ButterKnife.bind(this, view);
        // The list is not a bound field; it is looked up directly and reached only through this
        // local and its adapter.
        ListView listView = (ListView) view.findViewById(R.id.conversation_list);
        mAdapter = new ConversationAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The conversation id is passed as the chat peer's userId, together with a
                // one-to-one chat type.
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
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConversations();
        getUnread();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide and show get no onResume, so the data is reloaded here when
        // the tab becomes visible again.
        if (!hidden) {
            refreshConversations();
            getUnread();
        }
    }

    /**
     * Shows the conversations that have messages, the latest first, and asks for the peers'
     * profiles (name, avatar) for the contact cache; the rows are redrawn as each one is saved.
     */
    private void refreshConversations() {
        List<EMConversation> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no last message are left out: there is nothing to preview, and
            // the comparator below reads each last message's time.
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
                ids.add(conversation.conversationId());
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Arguments are reversed for newest first. A conversation last active at 200 sorts
                // before one at 100, because compare(at100, at200) returns Long.compare(200, 100)
                // = 1.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        mAdapter.setData(list);
        // Ids are joined with commas, so peers u1 and u2 give "u1,u2". They are in the order the
        // loop met them, not the sorted order.
        BaseMethod.getUserInfos(TextUtils.join(",", ids));
    }

    @OnClick({R.id.fragmnet_message_ll_notice, R.id.fragmnet_message_ll_recruitment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragmnet_message_ll_notice:
                // setRead is asynchronous, so the notice screen opens without waiting; the badge
                // hides only once the server answers status 1.
                setRead();
                startActivity(MessageNoticeActivity.class);
                break;
            case R.id.fragmnet_message_ll_recruitment:
                startActivity(MessageRecruitmentActivity.class);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(PushEvent event) {
        // Each push refetches the badge and the latest notice from the server instead of changing
        // them locally.
        getUnread();
    }

    /** A peer's profile was saved: the rows show its name and avatar. */
    @Subscribe
    public void onEventMainThread(EaseUser user) {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 未读通知数和最新一条通知
     */
    private void getUnread() {
        OkHttpUtils.post().url(BaseContent.GET_UNREAD_NUM).tag(this).params(Z_RequestParams.getUserIdParams())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status "1" updates the views. Any other status, or a failed request,
                    // leaves the previous badge and preview in place.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        JSONObject data = obj.getJSONObject("data");
                        tv_unread.setText(data.getString("num"));
                        // num is shown as text, and the badge hides only on the string "0". For
                        // example, "3" shows a visible 3.
                        tv_unread.setVisibility(TextUtils.equals("0", data.getString("num")) ? View.GONE : View.VISIBLE);
                        // With an empty addtime, the notice title and time are left unchanged. A
                        // missing key makes getString throw, which the catch below only logs.
                        if (!TextUtils.isEmpty(data.getString("addtime"))) {
                            tv_notice.setText(data.getString("title"));
                            tv_time.setText(BaseMethod.getStandardDate(data.getString("addtime")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通知设为已读
     */
    private void setRead() {
        OkHttpUtils.post().url(BaseContent.SET_READ).tag(this).params(Z_RequestParams.getUserIdParams())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Only status "1" hides the badge; the count text itself is left as it was.
                    if (TextUtils.equals("1", new JSONObject(response).getString("status"))) {
                        tv_unread.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests were tagged with this fragment so they can all be cancelled here together.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
