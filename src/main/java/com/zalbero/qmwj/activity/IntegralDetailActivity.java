/*
 * Shows the user's exchange records as a paged, pull-to-refresh list, loading ten at a time from
 * the server. onCreate sets the title and back action, wires refresh and load-more, and loads page
 * 1 with getData(-1). Refresh resets page to 1 and clears the list; load-more increments page;
 * getData appends rows, steps page back when a page comes back empty or cannot be parsed, and
 * always re-enables the swipe gesture and load-more. The request parameters for a page are built
 * by S_RequestParams from the page number alone.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.IntegralDetailAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.IntegralDetailBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_integraldetail_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_integraldetail_sr)
    SwipeRefreshLayout mSwipRefreshLayout;
    private IntegralDetailAdapter mAdapter;
    private VaryViewHelper helper;
    /**
     * One-based page number last requested; shared by refresh, load-more and the response
     * handling, which can decrement it.
     */
    private int page = 1;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        mTitleBar.setTitle("兑换记录");
        mTitleBar.leftBack(this);
        helper = new VaryViewHelper(mSwipRefreshLayout);
        mSwipRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are switched off until the reply arrives, so the two loads
                // cannot overlap.
                mSwipRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                // -2 keeps the list visible instead of showing the loading view.
                getData(-2);
            }
        });
        mSwipRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IntegralDetailAdapter();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
        getData(-1);
    }


    /**
     * isFirst -1 shows the loading view before requesting; every other value loads in the
     * background.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://api.example/index.php?m=api.exchangegiftlist").tag(this)
                .params(S_RequestParams.getIntegralExchangeListParams(String.valueOf(page)))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure replaces the list with the error view, and its retry
                        // runs a full load of the current page.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        mSwipRefreshLayout.setRefreshing(false);
                        mSwipRefreshLayout.setEnabled(true);
                        IntegralDetailActivity.this.mAdapter.setEnableLoadMore(true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            if ("1".equals(status)) {
                                LogUtils.e("================", response);
                                // Records are read from the data field of the reply.
                                List<IntegralDetailBean> objList = FastJsonUtils.getObjectsList(obj.getString("data"),IntegralDetailBean.class);
                                if (null != objList && objList.size() > 0) {
                                    helper.showDataView();
                                    mAdapter.addData(objList);
                                    IntegralDetailActivity.this.mAdapter.loadMoreComplete();
                                } else {
                                    // An empty page undoes the increment: from page 1 it reaches
                                    // 0, so the empty view is shown with a button that restarts
                                    // from page 1; from a later page it only marks load-more as
                                    // finished.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                mAdapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        IntegralDetailActivity.this.mAdapter.loadMoreEnd(false);
                                    }
                                }
                            }else {
                                // A non-"1" status only shows msg as a toast and leaves the
                                // current view and page unchanged.
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure on a later page steps page back and marks load-more
                            // as failed, so the next attempt asks for the same page again; for
                            // example page 3 failing leaves page at 2, and load-more then requests
                            // 3. On page 1 the error view is shown instead.
                            if (page > 1) {
                                page--;
                                IntegralDetailActivity.this.mAdapter.loadMoreFail();
                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-1);
                                    }
                                });
                            }
                        }
                        // Runs after every outcome of onResponse, so refresh and load-more are
                        // always usable again.
                        mSwipRefreshLayout.setRefreshing(false);
                        mSwipRefreshLayout.setEnabled(true);
                        IntegralDetailActivity.this.mAdapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipRefreshLayout.setEnabled(false);
        // Fewer than 10 rows means the first page was already short, so loading stops without
        // another request; exactly 10 requests page 2.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with this activity so no reply is handled after it is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
