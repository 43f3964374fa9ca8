/*
 * Shows a paged list of loans fetched from the daikuanlist endpoint, with pull-to-refresh and
 * load-more. OnActCreate reads the "type" argument, wires the swipe layout and adapter, and starts
 * the first load; getData posts the type and the current page and appends each non-empty page to
 * the adapter. The page field is shared state: onRefresh resets it to 1 and clears the rows,
 * onLoadMoreRequested raises it, and getData steps it back when a page comes back empty. Refresh
 * and load-more switch off gestures while a request runs, and every response callback switches
 * them back on.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.ApplyLoan2Activity;
import com.zalbero.qmwj.adapter.ApplyLoanAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.LoanListBean;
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

/**
 * 申请查看贷款
 */
public class ApplyLoanFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.fragment_applyloan_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_applyloan_sr)
    SwipeRefreshLayout mSwipRefreshLayout;
    @BindView(R.id.fragment_applyloan_helper)
    LinearLayout helperView;
    /**
     * Handle from ButterKnife.bind in onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Sent with every request; only the value "1" shows the right image on rows and makes a tap
     * open ApplyLoan2Activity.
     */
    private String type;

    private ApplyLoanAdapter mAdapter;
    private List<String> mList = new ArrayList<>();
    /**
     * 1-based number of the page last requested; getData lowers it again when that page is empty.
     */
    private int page = 1;
    /**
     * Switches helperView between the loading, data, empty and error views.
     */
    private VaryViewHelper helper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applyloan_layout, null);
        // The @BindView fields stay null until this bind runs, so they must not be used before
        // onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // and this line throws.
        type = getArguments().getString("type");
        helper = new VaryViewHelper(helperView);

        mSwipRefreshLayout.setOnRefreshListener(this);
        mSwipRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mAdapter = new ApplyLoanAdapter();
        mAdapter.setRightImgVisible(TextUtils.equals("1", type));
        // Tying load-more to mRecyclerView makes scrolling to the end call onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.equals("1", type)) {
                    Intent intent = new Intent(getActivity(), ApplyLoan2Activity.class);
                    // Rows are cast to LoanListBean, so the adapter must hold only that type; the
                    // row's id goes out as the "id" extra.
                    intent.putExtra("id", ((LoanListBean) adapter.getData().get(position)).getId());
                    startActivity(intent);
                }
            }
        });
        // -1 marks the first load, which shows the loading view; refresh and load-more pass -2 and
        // keep the current view.
        getData(-1);
    }

    /**
     * isFirst of -1 shows the loading view first and, if the reply is not valid JSON, the error
     * view; any other value leaves the current view in place on a JSON error. The request is
     * tagged with this fragment so onDestroyView can cancel it.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.app-api.example/index.php?m=api.daikuanlist").tag(this).
                params(S_RequestParams.getLoanListParams(type, page + "")).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the error view whatever isFirst was, and its
                        // retry reloads as a first load at the current page.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        mSwipRefreshLayout.setRefreshing(false);
                        mSwipRefreshLayout.setEnabled(true);
                        mAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" counts as success; any other value shows msg as a
                            // toast and leaves page and rows unchanged.
                            if ("1".equals(obj.getString("status"))) {
                                LogUtils.e("================", obj.getString("list"));
                                List<LoanListBean> objList = (List<LoanListBean>) FastJsonUtils.getObjectsList(obj.getString("list"), LoanListBean.class);
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    mAdapter.addData(objList);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    // An empty page undoes the last step: on a first load page
                                    // drops from 1 to 0 and the empty view shows; after load-more
                                    // asked for page 2, page falls back to 1 and the footer
                                    // reports the end.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // page is 0 at this point, so the retry must reset
                                                // it to 1 and drop old rows before loading again.
                                                page = 1;
                                                mAdapter.getData().clear();
                                                getData(-1);
                                            }
                                        },getResources().getString(R.string.empty_loan));
                                    } else {
                                        // Passing false keeps the end-of-list footer visible.
                                        mAdapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (-1 == isFirst) {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-1);
                                    }
                                });
                            }
                        }
                        // Runs after success, an empty page, a server error or a JSON error alike,
                        // undoing what onRefresh and onLoadMoreRequested switched off.
                        mSwipRefreshLayout.setRefreshing(false);
                        mSwipRefreshLayout.setEnabled(true);
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels requests tagged with this fragment, so no callback reaches views that were just
        // unbound.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh() {
        // Both gestures stay off until a response callback re-enables them, so a second request
        // cannot start over this one.
        mSwipRefreshLayout.setEnabled(false);
        mAdapter.setEnableLoadMore(false);
        mAdapter.getData().clear();
        page = 1;
        // Notifying here removes the old rows from screen before the page-1 reply arrives.
        mAdapter.notifyDataSetChanged();
        getData(-2);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipRefreshLayout.setEnabled(false);
        // Fewer than 10 rows is taken as a single short page with nothing more to load; for
        // example, 7 rows ends load-more at once without a request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipRefreshLayout.setEnabled(true);
        } else {
            // The raised page goes out with this request; getData lowers it again if that page is
            // empty.
            page++;
            getData(-2);
        }
    }
}
