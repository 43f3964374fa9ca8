/*
 * Shows a paged list of projects loaded from the server, with pull-to-refresh, load-more paging
 * and a category filter popup. getData appends one page at a time to the adapter, while refresh
 * and filter confirmation clear the list and reset page to 1 before requesting again. classid and
 * page are shared by the request, the popup callbacks and the click handlers. Categories are
 * fetched silently at startup into sortList, or with a progress dialog on the first filter tap if
 * none are loaded yet. Tapping an item either returns the chosen project to the caller (jump_type
 * "2") or opens its details, requiring login first.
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
import com.zalbero.qmwj.adapter.ProjectAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.ProjectBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.dialog.DialogUtil;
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

public class HomeProjectActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener , View.OnClickListener{
    @BindView(R.id.home_project_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_project_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.home_project_right_layout)
    LinearLayout right_layout;
    /**
     * One-based page number sent with each list request; it is incremented before a load-more
     * request and decremented when a page comes back empty, so an empty first page leaves it at 0.
     */
    private int page = 1;
    private ProjectAdapter adapter;
    /**
     * Sent as the kid parameter of the category-list request; nothing here changes it.
     */
    private String kid = "3385";
    /**
     * Category filter sent with every list request; it comes from the intent extra (null if
     * absent) and is replaced when the popup is confirmed.
     */
    private String classid = "";
    private String jump_type;   //2=选择项目
    /**
     * Sent as the list type only when jump_type is "1"; otherwise the request sends "5" instead.
     */
    private String type="1";
    private boolean canSelect=true;
    private VaryViewHelper helper;
    private List<TypeBean> objList;
    private SortPopup sortPopup;
    /**
     * The same instance is handed to SortPopup; getClassData refills it in place, and onClick
     * checks its size to decide whether categories still need fetching.
     */
    List<TypeBean> sortList = new ArrayList<>();

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_project);
        ButterKnife.bind(this);
        jump_type = getIntent().getStringExtra("jump_type");
        classid = getIntent().getStringExtra("classid");

        // Hides the filter button when the caller passes canSelect false; it is visible when the
        // extra is missing.
        right_layout.setVisibility(getIntent().getBooleanExtra("canSelect",true)?View.VISIBLE:View.GONE);
        helper=new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are disabled during the reload so the two cannot start
                // overlapping requests; getData's callbacks re-enable both. Passing -2 skips the
                // full-screen loading view because the refresh spinner is already showing.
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
        adapter = new ProjectAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In picker mode the tapped project's id and title go back to the caller as the
                // result, and the screen closes.
                if (TextUtils.equals("2", jump_type)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", ((ProjectBean) HomeProjectActivity.this.adapter.getItem(position)).getId());
                    intent.putExtra("content", ((ProjectBean) HomeProjectActivity.this.adapter.getItem(position)).getTitle());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (BaseMethod.isLogin()) {
                        Intent intent = new Intent(HomeProjectActivity.this, ProjectDetailsActivity.class);
                        intent.putExtra("id", ((ProjectBean) HomeProjectActivity.this.adapter.getItem(position)).getId());
                        startActivity(intent);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The first page shows the loading view, and categories load in the background without a
        // dialog so the popup is ready when the filter is tapped.
        getData(-1);
        getClassData(false);
        sortPopup = new SortPopup(HomeProjectActivity.this, sortList, new SortPopup.PopupLisenter() {
            // Only confirmation changes the list; sort clicks and reset are ignored here.
            @Override
            public void onClickSort(String classid) {
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onConfirm(String classId) {
                // Same reset as pull-to-refresh: the list is cleared and restarts from page 1 with
                // the newly chosen category, which is also pushed back into the popup.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                classid = classId;
                sortPopup.setClassid(classid);
                getData(-2);
            }
        },false);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the popup's selection to the filter actually in effect.
                sortPopup.setClassid(classid);
            }
        });
    }


    /**
     * isShow is true only when the user tapped the filter before categories were loaded; it adds a
     * progress dialog and opens the popup once the list arrives. An empty or missing list leaves
     * sortList unchanged.
     */
    private void getClassData(final boolean isShow) {
        if (isShow) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        OkHttpUtils.post()
                .url("https://www.app-host.example/index.php?m=api.getTwoClassList")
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
                            JSONObject obj = new JSONObject(response);
                            if (isShow) {
                                CustomProgress.hideProgress();
                            }
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                objList = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                                if (objList != null && objList.size() > 0) {
                                    sortList.clear();
                                    sortList.addAll(objList);
                                    if (isShow) {
                                        // Below API 24 the popup drops down under the button; from
                                        // 24 on it is placed at x 0 and y equal to the status bar
                                        // height plus 45 dp in pixels.
                                        if (Build.VERSION.SDK_INT < 24) {
                                            sortPopup.showAsDropDown(right_layout);
                                        } else {
                                            sortPopup.showAtLocation(right_layout, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(45));
                                        }
                                    }
                                }
                            } else {
                                // The progress dialog was already hidden above, so only the server
                                // message is shown.
                                HomeProjectActivity.this.showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (isShow) {
                                CustomProgress.hideProgress();
                            }
                        }
                    }
                });

    }

    // isFirst == -1 shows the loading view before requesting
    private void getData(final int isFirst) {
        if (-1 == isFirst){
            helper.showLoadingView();
        }
        // When jump_type is "1" the request sends an empty user id and the type field; otherwise
        // it sends the stored user id and "5". Both cases send classid and the current page.
        OkHttpUtils.post()
                .url("https://www.app-host.example/index.php?m=api.project_list")
                .tag(this)
                .params(Z_RequestParams.getProjectListParams("1".equals(jump_type) ? "":
                        MyApplication.getInstance().getBaseSharePreference().readUserId(),
                        "1".equals(jump_type) ? type:"5",
                        classid,String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows a retry view and re-enables the swipe and load-more controls that
                        // refresh or load-more turned off.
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
                                LogUtils.e("================",obj.getString("list"));
                                List<ProjectBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), ProjectBean.class);
                                if (objList != null && objList.size() > 0) {
                                    // A non-empty page is appended, and load-more is told it
                                    // finished so the next scroll can request another page.
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // Undoes the increment made by onLoadMoreRequested: an empty
                                    // page 3 drops back to 2 and ends load-more, while an empty
                                    // first page drops 1 to 0 and shows the empty view.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retrying from the empty view resets the page that
                                                // was decremented to 0 and reloads from page 1.
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                    // In picker mode, having no projects at all prompts the user
                                    // to go and publish one.
                                    if (page == 0 && TextUtils.equals("2", jump_type)) {
                                        DialogUtil.showCustomDialog(HomeProjectActivity.this, "您还没有发布项目或您的项目审核暂未通过！", "去发布","取消", new DialogUtil.MyCustomDialogListener2() {
                                            @Override
                                            public void ok() {
                                                startActivity(ReleaseProjectActivity.class);
                                            }

                                            @Override
                                            public void no() {
                                            }
                                        });
                                    }

                                }
                            } else {
                                // A non-success status only shows the server message; the controls
                                // are still re-enabled below.
                                HomeProjectActivity.this.showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(new onErrorListener());
                        }
                        // Runs after a success, a failure status or a parse error, so swipe and
                        // load-more always come back on after a response.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }
    @Override
    @OnClick({R.id.left_layout, R.id.activity_home_project_tv,R.id.home_project_right_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.activity_home_project_tv:
                Intent intent = new Intent(HomeProjectActivity.this, SearchActivity.class);
                // Opens search with type "4".
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case R.id.home_project_right_layout:
                // If categories are already loaded, the popup is preselected with the current
                // filter and shown; otherwise they are fetched with a dialog, and getClassData
                // opens the popup when they arrive.
                if (sortList.size() > 0) {
                    if (!TextUtils.isEmpty(classid)) {
                        sortPopup.setClassid(classid);
                    }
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

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 10 items loaded, e.g. 7, load-more ends without a request and swipe is
        // re-enabled here, since no callback will do it. Otherwise the next page is requested.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * Retry handler for the error view; it reloads with the loading view and the current page
     * value.
     */
    class onErrorListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not update views after
        // destruction.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
