/*
 * Shows a paged, pull-to-refresh list of resumes loaded ten at a time from the server, with a sort
 * popup whose choices come from a separate class-list request. onCreate wires the list and loads
 * page 1 with getData(-1), prefetches the class list silently with getClassData(false), and builds
 * the popup around sortList. getClassData refills sortList in place rather than replacing it, so
 * the list instance given to the popup is the one that receives the entries. Choosing in the popup
 * stores classid, clears the list, resets page to 1 and reloads; later requests send that classid.
 * Refresh, load-more and re-sort all share page, classid and the adapter's data, and each one
 * re-enables the swipe gesture and load-more once its request finishes.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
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

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.TalentManagementAdapter;
import com.zalbero.qmwj.adapter.TalentNameAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.bean.ResumeListBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.popup.TalentSortPopup;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找人才主页
 */

public class HomeTalentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.home_talent_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_talent_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TalentManagementAdapter adapter;
    private VaryViewHelper helper;
    /**
     * One-based number of the page last requested; load-more increments it and an empty reply
     * steps it back.
     */
    private int page = 1;
    /**
     * Sent as the kid parameter of the class-list request.
     */
    private String kid = "3387";
    private List<TypeBean> objList;
    private TalentNameAdapter screenAdapter;

    PopupWindow screenWindow;
    private TalentSortPopup sortPopup;

    /**
     * Current sort choice, sent as the gangwei parameter of every list request; it starts empty
     * and is set only from the popup callbacks.
     */
    private String classid = "";

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }


    @OnClick({R.id.left_layout, R.id.home_talent_right_layout,R.id.activity_home_talent_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.activity_home_talent_tv:
                Intent toSearch = new Intent(this, SearchActivity.class);
                toSearch.putExtra("type", "1");
                startActivity(toSearch);
                break;
            case R.id.home_talent_right_layout:  //排序
                // When the startup prefetch has not filled sortList (it failed or returned
                // nothing), tapping the button fetches again with a progress dialog, and the popup
                // opens from that callback on success.
                if (sortList.size() <= 0) {
                    getClassData(true);
                } else {
                    // Below API 24 the popup drops down under the button; from API 24 on it is
                    // placed at x 0 and at a y offset equal to the status bar height plus 45dp.
                    if (Build.VERSION.SDK_INT < 24) {
                        sortPopup.showAsDropDown(right_layout);
                    } else {
                        sortPopup.showAtLocation(right_layout, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(45));
                    }
                }
                break;
        }
    }

    @BindView(R.id.home_talent_right_layout)
    LinearLayout right_layout;

    /**
     * Shared with sortPopup through its constructor, so it must be changed in place with clear and
     * addAll, never reassigned.
     */
    List<TypeBean> sortList = new ArrayList<>();

    /**
     * isShow true means the user asked for the popup: a progress dialog covers the request and the
     * popup opens when entries arrive. With false the list is only cached for later.
     */
    private void getClassData(final boolean isShow) {
        if (isShow) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?m=api.getTwoClassList")
                .tag(this)
                .addParams("kid", kid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isShow) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e("================", response);
                            if (isShow) {
                                CustomProgress.hideProgress();
                            }
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            if (TextUtils.equals("1", status)) {

                                // Only a status of "1" is treated as success; any other status
                                // shows the reply's msg as a toast.
                                objList = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);

                                // An empty or unparsable list leaves sortList unchanged, so the
                                // next tap on the button retries the request.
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
                            }else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_talent);
        ButterKnife.bind(this);

        helper = new VaryViewHelper(mSwipeRefreshLayout);
        // Swipe and load-more are both disabled until the reply comes back, so a refresh and a
        // page load cannot run at the same time; getData re-enables both in every callback path.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 reloads without covering the list with the loading view.
                getData(-2);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TalentManagementAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_image_talent_ll:
                        BaseMethod.getInstance();
                        // Opening a resume requires a logged-in user; otherwise the login screen
                        // opens and nothing is passed to it.
                        if (BaseMethod.isLogin()) {
                            Intent intent = new Intent(HomeTalentActivity.this, TalentDetailActivity.class);
                            // The position comes from the adapter's own data, so the id matches
                            // the row that was tapped.
                            intent.putExtra("id", ((ResumeListBean) HomeTalentActivity.this.adapter.getItem(position)).getId());
                            startActivity(intent);
                        } else {
                            startActivity(LoginActivity.class);
                        }
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        getData(-1);

        // Runs alongside the first page request; its result only fills sortList and does not show
        // the popup.
        getClassData(false);

        sortPopup = new TalentSortPopup(this, sortList, new TalentSortPopup.PopupLisenter() {
            @Override
            public void onClickSort(String classid) {

                // onClickSort and onConfirm do the same thing: keep the chosen id, empty the list
                // and reload from page 1 without the loading overlay.
                HomeTalentActivity.this.classid = classid;
                HomeTalentActivity.this.adapter.getData().clear();
                HomeTalentActivity.this.adapter.notifyDataSetChanged();
                HomeTalentActivity.this.page = 1;
                HomeTalentActivity.this.getData(-2);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onConfirm(String classId) {
                HomeTalentActivity.this.classid = classId;
                HomeTalentActivity.this.adapter.getData().clear();
                HomeTalentActivity.this.adapter.notifyDataSetChanged();
                HomeTalentActivity.this.page = 1;
                HomeTalentActivity.this.getData(-2);
            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each time the popup closes it is handed the activity's current classid, so its
                // selection matches the filter that was applied.
                sortPopup.setClassid(classid);
            }
        });
    }

    /**
     * isFirst -1 marks a full load that shows the loading view and may fall back to the error
     * view; -2 is used for refresh, load-more and re-sort, where the list stays visible.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        Map<String, String> params = new LinkedHashMap<>();
        // userid is always sent empty and type always "0".
        params.put("userid", "");
        params.put("type", "0");
        params.put("gangwei", classid);
        params.put("page", String.valueOf(page));
        // Must stay in step with the 10 checked in onLoadMoreRequested, which treats a shorter
        // list as the last page.
        params.put("pagesize", "10");
        // The city filter is read from shared preferences on every request, so changing the
        // selected city takes effect on the next load.
        params.put("city", MyApplication.getInstance().getBaseSharePreference().readSelectCityID());
        PostFormBuilder post = OkHttpUtils.post();
        post.url("https://api.example/index.php?m=api.jianli").tag(this)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure always replaces the list with the error view, whatever isFirst
                // is; its retry button calls getData(-1).
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                HomeTalentActivity.this.adapter.setEnableLoadMore(true);
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    if ("1".equals(status)) {
                        LogUtils.e("================", obj.getString("list"));
                        List<ResumeListBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"),ResumeListBean.class);
                        if (null != objList && objList.size() > 0) {
                            helper.showDataView();
                            // New rows are appended, so a refresh or re-sort relies on the caller
                            // having cleared the adapter first.
                            HomeTalentActivity.this.adapter.addData(objList);
                            HomeTalentActivity.this.adapter.loadMoreComplete();
                        } else {
                            // An empty page undoes the increment from load-more. From page 1 it
                            // drops to 0, which means nothing exists, so the empty view is shown
                            // and its button restarts from page 1; from page 3 it drops to 2 and
                            // load-more is simply marked finished.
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
                                HomeTalentActivity.this.adapter.loadMoreEnd(false);
                            }
                        }
                    }else {
                        // A non-"1" status shows errmsg; the error view replaces the list only on
                        // a full load, so a failed load-more keeps the rows already shown.
                        showToast(obj.getString("errmsg"));
                        if (-1 == isFirst) {
                            helper.showErrorView(new onErrorListener());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (-1 == isFirst) {
                        helper.showErrorView(new onErrorListener());
                    }
                }
                // Runs after every outcome of onResponse, restoring the refresh indicator, swipe
                // gesture and load-more that refresh or load-more turned off.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                HomeTalentActivity.this.adapter.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 10 rows loaded, the first page was already short, so no further page is
        // requested; for example 7 rows ends loading at once, while 10 rows requests page 2.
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
        // Both requests are tagged with this activity, so cancelling the tag stops any pending
        // reply from reaching a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Retry handler for the error view; reloads with the loading view and keeps the current page
     * value.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

}
