/*
 * Shows a paged list of notices from the noticelist endpoint, with pull-to-refresh and load-more.
 * Each request picks personal or company parameters by BaseMethod.isPersonal, sends the current
 * page, and appends non-empty results to an adapter built over mList. page is shared state:
 * refresh resets it to 1, onLoadMoreRequested raises it, and an empty page or a failed later page
 * steps it back. Refresh and load-more switch gestures off while a request runs, and every
 * response callback switches them back on.
 */
package com.zalbero.qmwj.fragment;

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
import com.zalbero.qmwj.adapter.ApproveMessageAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.BaseMethod;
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
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 审核信息
 */
public class ApproveMessageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.fragment_approve_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_approve_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;

    private ApproveMessageAdapter adapter;
    private List<NoticeBean> mList = new ArrayList<>();
    /**
     * 1-based page last requested; lowered again by an empty reply or by showLoadFailure for a
     * later page.
     */
    private int page = 1;
    /**
     * Built on the swipe layout itself, so the loading, empty and error views are placed over the
     * list.
     */
    private VaryViewHelper helper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approvemessage_layout, null);
        unbinder =  ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay off until a response callback re-enables them, and
                // clearing before the page-1 request keeps old rows from mixing with new ones.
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
        adapter = new ApproveMessageAdapter(mList);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The footer view comes from BaseFragment.getLoadMoreView.
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRecyclerView.setAdapter(adapter);
        // -1 marks the first load, which shows the loading view; refresh and load-more pass -2.
        getData(-1);
    }

    /**
     * IS_FIRST of -1 shows the loading view first and always takes the error view on failure; -2
     * lets showLoadFailure keep the list when a later page fails.
     */
    private void getData(final int IS_FIRST) {
        if (-1 == IS_FIRST) {
            helper.showLoadingView();
        }
        Map<String, String> params;
        // Personal users and company users get different parameter sets, both carrying the page
        // number as a string.
        if (BaseMethod.isPersonal())
            params = S_RequestParams.getPersonalApproveParams(String.valueOf(page));
        else
        params = S_RequestParams.getCommpanyApproveParams(String.valueOf(page));
        OkHttpUtils.post().url("https://www.app-api.example/index.php?m=api.noticelist").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the error view for any IS_FIRST, and retry reloads as a
                // first load at whatever page holds.
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=========认证信息", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // errno "0" means success and the rows are read from "rst"; any other errno
                    // shows errmsg and goes through showLoadFailure.
                    if (TextUtils.equals("0", obj.getString("errno"))) {
                        List<NoticeBean> objList = (List<NoticeBean>) FastJsonUtils.getObjectsList(obj.getString("rst"), NoticeBean.class);
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page undoes the last step: on page 1 page drops to 0 and
                            // the empty view shows; an empty page 3 sets page back to 2 and the
                            // footer reports the end.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // page is 0 here, so the retry must reset it to 1 and
                                        // clear old rows before reloading.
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
                        showLoadFailure(IS_FIRST);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadFailure(IS_FIRST);
                }
                // Runs on every reply, success or failure, undoing what refresh and load-more
                // switched off.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Resolves a failed reply: a first load or page 1 shows the error view, a later page steps
     * back and marks the load-more footer as failed.
     */
    private void showLoadFailure(int IS_FIRST) {
        if (-1 == IS_FIRST || page <= 1) {
            helper.showErrorView(new onErrorListener());
        } else {
            // For example, a failed request for page 3 sets page back to 2, so the next load-more
            // asks for page 3 again.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows is taken as a single short page; for example, 4 rows ends load-more
        // at once, with no request.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment so their callbacks cannot run after it is
        // gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Shared retry handler for error views: reloads as a first load, with the loading view, at the
     * current page.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }
}
