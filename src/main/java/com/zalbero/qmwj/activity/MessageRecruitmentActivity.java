/*
 * Shows a recruitment-notice list with pull-to-refresh and load-more. Tapping any row opens
 * MessageRecruitmentDetailsActivity. onCreate fills the list with placeholder rows instead of
 * fetching. getData posts the user id params plus the page number, and on errno "0" it appends the
 * strings under "rst". onDestroy cancels the requests tagged with this activity.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.MessageRecruitmentAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>招聘通知
 */

public class MessageRecruitmentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.message_recruitment_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.message_recruitment_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private VaryViewHelper helper;
    private MessageRecruitmentAdapter adapter;
    /**
     * 1-based page posted as "page". Load-more raises it, and an empty page or a parse error
     * lowers it.
     */
    private int page = 1;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_recruitment);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("招聘通知");

        helper = new VaryViewHelper(mSwipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns both gestures off until the reply, then replaces the placeholder rows with
                // page 1 and keeps the list visible.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);

                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageRecruitmentAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No position or id is passed, so every row opens the same details screen.
                Intent intent = new Intent(MessageRecruitmentActivity.this,MessageRecruitmentDetailsActivity.class);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Placeholder items shown instead of loading from the server
        List<String> ll =new ArrayList<>();
        ll.add("");
        ll.add("");
        ll.add("");
        ll.add("");
        ll.add("");
        // setNewData replaces the adapter's rows. Five rows is below the 10-row check in
        // onLoadMoreRequested, so scrolling down marks the end, and only a pull-to-refresh makes
        // the first request.
        adapter.setNewData(ll);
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
     * When isFirst is -1, the loading view is shown. This request posts the user id params and the
     * page number. Results under "rst" are parsed as strings and appended.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }

        PostFormBuilder postFormBuilder = OkHttpUtils
                .post().url("https://www.app.example/").tag(this);

        // Sends the user id params with the current page added, and reads page when the request is
        // built.
        postFormBuilder.params(Z_RequestParams.getUserIdParams()).addParams("page", String.valueOf(page)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure always shows the full-screen error view and leaves page as
                // it was.
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Any errno other than "0" only shows errmsg, leaving the list and page as
                    // they were.
                    if ("0".equals(obj.getString("errno"))) {
                        LogUtils.e("================", obj.getString("rst"));
                        List<String> objList = FastJsonUtils.getObjectsList(obj.getString("rst"), String.class);
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                        } else {
                            // Undoing the increment gives 0 only when page 1 was empty, which
                            // shows the empty view. Example: an empty page 2 sets page back to 1
                            // and ends load-more.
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
                    } else {
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    // A parse failure steps page back only when it is past 1, then shows the error
                    // view whatever isFirst was.
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    helper.showErrorView(new onErrorListener());
                }
                // Reached after every reply that is not a transport failure, so the spinner stops
                // and both gestures work again.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh stays off while the next page loads. With under 10 rows the list is marked ended
        // and refresh comes back at once.
        mSwipeRefreshLayout.setEnabled(false);

        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
