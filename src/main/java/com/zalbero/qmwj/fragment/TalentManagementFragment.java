/*
 * Shows a paged list of resumes loaded from the server, with pull-to-refresh, load-more at ten
 * items per request, and an edit mode where items can be checked and their ids sent in one request
 * to cancel their collection. Every load goes through getData, which sends the shared page counter
 * and appends the results to the adapter. Pull-to-refresh, the CollectRefreshEvent handler and a
 * successful cancel each clear the adapter and reset page to 1 before calling getData. Refresh and
 * load-more turn the swipe control off until the request's callback turns it back on. OnActCreate
 * uses the views bound in onCreateView, and the EventBus registration it makes is undone in
 * onDestroyView, which also cancels requests still pending under this fragment's tag.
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
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.TalentDetailActivity;
import com.zalbero.qmwj.adapter.TalentManagementAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.ResumeListBean;
import com.zalbero.qmwj.event.CommonListEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人才管理
 */
public class TalentManagementFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fragment_common_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_common_rv)
    RecyclerView mRecyclerView;
    /**
     * Holds the resume items. Its data list is cleared and appended to directly, and its editable
     * flag decides whether tapping a row selects it or opens its details.
     */
    private TalentManagementAdapter adapter;
    private VaryViewHelper helper;
    /**
     * 1-based page index sent to the server. onLoadMoreRequested advances it, and onResponse steps
     * it back when a page comes back empty.
     */
    private int page = 1;
    /**
     * Mirrors the adapter's edit mode as last set through setEditable.
     */
    private boolean isEdit;

    /**
     * Cancel button, shown only while edit mode is on.
     */
    @BindView(R.id.fragment_common_btn_offline)
    Button btn_offline;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        // Binding here fills the @BindView fields before OnActCreate uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Without this registration onEventMainThread receives no CollectRefreshEvent. It is
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        //设置下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay off until getData's callback turns them back on, so a
                // page load cannot run alongside the reload.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 skips the full-screen loading view, because the swipe spinner already shows
                // progress.
                getData(-2);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TalentManagementAdapter();
        // Load-more is attached to the RecyclerView, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_image_talent_ll:
                        // In edit mode a tap toggles isSelect: "0" becomes "1", and any other
                        // value, including null, becomes "0".
                        if (TalentManagementFragment.this.adapter.getEditable()) {
                            TalentManagementFragment.this.adapter.getItem(position).setIsSelect(
                                    TextUtils.equals("0", TalentManagementFragment.this.adapter.getItem(position).getIsSelect()) ? "1" : "0"
                            );
                            TalentManagementFragment.this.adapter.notifyDataSetChanged();
                        } else {
                            // Outside edit mode the tap opens the detail screen and passes the
                            // item's id as the "id" extra.
                            Intent intent = new Intent(getActivity(), TalentDetailActivity.class);
                            intent.putExtra("id", TalentManagementFragment.this.adapter.getItem(position).getId());
                            startActivity(intent);
                        }

                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The first load uses -1, which shows the loading view and, if parsing fails, the error
        // view.
        getData(-1);
    }

    @OnClick({R.id.fragment_common_btn_offline})
    public void onViewClicked(View view) {
        StringBuffer sb = new StringBuffer();
        switch (view.getId()) {
            //取消收藏
            case R.id.fragment_common_btn_offline:
                // Joins the ids of items marked "1" with commas and drops the trailing comma, so
                // selected ids 5 and 8 give "5,8". With no selection a toast asks for one, and
                // with an empty list nothing happens.
                if (adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if ("1".equals(adapter.getItem(i).getIsSelect())) {
                            String ids = adapter.getItem(i).getId() + ",";
                            sb.append(ids);
                        }
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        setCancelCollect(sb.toString().substring(0, sb.toString().length() - 1));
                    } else {
                        showToast("请您选择要取消收藏的简历！");
                    }
                }

                break;
        }

    }

    /**
     * 获取数据
     */
    private void getData(final int isFirst) {
        //loadingview必须在数据加载之前显示
        if (-1 == isFirst) {
            // Only -1 (first load or a retry) swaps in the loading view; -2 leaves the current
            // view in place.
            helper.showLoadingView();
        }

        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type", "3");
        params.put("gangwei", "");
        params.put("page", String.valueOf(page));
        // A page size of 10 has to match the threshold in onLoadMoreRequested, which treats fewer
        // than 10 loaded items as the end of the list.
        params.put("pagesize", "10");
        params.put("province", MyApplication.getInstance().getBaseSharePreference().readSelectProvinceID());
        // Tagging the request with the fragment lets onDestroyView cancel it.
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.app-server.example/index.php?m=api.jianli").tag(this);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the error view whatever isFirst is, and its retry
                // reloads the current page with the loading view.
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("================", response);

                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // Only status "1" counts as success. Any other status shows the server's msg
                    // and leaves the list unchanged.
                    if (TextUtils.equals("1", object.getString("status"))) {
                        List<ResumeListBean> objList = FastJsonUtils.getObjectsList(object.getString("list"), ResumeListBean.class);
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            // New items go after the existing ones, and loadMoreComplete lets the
                            // adapter ask for the next page again.
                            adapter.addData(objList);
                            adapter.loadMoreComplete();

                            for (int i = 0; i < objList.size(); i++) {
                                objList.get(i).setIsSelect("0");
                            }

                        } else {
                            // An empty page undoes the earlier increment. From page 1 it reaches
                            // 0, meaning nothing exists, so the empty view appears. From page 3 it
                            // returns to 2 and only the load-more footer ends.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A retry from the empty view restarts at page 1 with a
                                        // cleared list.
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
                        showToast(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response shows the error view only on a -1 load; refresh and
                    // paged loads keep the current list.
                    if (-1 == isFirst) {
                        helper.showErrorView(new onErrorListener());
                    }
                }

                // Runs after success, a non-"1" status and a parse failure alike, turning back on
                // the controls that refresh and load-more turned off.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    //取消收藏
    private void setCancelCollect(String str) {
        // Cancels the collection for the comma-joined ids built in onViewClicked.
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.app-server.example/index.php?m=api.jianli_collection_del").tag(this);
        builder.params(Z_RequestParams.getCancelResumeParams(str)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络异常，取消收藏失败，请稍后重试！");
            }

            @Override
            public void onResponse(String response, int id) {

                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    if ("1".equals(object.getString("status"))) {
                        // Tells subscribers to CommonListEvent that the collection changed.
                        EventBus.getDefault().post(new CommonListEvent());
                        showToast(object.getString("msg"));
                        // Reloads from page 1 without the loading view, then leaves edit mode.
                        adapter.getData().clear();
                        page = 1;
                        adapter.notifyDataSetChanged();
                        getData(-2);
                        setEditable(false);
                        btn_offline.setVisibility(View.GONE);
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and edit mode and the selections stay as
                    // they were.
                    e.printStackTrace();
                }

            }
        });
    }

    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event) {
        // Performs the same reset and reload as pull-to-refresh, but only when the event asks for
        // a refresh.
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

        //数量小于单页的最大条数，也就是没有更多数据，隐藏加载更多布局
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            // Swipe is turned back on here because no request will run to do it.
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // The check uses the total count, so with 15 items loaded (a full first page plus 5)
            // it still passes and page 3 is requested. The empty reply then steps page back to 2
            // and ends loading.
            page += 1;
            getData(-2);
        }
    }

    /**
     * Retry handler for the error view. It reloads the current page value with the loading view.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    /**
     * Turning edit mode on clears every item's selection. Turning it off keeps the flags but hides
     * the cancel button, so taps open details again.
     */
    public void setEditable(boolean isEdit) {
        this.isEdit=isEdit;
        btn_offline.setText("取消收藏");
        adapter.setEditable(isEdit);
        btn_offline.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        if (isEdit) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getItem(i).setIsSelect("0");
            }
            adapter.notifyDataSetChanged();
        }


    }

    public boolean getEditable() {
        return this.isEdit;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in OnActCreate. cancelTag cancels requests still pending under
        // this fragment's tag.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
