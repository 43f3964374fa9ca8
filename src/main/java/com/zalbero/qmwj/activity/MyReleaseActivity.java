/*
 * Shows the user's own published listings as a paged list with pull-to-refresh, load-more, an edit
 * mode for multi-select deletion and a per-item online toggle. getData posts the current page
 * number and appends the parsed TalentBean list to the adapter. Pull-to-refresh, the refresh event
 * and load-more each change the shared page counter before calling getData. The title bar's right
 * text doubles as the edit-mode state, and each item's selected flag feeds the comma-joined id
 * list sent by goDelete. Swipe-to-refresh and load-more are switched off while a list request runs
 * and switched back on in both of its callbacks.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.MyReleaseAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.TalentBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestLoadMoreListener so the adapter calls onLoadMoreRequested when the list end is
 * reached, and OnClickListener for the bulk delete button.
 */
public class MyReleaseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_my_release_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_my_release_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_my_release_btn_offline)
    Button btn_offline;

    private VaryViewHelper helper;
    private MyReleaseAdapter adapter;

    /**
     * One-based page number sent with each list request; refresh resets it to 1, load-more
     * increments it, and an empty reply steps it back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so CollectRefreshEvent posts reach
        // onEventMainThread only while the activity exists.
        EventBus.getDefault().register(this);

        titleBar.setTitle("我发布的");
        titleBar.leftBack(this);
        titleBar.setRightText("编辑");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text is the only record of edit mode: '编辑' means not editing, so this
                // click enters edit mode and the label becomes '取消'.
                if (TextUtils.equals(titleBar.getRightText(), "编辑")) {
                    titleBar.setRightText("取消");
                    btn_offline.setVisibility(View.VISIBLE);

                    // Clears leftover selections so a new edit session starts with nothing marked
                    // for deletion.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelected(false);
                    }

                    adapter.setEditable(true);
                } else {
                    titleBar.setRightText("编辑");
                    btn_offline.setVisibility(View.GONE);

                    adapter.setEditable(false);
                }
            }
        });


        helper = new VaryViewHelper(mSwipeRefreshLayout);
        //下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay locked until getData's callback switches them back on,
                // so a second request cannot start on top of this one.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // The list is emptied and the page reset before fetching, so the reply replaces
                // the list instead of being appended; -2 skips the full-screen loading view
                // because the refresh spinner is already showing.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyReleaseAdapter();
        adapter.setEditable(false);
        // Makes this activity the load-more listener for the RecyclerView, so reaching the list
        // end triggers onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_my_release_ll:
                        // In edit mode a row tap toggles that item's selected flag; outside edit
                        // mode it opens ReleasePositionActivity with the item id as the "id"
                        // extra.
                        if (MyReleaseActivity.this.adapter.getEditable()) {
                            MyReleaseActivity.this.adapter.getData().get(position).setSelected(!MyReleaseActivity.this.adapter.getData().get(position).isSelected());
                            adapter.notifyDataSetChanged();
                        } else {
                            Intent intent = new Intent(MyReleaseActivity.this, ReleasePositionActivity.class);
                            intent.putExtra("id", MyReleaseActivity.this.adapter.getItem(position).getId());
                            startActivity(intent);
                        }

                        break;
                    case R.id.item_my_release_btn_online:
                        MyReleaseActivity.this.goSetOnLine(position);
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(adapter);

        // -1 makes getData show the loading view for the first fetch.
        getData(-1);
    }


    /**
     * Runs the same reset-and-reload as pull-to-refresh when a refresh event is posted; events
     * whose isRefresh is false are ignored.
     */
    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event) {
        if(event.isRefresh()){
            mSwipeRefreshLayout.setEnabled(false);
            adapter.setEnableLoadMore(false);
            adapter.getData().clear();
            page = 1;
            adapter.notifyDataSetChanged();
            getData(-2);
        }
    }


    /**
     * 拉取当前页数据
     *
     * @param isFirst 为 -1 时显示加载视图
     */
    private void getData(int isFirst) {
        // Only -1 shows the loading view; any other value, such as the -2 used by refresh and
        // load-more, leaves the current content visible.
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?m=api.project_jobs")
                .tag(this)
                .params(Z_RequestParams.getTalentListParams(String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure, including one during load-more, swaps in the error
                        // view, whose retry calls getData(-1) with the current page.
                        helper.showErrorView(new onErrorListener());
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("================", response);

                        try {
                            JSONObject obj = new JSONObject(response);
                            // Status "1" is success; any other status toasts the server's msg and
                            // leaves the list unchanged.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<TalentBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), TalentBean.class);
                                // A non-empty page is appended and the load-more footer goes back
                                // to its idle state.
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page undoes the increment. Example: page 1 empty
                                    // gives page 0, so there is no data at all and the empty view
                                    // is shown; page 3 empty gives page 2 and the footer shows the
                                    // end, so a later load-more asks for page 3 again.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retry from the empty view restarts at page 1 with
                                                // a cleared list and the loading view.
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
                            // A reply that is not JSON, or that lacks the status or list key, ends
                            // here and shows the error view.
                            e.printStackTrace();
                            helper.showErrorView(new onErrorListener());
                        }

                        // Runs after every handled reply to stop the spinner and switch refresh
                        // and load-more back on.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Sends the comma-joined ids to the delete endpoint while a progress dialog is shown. On
     * success it removes every item whose selected flag is set, not the ids that were sent, and
     * then leaves edit mode.
     */
    private void goDelete(String id) {

        CustomProgress.show(MyReleaseActivity.this, "删除中...", true, null);
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?m=api.project_job_del")
                .tag(this)
                .params(Z_RequestParams.getDeleteTalentParams(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                        showToast("网络不给力，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("================", response);
                        CustomProgress.hideProgress();

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                showToast("删除成功！");

                                // Iterator.remove lets items be dropped while walking the
                                // adapter's backing list without a
                                // ConcurrentModificationException.
                                Iterator<TalentBean> iterator = adapter.getData().iterator();
                                while (iterator.hasNext()) {
                                    TalentBean temp = iterator.next();
                                    LogUtils.e("==========", temp.getTitle());
                                    if (temp.isSelected()) {
                                        iterator.remove();
                                    }
                                }

                                // Restores the non-edit title, hides the bulk button and turns
                                // edit mode off, the same as the else branch of the title click
                                // handler.
                                titleBar.setRightText("编辑");
                                btn_offline.setVisibility(View.GONE);

                                adapter.setEditable(false);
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
     * Requests the opposite of the item's current isonline value: "1" sends "0", and any other
     * value, including null, sends "1". The same flip is applied locally only after a status "1"
     * reply, to the item at the position captured when the button was tapped.
     */
    private void goSetOnLine(final int position) {

        CustomProgress.show(MyReleaseActivity.this, "操作中...", true, null);
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?m=api.project_jobs_isonline")
                .tag(this)
                .params(Z_RequestParams.getSetTalentOnlineParams(adapter.getData().get(position).getId(), TextUtils.equals("1", adapter.getData().get(position).getIsonline()) ? "0" : "1"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                        showToast("网络不给力，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("================", response);
                        CustomProgress.hideProgress();

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                showToast("修改成功！");

                                adapter.getData().get(position).setIsonline(TextUtils.equals("1", adapter.getData().get(position).getIsonline()) ? "0" : "1");
                                adapter.notifyDataSetChanged();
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
     * Collects the ids of the selected items into one comma-separated string and passes it to
     * goDelete; for example, selected items with ids 4 and 9 give "4,9". With nothing selected it
     * only shows a toast.
     */
    @Override
    @OnClick({R.id.activity_my_release_btn_offline})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_release_btn_offline:
                String id = "";
                Iterator<TalentBean> iterator = adapter.getData().iterator();
                while (iterator.hasNext()) {
                    TalentBean temp = iterator.next();
                    LogUtils.e("==========", temp.getTitle());
                    if (temp.isSelected()) {
                        // The first id is taken as is, so no leading comma is added.
                        if (TextUtils.isEmpty(id)) {
                            id = temp.getId();
                        } else {
                            id = id + "," + temp.getId();
                        }
                    }
                }

                if (!TextUtils.isEmpty(id)) {
                    goDelete(id);
                } else {
                    showToast("请先选择需要删除的条目！");
                }
                break;
        }
    }

    //请求加载更多
    @Override
    public void onLoadMoreRequested() {
        // Ends load-more at once, without a request, when the whole list holds fewer than 10
        // items; for example, 7 items show the end footer. Otherwise it advances page and fetches
        // the next page, and swipe stays off until getData's callback.
        mSwipeRefreshLayout.setEnabled(false);
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * Retry handler for the error view; reloads the current page and shows the loading view.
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
