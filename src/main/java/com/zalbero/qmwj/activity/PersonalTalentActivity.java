/*
 * Shows a paged, pull-to-refresh list of personal résumés with a category filter popup. The list
 * is loaded by getData. Its mode argument is -1 for loads that show the full-screen loading and
 * error views, and -2 for refresh, load-more and confirm, which keep the list in place. page and
 * classid are shared state that every list request sends. Refresh, filter changes and retries
 * reset page to 1, and load-more increments it. getClassData fills sortList for the popup, either
 * silently at startup or with a progress dialog when the user opens the filter before the
 * categories have arrived.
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
import com.zalbero.qmwj.adapter.PersonalTalentAdapter;
import com.zalbero.qmwj.adapter.TalentNameAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.PersonResumeBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.popup.TalentSortPopup;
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

public class PersonalTalentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.personal_talent_recyclerview)
    RecyclerView mRecyclerView;
    private PersonalTalentAdapter adapter;
    @BindView(R.id.personal_talent_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * One-based page number sent with each list request. It is incremented before a load-more
     * request and decremented when a page comes back empty, so a value of 0 means even the first
     * page was empty.
     */
    private int page = 1;
    private VaryViewHelper helper;
    private String kid = "3387";
    private TalentNameAdapter screenAdapter;
    private List<TypeBean> objList;
    @BindView(R.id.personal_talent_right_layout)
    LinearLayout right_layout;
    private TalentSortPopup sortPopup;
    /**
     * Category filter sent with every list request. It stays empty until the popup reports a
     * choice.
     */
    private String classid = "";
    /**
     * Retry handler for the error view. It repeats a mode -1 load with the current page and
     * classid.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_talent);
        ButterKnife.bind(this);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are disabled while the reload runs so the two cannot
                // overlap. Both are turned back on in each of getData's callbacks.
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
        adapter = new PersonalTalentAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a résumé's detail needs a login; otherwise the login screen opens
                // instead.
                if (BaseMethod.getInstance().isLogin()) {
                    Intent intent = new Intent(PersonalTalentActivity.this, PersonalTalentDetailActivity.class);
                    // The item is read from the activity's adapter field, not from the callback
                    // parameter of the same name.
                    intent.putExtra("id", ((PersonResumeBean) PersonalTalentActivity.this.adapter.getItem(position)).getId());
                    startActivity(intent);

                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The first page loads with the loading view. The category list is fetched silently so the
        // filter popup can open at once later.
        getData(-1);
        getClassData(false);
        // sortList is passed here while it is still empty; getClassData later fills this same list
        // instance in place with clear and addAll.
        sortPopup = new TalentSortPopup(this, sortList, new TalentSortPopup.PopupLisenter() {
            @Override
            public void onClickSort(String classid) {
                PersonalTalentActivity.this.classid = classid;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                page = 1;
                // A sort choice reloads with the full loading view, while onConfirm below reloads
                // in mode -2.
                getData(-1);
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onConfirm(String classId) {
                PersonalTalentActivity.this.classid = classId;
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData(-2);
            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, its selection is set back to the classid last applied
                // through onClickSort or onConfirm.
                sortPopup.setClassid(classid);
            }
        });
    }

    /**
     * isShow is true only when the user opened the filter before the categories were loaded. Then
     * a progress dialog is shown, failures produce a toast, and the popup opens on success. With
     * false, errors are ignored.
     */
    private void getClassData(final boolean isShow) {
        if (isShow) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        OkHttpUtils.post().url("https://www.talent-portal.example/index.php?m=api.getTwoClassList").tag(this).addParams("kid", kid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isShow) {
                    CustomProgress.hideProgress();
                    showToast("加载失败，请重试");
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
                    if (TextUtils.equals("1", obj.getString("status"))) {

                        objList = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                        // A null or empty category list leaves sortList unchanged, and the popup
                        // is not shown.
                        if (objList != null && objList.size() > 0) {
                            sortList.clear();
                            sortList.addAll(objList);
                            if (isShow) {
                                // Below API 24 the popup drops down under right_layout. From 24 on
                                // it is placed at x 0 and y equal to the status bar height plus
                                // dp2px(45).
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

    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        // Sends an empty keyword, the current classid, the page as a string and the selected city
        // id from shared preferences.
        OkHttpUtils.post().url("https://www.talent-portal.example/index.php?m=api.project_jobs_all").tag(this)
                .params(Z_RequestParams.resumeAllParams("", classid, String.valueOf(page), MyApplication
                        .getInstance().getBaseSharePreference().readSelectCityID()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the error view in either mode and re-enables swipe and
                // load-more.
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
                        LogUtils.e("================", obj.getString("list"));
                        List<PersonResumeBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), PersonResumeBean.class);
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page undoes the increment. For example, an empty first load
                            // takes page from 1 to 0 and shows the empty view, while an empty page
                            // 3 during load-more takes page back to 2 and ends load-more.
                            page--;
                            if(page==0){
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retrying from the empty view restarts from page 1 with a
                                        // cleared list.
                                        page=1;
                                        adapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                            }else {

                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // A status other than "1" shows the server's "errmsg" text as a toast, and
                        // the list is left as it was.
                        showToast(obj.getString("errmsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows the error view only for mode -1 loads. In mode -2 the
                    // existing list stays on screen.
                    if (-1 == isFirst) {
                        helper.showErrorView(new onErrorListener());
                    }
                }
                // Runs after every parsed or unparsable response, so swipe and load-more are
                // always re-enabled once a request finishes.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

        });

    }

    /**
     * Categories for the filter popup. getClassData replaces its contents in place rather than
     * assigning a new list.
     */
    List<TypeBean> sortList = new ArrayList<>();

    @OnClick({R.id.left_layout, R.id.activity_personal_talent_tv, R.id.personal_talent_right_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.activity_personal_talent_tv:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.personal_talent_right_layout:
                // If the categories are already loaded, the popup opens at once; otherwise they
                // are fetched with a progress dialog and the popup opens when they arrive.
                if (sortList.size() > 0) {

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

    PopupWindow screenWindow;

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items is taken to mean there are no further pages, so no request is
        // sent. For example, with 7 items loading more ends and page stays the same; with 10 items
        // page goes to 2 and a mode -2 load starts.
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
        // Cancels the pending list and category requests, which are both tagged with this
        // activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
