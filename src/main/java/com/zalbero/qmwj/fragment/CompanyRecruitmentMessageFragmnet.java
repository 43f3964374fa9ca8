/*
 * Shows a paged, pull-to-refresh list of notices from the noticelist endpoint and opens a detail
 * screen for the tapped row. OnActCreate wires the refresh layout, the adapter and its load-more
 * hook, then calls getData for page 1. Refresh, load-more, the retry view and the empty view all
 * lead back into getData, which posts the current page and appends the parsed rows to the adapter.
 * The page field is shared state: callers move it before a request, and getData steps it back when
 * a page yields nothing or fails. Requests are tagged with the fragment so the destroy callbacks
 * can cancel them.
 */
package com.zalbero.qmwj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.TalentDetailActivity;
import com.zalbero.qmwj.adapter.CompanyRecruitMessageAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.NoticeBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyRecruitmentMessageFragmnet extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.fragment_recruit_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_recruit_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Set in onCreateView and released in onDestroyView, where a null check covers the case where
     * binding never ran.
     */
    Unbinder unbinder;
    /**
     * Handed to the adapter's constructor; later code reaches the rows only through
     * adapter.getData().
     */
    private List<NoticeBean> mList = new ArrayList<>();
    private CompanyRecruitMessageAdapter adapter;
    /**
     * The 1-based page that the next getData call requests; it reaches 0 only when page 1 comes
     * back empty.
     */
    private int page = 1;
    /**
     * Switches the swipe layout's area between the loading, data, empty and error views. It is
     * created in OnActCreate, so getData must not run before that.
     */
    private VaryViewHelper helper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruitmentmessage_layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh locks both gestures, wipes the rows and restarts at page 1. The -2 flag
                // keeps the full-screen loading view hidden while the refresh spinner runs, and
                // getData's callbacks unlock both gestures again.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CompanyRecruitMessageAdapter(mList);
        // Scrolling to the end of the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TalentDetailActivity.class);
                // The detail screen receives the row's pid, not its position, under the key id.
                intent.putExtra("id", ((NoticeBean) adapter.getData().get(position)).getPid());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // -1 marks the first load, so getData shows the loading view.
        getData(-1);
    }

    /**
     * isFirst is -1 for loads that show the loading view and never take the load-more failure
     * path; refresh and load-more pass -2.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.noticelist")
                .params(S_RequestParams.getCommpanyRecruitmentParams(String.valueOf(page)))
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure always shows the error view, whose retry reloads the current
                // page without resetting it, and the refresh and load-more gestures are unlocked
                // again.
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.d("------", response);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    // errno "0" marks success, and the rows are parsed from the rst string.
                    if (TextUtils.equals("0", obj.getString("errno"))) {
                        List<NoticeBean> objList = FastJsonUtils.getObjectsList(obj.getString("rst"), NoticeBean.class);
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page means the previous page was the last, so page steps
                            // back. If page 1 is empty, page becomes 0 and the empty view appears;
                            // its click restarts at page 1 with the loading view. If page 3 is
                            // empty, page becomes 2 and only the load-more footer reports the end.
                            page--;
                            if (page==0){
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        page=1;
                                        adapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                            }else{
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // A server error on a later page undoes the page++ of load-more and lets
                        // the footer offer a retry. On the first load, or on page 1, the error
                        // view replaces the list instead.
                        if (-1 != isFirst && page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        } else {
                            helper.showErrorView(new onErrorListener());
                        }
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success and after a JSON parse failure alike, so both gestures are
                // unlocked whatever the reply held.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows means the first page was already short, so no further page is
        // requested. For example, 7 rows end the list at once, while 10 rows move page from 1 to 2
        // and fetch it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment, then releases the view bindings.
        OkHttpUtils.getInstance().cancelTag(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels tagged requests again when the fragment itself is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Retry handler for the error view; it reloads the current page with the loading view shown.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            getData(-1);
        }
    }
}
