/*
 * Lists companies in a paged RecyclerView, with pull-to-refresh, load-more and a second-level
 * category filter popup. getData fetches the page held in page for the current classid and appends
 * the results. Refresh, a filter pick and the empty-view retry all clear the list and reset page
 * to 1 before calling it. Category entries are fetched quietly on create into sortList. Tapping
 * the filter control reuses those entries, or fetches them under a progress dialog and then shows
 * the popup. Tapping a row opens the company details screen when logged in, and login otherwise.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.CompanyAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CompanyBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.popup.SortPopup;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCompanyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.home_company_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_company_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.home_company_right_layout)
    LinearLayout right_layout;

    private CompanyAdapter adapter;
    /**
     * The page requested next; load-more raises it, and it drops again when a page comes back
     * empty or malformed.
     */
    private int page = 1;
    private VaryViewHelper helper;
    /**
     * Sent as the "kid" parameter when fetching the category list.
     */
    private String kid = "3530";//分类id
    /**
     * Empty until the user picks a category in the popup, and sent with every list request.
     */
    private String classid = "";//二级分类id
    /**
     * The last parsed category list; its entries are copied into sortList, which is the list
     * handed to the popup.
     */
    private List<TypeBean> objList;

    private SortPopup sortPopup;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_company);

        ButterKnife.bind(this);

        helper = new VaryViewHelper(mSwipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay off until getData's callback turns both back on, so a
                // refresh and a load-more cannot overlap.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);

                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();

                // -2 skips the full-screen loading view, because the refresh spinner already shows
                // progress.
                getData(-2);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildPosition(view);
                // Only the first row gets a 10dp gap above it.
                if (pos == 0) {
                    outRect.top = UIUtils.dp2px(10);
                }
            }
        });
        adapter = new CompanyAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(super.getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (BaseMethod.isLogin()) {
                    Intent intent = new Intent(HomeCompanyActivity.this, CompanyDetailsActivity.class);
                    // Item i is cast to CompanyBean, and its id is passed as the "id" extra.
                    intent.putExtra("id", ((CompanyBean) HomeCompanyActivity.this.adapter.getItem(i)).getId());
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        getData(-1);
        // Prefetches silently so the filter control can open the popup at once later.
        getClassData(false);

        // sortList is declared below, but it is initialized when the activity is constructed, so
        // it is non-null here even while still empty.
        sortPopup = new SortPopup(this, sortList, new SortPopup.PopupLisenter() {
            @Override
            public void onClickSort(String classId) {
                // A direct pick and a confirm both restart from page 1 with the chosen classid.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();

                classid = classId;
                sortPopup.setClassid(classid);
                getData(-2);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onConfirm(String classId) {
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();

                classid = classId;
                sortPopup.setClassid(classid);
                getData(-2);
            }
        },true);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, it is given back the classid that is currently applied.
                sortPopup.setClassid(classid);
            }
        });
    }

    List<TypeBean> sortList = new ArrayList<>();

    @OnClick({R.id.left_layout, R.id.activity_home_company_tv, R.id.home_company_right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.activity_home_company_tv:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", "7");
                startActivity(intent);
                break;
            case R.id.home_company_right_layout:
                // An empty list means the prefetch failed or has not answered yet, so the
                // categories are fetched with a dialog and the popup is shown on success.
                if (sortList.size() > 0) {
                    // Below API 24 the popup drops from the anchor; from API 24 on it is placed at
                    // x 0, the status bar height plus 45dp down.
                    if (Build.VERSION.SDK_INT < 24) {
                        sortPopup.showAsDropDown(right_layout);
                    } else {
                        sortPopup.showAtLocation(right_layout, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(45));
                    }

                } else {
                    getClassData(true);
                }
                break;
        }
    }

    /**
     * 加载二级分类数据
     */
    private void getClassData(final boolean isShow) {
        // isShow separates the user-triggered fetch (dialog, toasts and popup shown) from the
        // silent prefetch.
        if (isShow) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        OkHttpUtils.post().url("https://www.shop-server.example/index.php?m=api.getTwoClassList")
                .tag(this).addParams("kid", kid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isShow) {
                    CustomProgress.hideProgress();
                    showToast("网络不给力");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (isShow) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);

                    if (TextUtils.equals("1", obj.getString("status"))) {
                        objList = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                        // An empty result keeps the previous sortList.
                        if (objList != null && objList.size() > 0) {
                            sortList.clear();
                            sortList.addAll(objList);
                            if (isShow) {
                                if (Build.VERSION.SDK_INT < 24) {
                                    sortPopup.showAsDropDown(right_layout);
                                } else {
                                    sortPopup.showAtLocation(right_layout, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(45));
                                }

                            }
                        }
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Retry for the error view: reloads the current page with the loading view.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    /**
     * 获取数据
     */
    private void getData(int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }

        // Sends the current page and classid through Z_RequestParams.getCompanyListParams, with
        // "1" as the fixed first argument.
        OkHttpUtils.post().url("https://www.shop-server.example/index.php?m=api.company_list").tag(this)
                .params(Z_RequestParams.getCompanyListParams("1", classid, String.valueOf(page)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the list area shows the error view, and swipe and load-more
                // are enabled again.
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if ("1".equals(obj.getString("status"))) {
                        List<CompanyBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), CompanyBean.class);
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page undoes the increment. Page 1 empty gives 0, meaning
                            // there is no data at all, so the empty view is shown; page 3 empty
                            // gives 2, which only ends load-more.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The retry from the empty view moves page from 0 back to
                                        // 1 before reloading.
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
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed later page rolls page back, so the next load-more asks for the
                    // same page again; a malformed first page shows the error view.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    } else {
                        helper.showErrorView(new onErrorListener());
                    }
                }
                // Runs after every response, whatever its status, to end the refresh and allow
                // swipe and load-more again.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded rows is taken as the whole list, so no request is made; otherwise
        // the next page is fetched.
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
        // Cancels requests tagged with this activity, so that no callback touches the views after
        // destroy.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
