/*
 * Shows a paged, pull-to-refresh list of the user's projects, fetched by POST from the project
 * list API, with an edit mode in which rows are ticked and then deleted, or removed from
 * collections when the type argument is "4". getData drives every load and uses the shared page,
 * type and classid fields; refresh, load more, setData and both event handlers reset or advance
 * page before calling it. A successful delete or uncollect posts CommonListEvent, which this
 * fragment receives itself, so it reloads from page 1 and leaves edit mode. The EventBus
 * registration made in OnActCreate is undone in onDestroyView, which also cancels requests tagged
 * with this fragment.
 */
package com.zalbero.qmwj.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.ProjectDetailsActivity;
import com.zalbero.qmwj.adapter.ProjectAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.ProjectBean;
import com.zalbero.qmwj.event.CommonListEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.fragment_common_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_common_btn_offline)
    Button btn_offline;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        // Fills the three @BindView fields; OnActCreate uses them, so it must run after this view
        // is created.
        ButterKnife.bind(this, view);
        return view;
    }

    private ProjectAdapter adapter;
    /**
     * Page number sent to the server, starting at 1. It is reset to 1 on every reload, raised by
     * load more, and lowered again when a page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Read from the fragment arguments; the value "4" switches the button and its click to
     * cancelling collections instead of deleting.
     */
    private String type;
    /**
     * Starts out empty and is replaced by the "classid" argument only when setData runs; it is
     * sent with every list request.
     */
    private String classid;
    /**
     * Swaps the loading, empty, error and data views shown over the swipe layout.
     */
    private VaryViewHelper helper;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Needed for both @Subscribe handlers below; onDestroyView unregisters, so a second
        // registration without a destroy in between would throw.
        EventBus.getDefault().register(this);
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments Bundle.
        type = getArguments().getString("type");
        classid = "";
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        /* 下拉刷新 */
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load more stay disabled until getData's callback re-enables them, so a
                // refresh and a load-more request cannot overlap.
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
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at position 0 gets a top gap, 10dp converted to pixels, so the
                // list starts below the edge without gaps between rows.
                if(parent.getChildPosition(view)==0){
                    outRect.top= UIUtils.dp2px(10);
                }
            }
        });
        adapter = new ProjectAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter bAdapter, View view, int position) {
                // In edit mode a tap flips the row's flag: "0" becomes "1", and any other value,
                // "1" included, becomes "0".
                if (adapter.getEditable()) {
                    if (TextUtils.equals("0", adapter.getItem(position).getIsSelect())) {
                        adapter.getItem(position).setIsSelect("1");
                    } else {
                        adapter.getItem(position).setIsSelect("0");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode the tapped project's id is passed to the details screen
                    // under the key "id".
                    Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                    intent.putExtra("id", adapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        getData(-1);
    }

    @OnClick({R.id.fragment_common_btn_offline})
    @Override
    public void onClick(View v) {
        StringBuffer sb = new StringBuffer();
        switch (v.getId()) {
            case R.id.fragment_common_btn_offline:
                // Collects the ids of rows flagged "1" as "a,b,"; the trailing comma is cut off
                // before sending, so ids 12 and 15 give "12,15". With no rows nothing happens.
                if (adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if ("1".equals(adapter.getItem(i).getIsSelect())) {
                            String ids = adapter.getItem(i).getId() + ",";
                            sb.append(ids);
                        }
                    }
                    // The same button uncollects when type is "4" and deletes otherwise; an empty
                    // selection only shows a toast.
                    if (TextUtils.equals("4", type)) {
                        if (!TextUtils.isEmpty(sb.toString())) {
                            setCancelCollect(sb.toString().substring(0, sb.toString().length() - 1));
                        } else {
                            showToast("请您选择要取消收藏的项目！");
                        }
                    } else {
                        if (!TextUtils.isEmpty(sb.toString())) {
                            setDataDelete(sb.toString().substring(0, sb.toString().length() - 1));
                        } else {
                            showToast("请您选择要删除的项目！");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 加载数据
     */
    private void getData(final int isFirst) {
        // -1 marks a full-screen load, which shows the loading view first and the error view on
        // failure; -2 is used for refresh and load more.
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.project_list")
                .tag(this)
                .params(Z_RequestParams.getMyProjectListParams(MyApplication.getInstance().getBaseSharePreference().readUserId(), type, classid, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<ProjectBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), ProjectBean.class);
                                // A non-empty page is appended to the current list, so callers
                                // must clear the data and set page to 1 first for a full reload.
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                    // Only the items of this page start unselected; selections
                                    // on earlier pages are kept.
                                    for (int i = 0; i < objList.size(); i++) {
                                        objList.get(i).setIsSelect("0");
                                    }
                                } else {
                                    // An empty page undoes the advance. On page 1 it drops page to
                                    // 0, so the empty view is shown with a retry; on a later page,
                                    // for example page 3, page goes back to 2 and the footer shows
                                    // that nothing more can be loaded.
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
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // On a non-"1" status the list is left as it was, the server
                                // message is shown and the failed load is undone.
                                showToast(obj.getString("msg"));
                                onLoadFailed(isFirst);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed(isFirst);
                        }
                        // Runs after every parsed or failed response, so swipe and load more are
                        // re-enabled whatever the outcome.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * With -1 the error view offers a retry. Otherwise a failed page after the first is handed
     * back, so the next load more asks for the same page again. A failed refresh of page 1 changes
     * nothing.
     */
    private void onLoadFailed(int isFirst) {
        if (-1 == isFirst) {
            helper.showErrorView(new onErrorListener());
        } else if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * 删除
     */
    private void setDataDelete(String ids) {
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.project_del")
                .tag(this)
                .params(Z_RequestParams.getDeleteTalentParams(ids))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("删除失败，请检查网络！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // On success the CommonListEvent makes commonListThread reload the list; the
                    // server message is shown in both cases, and a body that cannot be parsed is
                    // only printed.
                    if ("1".equals(obj.getString("status"))) {
                        EventBus.getDefault().post(new CommonListEvent());
                        showToast(obj.getString("msg"));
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
     * 取消收藏
     */
    private void setCancelCollect(String ids) {
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.project_collection_del")
                .tag(this)
                .params(S_RequestParams.getProjectCollect(ids))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("取消收藏失败，请检查网络！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Same flow as setDataDelete, against the collection removal API.
                    if ("1".equals(obj.getString("status"))) {
                        EventBus.getDefault().post(new CommonListEvent());
                        showToast(obj.getString("msg"));
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /* 加载更多 */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items is taken to mean there is only one page, so no request is
        // sent; for example 7 items end load more, and 10 items request page 2.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event) {
        // Only an event with isRefresh() true triggers the same full reload as pull to refresh.
        if (event.isRefresh()) {
            mSwipeRefreshLayout.setEnabled(false);
            adapter.setEnableLoadMore(false);
            adapter.getData().clear();
            page = 1;
            adapter.notifyDataSetChanged();
            getData(-2);
        }
    }

    /**
     * 开启/关闭编辑状态
     */
    public void setEditable(boolean isEdit) {
        // The button label follows type, matching the action onClick takes for it.
        if (TextUtils.equals("4", type)) {
            btn_offline.setText("取消收藏");
        } else {
            btn_offline.setText("确认删除");
        }
        adapter.setEditable(isEdit);
        btn_offline.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Entering edit mode clears every earlier selection; leaving it hides the button and keeps
        // the flags.
        if (isEdit) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getItem(i).setIsSelect("0");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     */
    public void setData() {
        // Must run after OnActCreate, because it reloads through adapter and swipe layout and
        // reads the new classid from the arguments.
        classid = getArguments().getString("classid");
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
    }

    @Subscribe
    public void commonListThread(CommonListEvent event) {
        // Reloads from page 1 and then leaves edit mode; for this reload swipe and load more are
        // not disabled first, unlike in setData.
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
        setEditable(false);
        btn_offline.setVisibility(View.GONE);
    }

    /**
     * Retry handler for the error view; it repeats the request as a full-screen load with the
     * current page.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops any requests still running so their callbacks no longer touch views that have been
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
