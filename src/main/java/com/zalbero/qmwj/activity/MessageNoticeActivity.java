/*
 * Shows a paged, pull-to-refresh list of notices from the server and opens a detail screen or web
 * page for a tapped notice. onCreate wires the title bar, swipe layout and adapter, then loads
 * page 1 with getData(-1). Refresh, load-more, the retry buttons and every PushEvent all go
 * through getData. They share the page counter and requestSeq, so only the newest reply changes
 * the list. Both gestures stay disabled while a request runs, and the reply turns them back on.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.MessageNoticeAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.NoticeBean;
import com.zalbero.qmwj.event.PushEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>通知公告
 */

public class MessageNoticeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.message_notice_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.message_notice_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Switches what stands in the SwipeRefreshLayout's place among the loading, error, empty and
     * data views.
     */
    private VaryViewHelper helper;
    private MessageNoticeAdapter adapter;
    /**
     * 1-based page sent with the next request. It is raised before a load-more and lowered again
     * when that page fails or comes back empty, so 0 means page 1 had nothing.
     */
    private int page = 1;
    /**
     * Raised by every getData call. A reply whose captured value no longer matches belongs to a
     * superseded request and is dropped.
     */
    private int requestSeq;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        // Must follow setContentView so the @BindView fields can be found before helper and the
        // listeners below use them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleBar.leftBack(this);
        titleBar.setTitle("通知公告");

        helper = new VaryViewHelper(mSwipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both gestures stay off until the reply turns them back on, so a load-more cannot
                // change page under the refresh.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);

                // Old rows are cleared and page reset before the request. -2 keeps the list on
                // screen instead of the full-screen loading view.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageNoticeAdapter();
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The notice's flag decides which detail screen is opened
                switch (MessageNoticeActivity.this.adapter.getData().get(position).getFlag())
                {
                    // Flags 1, 2, 3, 4, 9, 101, 102 and 103 pass the notice's pid as extra "id".
                    // Flags 2 and 101 open the same screen, as do 3 and 103, and 4 and 102.
                    case "1":
                        intent.setClass(MessageNoticeActivity.this,ProjectDetailsActivity.class);
                        intent.putExtra("id",MessageNoticeActivity.this.adapter.getData().get(position).getPid());
                        startActivity(intent);
                        break;
                    case "2":
                        intent.setClass(MessageNoticeActivity.this,PersonalTalentDetailActivity.class);
                        intent.putExtra("id",MessageNoticeActivity.this.adapter.getData().get(position).getPid());
                        startActivity(intent);
                        break;
                    case "3":
                        intent.setClass(MessageNoticeActivity.this,MaterialsDetailActivity.class);
                        intent.putExtra("id",MessageNoticeActivity.this.adapter.getData().get(position).getPid());
                        startActivity(intent);
                        break;
                    case "4":
                        intent.setClass(MessageNoticeActivity.this,MachineDetailsActivity.class);
                        intent.putExtra("id",MessageNoticeActivity.this.adapter.getData().get(position).getPid());
                        startActivity(intent);
                        break;
                    case "9":
                        intent.setClass(MessageNoticeActivity.this,TalentDetailActivity.class);
                        intent.putExtra("id",MessageNoticeActivity.this.adapter.getData().get(position).getPid());
                        startActivity(intent);
                        break;
                    case "101":
                        intent.setClass(MessageNoticeActivity.this,PersonalTalentDetailActivity.class);
                        intent.putExtra("id",MessageNoticeActivity.this.adapter.getData().get(position).getPid());
                        startActivity(intent);
                        break;
                    case "102":
                        intent.setClass(MessageNoticeActivity.this,MachineDetailsActivity.class);
                        intent.putExtra("id",MessageNoticeActivity.this.adapter.getData().get(position).getPid());
                        startActivity(intent);
                        break;
                    case "103":
                        intent.setClass(MessageNoticeActivity.this,MaterialsDetailActivity.class);
                        intent.putExtra("id",MessageNoticeActivity.this.adapter.getData().get(position).getPid());
                        startActivity(intent);
                        break;
                    // Flags 10 and 0 open the notice's http value in a web page under its title.
                    // Any other flag opens nothing.
                    case "10":
                        intent = new Intent(MessageNoticeActivity.this, CommonWebActivity.class);
                        intent.putExtra("title", MessageNoticeActivity.this.adapter.getData().get(position).getTitle());
                        intent.putExtra("url", MessageNoticeActivity.this.adapter.getData().get(position).getHttp());
                        startActivity(intent);
                        break;
                    case "0":
                        intent = new Intent(MessageNoticeActivity.this, CommonWebActivity.class);
                        intent.putExtra("title", MessageNoticeActivity.this.adapter.getData().get(position).getTitle());
                        intent.putExtra("url", MessageNoticeActivity.this.adapter.getData().get(position).getHttp());
                        startActivity(intent);
                        break;
                    default:

                        break;
                }


            }
        });
        mRecyclerView.setAdapter(adapter);

        getData(-1);
    }

    /**
     * Retry for the error view: reloads the current page behind the loading view.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }


    /**
     * When isFirst is -1, the full-screen loading view is shown. Any other value leaves the list
     * visible. Each non-empty page is appended to the adapter. Refresh and load-more are switched
     * back on after every reply to the latest request, even one that fails to parse. Replies to an
     * older request are ignored.
     */
    private void getData(final int isFirst) {
        // Captured by both callbacks. Example: a refresh makes request 3, then a push makes
        // request 4. When reply 3 arrives, 3 != 4, so it returns without touching the list.
        final int seq = ++requestSeq;
        if (-1 == isFirst) {
            helper.showLoadingView();
        }

        PostFormBuilder postFormBuilder = OkHttpUtils
                .post().url("https://www.app.example/index.php?m=api.noticelist").tag(this);

        // The page value is read here, when the request is built, so callers must set page before
        // calling getData.
        postFormBuilder.params(Z_RequestParams.getNoticeListParams(String.valueOf(page))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != requestSeq) {
                    return;
                }
                // A transport failure shows the full-screen error view whatever isFirst was. Its
                // retry reloads the same page.
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != requestSeq) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status "1" counts as success. Any other status shows errmsg and is
                    // handled by showFailure.
                    if(TextUtils.equals("1",obj.getString("status"))){
                        LogUtils.e("================", obj.getString("list"));
                        List<NoticeBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), NoticeBean.class);
                        // A non-empty page is appended after the current rows. loadMoreComplete
                        // lets the next scroll to the end trigger again.
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page undoes the increment. Example: an empty page 1 gives 0
                            // and shows the empty view, while an empty page 3 gives 2 and marks
                            // the end of the list.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        page = 1;
                                        adapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }else {
                        showToast(obj.getString("errmsg"));
                        showFailure(isFirst);
                    }
                } catch (JSONException e) {
                    // A missing field or malformed JSON is handled like a non-success status.
                    e.printStackTrace();
                    showFailure(isFirst);
                }
                // Runs after success, a failure status and a parse error alike, so the spinner
                // stops and both gestures return.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });

    }

    /**
     * A first load (-1) fails into the error view. A later load past page 1 steps page back, so
     * the adapter's retry footer asks for the same page again. A -2 failure at page 1 leaves the
     * view unchanged.
     */
    private void showFailure(int isFirst) {
        if (-1 == isFirst) {
            helper.showErrorView(new onErrorListener());
        } else if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Example: with 7 rows the list is marked ended without a request. With 20 rows and page 2,
     * page 3 is fetched.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);

        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * Reloads from page 1 exactly like a pull-to-refresh. The registration in onCreate and its
     * removal in onDestroy bound when events can arrive.
     */
    @Subscribe
    public void onEventMainThread(PushEvent event) {

        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);

        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests that getData tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
