/*
 * Shows the user's saved companies as a paged list that can be refreshed, extended and edited to
 * remove entries. getData posts the current page number to the company list endpoint and appends
 * the parsed items. Its argument picks the loading UI: -1 gives the full-screen loading view of a
 * first load, and -2 gives a progress dialog for refresh, load-more and the reload after removal.
 * The page field is shared by every path: it is reset to 1 before a reload, raised by load-more,
 * and lowered when a page comes back empty or is rejected. Edit mode is tracked through the title
 * bar's right text, where '取消' means selection mode. The offline button sends the selected ids for
 * removal, after which page 1 is fetched again.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.CompanyAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.CompanyBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司库
 */
public class CompanyManagementActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.right_Text)
    TextView right_Text;
    @BindView(R.id.activity_company_management_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_company_management_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_company_management_btn_offline)
    Button btn_offline;
    /**
     * Next page to request, starting at 1. If it drops to 0 after an empty reply, the list has no
     * items at all.
     */
    private int page = 1;
    private CompanyAdapter adapter;
    private VaryViewHelper helper;
    /**
     * Becomes true once a non-empty page has loaded. Until then, or after an empty first page,
     * tapping the title bar's right text does nothing.
     */
    private boolean canEdit;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_management);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so a CollectRefreshEvent can reload the
        // list while the screen exists.
        EventBus.getDefault().register(this);
        /**
         * 设置标题栏
         */
        titleBar.leftBack(this);
        titleBar.setTitle("公司库");
        // Toggles edit mode. Entering it clears every item's selection and shows the removal
        // button; leaving it hides the button. The right text itself is the mode flag that the
        // item click listener reads.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    if (TextUtils.equals(titleBar.getRightText(), "编辑")) {
                        titleBar.setRightText("取消");
                        btn_offline.setVisibility(View.VISIBLE);
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            adapter.getData().get(i).setSelect(false);
                        }
                        adapter.setEditable(true);
                    } else {
                        titleBar.setRightText("编辑");
                        btn_offline.setVisibility(View.GONE);
                        adapter.setEditable(false);
                    }
                }
            }
        });

        /**
         * 适配
         */
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        // Pull-to-refresh empties the list and restarts at page 1. Swipe and load-more stay
        // disabled until the request's callback turns them back on, so neither can overlap this
        // request.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets a 10dp top gap; every other row keeps the default
                // offsets.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = UIUtils.dp2px(10);
                }
            }
        });
        adapter = new CompanyAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the row's selection. Otherwise it opens the company's
                // detail screen, passing the item's id under the key "id".
                if (TextUtils.equals(titleBar.getRightText(), "取消")) {
                    boolean isSelect = ((CompanyBean) adapter.getData().get(position)).isSelect();
                    ((CompanyBean) adapter.getData().get(position)).setSelect(!isSelect);
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(CompanyManagementActivity.this, CompanyDetailsActivity.class);
                    intent.putExtra("id", ((CompanyBean) adapter.getData().get(position)).getId());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        /**
         * 获取数据
         */
        getData(-1);
    }

    /**
     * 获取数据
     */
    private void getData(final int isFirst) {
        // -1 puts the full-screen loading view over the list. Any other value shows a progress
        // dialog, which the callbacks hide only when the value is -2.
        if (-1 == isFirst) {
            helper.showLoadingView();
        } else {
            CustomProgress.show(this, "加载中...", true, null);
        }
        // The request is tagged with the activity so onDestroy can cancel it. The page number is
        // the only value here that changes between calls.
        OkHttpUtils.post()
                .url("https://api.example/index.php?m=api.company_list")
                .tag(this)
                .params(Z_RequestParams.getCompanyListParams("2", null, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On network failure the error view replaces the list whatever page was
                        // asked for, and its click runs a fresh first load. page is left
                        // unchanged.
                        if (isFirst == -2) {
                            CustomProgress.hideProgress();
                        }
                        helper.showErrorView(new onErrorListener());
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            // A status other than "1" shows the server's message, ends the loading
                            // state and leaves the list as it was.
                            if ("1".equals(obj.getString("status"))) {
                                if (isFirst == -2) {
                                    CustomProgress.hideProgress();
                                }
                                LogUtils.e("================", obj.getString("list"));
                                // Items are appended, so the list grows page by page until a
                                // refresh or a removal clears it.
                                List<CompanyBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), CompanyBean.class);
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                    // Keeps '取消' while the user is selecting, so a load-more that
                                    // arrives in edit mode does not drop out of it.
                                    if (!TextUtils.equals("取消", titleBar.getRightText())) {
                                        titleBar.setRightText("编辑");
                                    }
                                    canEdit = true;
                                } else {
                                    // An empty page undoes the increment. For example, an empty
                                    // reply to page 1 gives 0, meaning nothing is saved; an empty
                                    // page 3 gives 2 and just ends load-more.
                                    page--;
                                    if (page == 0) {
                                        // The empty view's click resets to page 1 and runs a first
                                        // load again.
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                        // With no items, editing is switched off and its controls
                                        // are hidden.
                                        right_Text.setVisibility(View.INVISIBLE);
                                        btn_offline.setVisibility(View.GONE);
                                        canEdit = false;
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                if (isFirst == -1) {
                                    helper.showErrorView(new onErrorListener());
                                } else if (isFirst == -2) {
                                    CustomProgress.hideProgress();
                                }
                                // A rejected later page is rolled back, so the next load-more asks
                                // for the same page again, and the footer shows the failure.
                                if (page > 1) {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (isFirst == -2) {
                                CustomProgress.hideProgress();
                            }
                            // A reply that is not the expected JSON shows the error view, and
                            // clicking it retries as a first load.
                            helper.showErrorView(new onErrorListener());
                            adapter.loadMoreComplete();
                        }
                        // Reached after the success, rejection and JSON-error paths, so swipe and
                        // load-more are turned back on in each of them.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Retry action for the error view. It reloads with the full-screen loading view, whichever
     * kind of request failed.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    /**
     * Sends the ids of all selected items as one comma-separated string; for example, selected ids
     * 5 and 8 give "5,8". With no network or no selection it only shows a toast.
     */
    @OnClick(R.id.activity_company_management_btn_offline)
    public void onViewClicked() {
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用");
        } else {
            StringBuffer sb = new StringBuffer();
            List<CompanyBean> mList = adapter.getData();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    if (sb.length() == 0) {
                        sb.append(mList.get(i).getId());
                    } else {
                        sb.append("," + mList.get(i).getId());
                    }
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                setDataDelete(sb.toString());
            } else {
                showToast("请您选择要取消收藏的项目！");
            }
        }
    }

    /**
     * 取消收藏公司
     */
    private void setDataDelete(String ids) {
        // On success the list is cleared, edit mode is left and page 1 is fetched again with the
        // progress dialog. On a rejected reply the server's message is shown, and the list and
        // edit mode stay as they were.
        OkHttpUtils.post()
                .url("https://api.example/index.php?m=api.company_collection_del")
                .tag(this)
                .params(Z_RequestParams.collectCompanyParams(ids))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToast("网络不给力");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject obj = new JSONObject(s);
                            if ("1".equals(obj.getString("status"))) {
                                adapter.getData().clear();
                                page = 1;
                                titleBar.setRightText("编辑");
                                btn_offline.setVisibility(View.GONE);
                                adapter.setEditable(false);
                                getData(-2);
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event) {
        if (event.isRefresh()) {
            mSwipeRefreshLayout.setEnabled(false);
            adapter.setEnableLoadMore(false);
            adapter.getData().clear();
            page = 1;
            adapter.notifyDataSetChanged();
            getData(-2);
        }
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity so their callbacks do not touch the
        // finished screen. It also undoes the event registration made in onCreate.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

}
