/*
 * Shows a paged list of materials fetched by POST requests, with pull-to-refresh, load-more
 * paging, and an edit mode for batch deleting or un-collecting selected items. All reload paths
 * (pull-to-refresh, class change, city change, and the two EventBus events) do the same thing:
 * they clear the adapter's data, reset `page` to 1 and call `getData(-2)`. Load-more increments
 * `page` instead. `getData` shows the loaded, empty or error view, and it re-enables the refresh
 * and load-more controls when a response arrives. A successful delete or un-collect posts
 * `CommonListEvent`, and this fragment's own subscriber then reloads the list and leaves edit
 * mode. The EventBus registration and the tagged HTTP requests last from `OnActCreate` until
 * `onDestroyView`.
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
import com.zalbero.qmwj.activity.LoginActivity;
import com.zalbero.qmwj.activity.MaterialsDetailActivity;
import com.zalbero.qmwj.adapter.HomeCommonAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.HomeCommonBean;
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

public class MaterialsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.fragment_common_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_common_btn_offline)
    Button btn_offline;

    private HomeCommonAdapter adapter;
    /**
     * When `type` is "3", the edit button becomes a cancel-collection action; any other value
     * makes it a delete action.
     */
    private String type;
    /**
     * When `jump_type` is "1", the list request is sent with an empty user id instead of the
     * stored one.
     */
    private String jump_type;
    private String cityid;
    /**
     * Starts empty and is only replaced when `setData` reads "classid" from the arguments.
     */
    private String classid;

    private VaryViewHelper helper;

    /**
     * 1-based page number sent to the server. An empty response decrements it, so 0 means the
     * first page itself came back empty.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // This registration is paired with the unregister in `onDestroyView`.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        jump_type = getArguments().getString("jump_type");
        cityid = getArguments().getString("cityid");
        classid = "";

        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay disabled while the request is in flight; both `getData`
                // callbacks turn them back on.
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
                // Only the first row gets a 10dp top gap, so the list does not touch the top edge.
                if (parent.getChildPosition(view) == 0)
                    outRect.top = UIUtils.dp2px(10);
            }
        });
        adapter = new HomeCommonAdapter();
        // Prices are shown only when the "index" argument is "0".
        if (android.text.TextUtils.equals("0", getArguments().getString("index"))) {
            adapter.setShowPrice(true);
        }
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the item's `isSelect` between "0" and "1" instead of
                // opening it. Outside edit mode, a logged-in user goes to the detail screen with
                // the item id, and anyone else goes to login.
                if (MaterialsFragment.this.adapter.getEditable()) {
                    MaterialsFragment.this.adapter.getItem(position).setIsSelect(android.text.TextUtils.equals("0", MaterialsFragment.this.adapter.getItem(position).getIsSelect()) ? "1" : "0");
                    MaterialsFragment.this.adapter.notifyDataSetChanged();
                } else {
                    if (BaseMethod.isLogin()) {
                        Intent intent = new Intent(getActivity(), MaterialsDetailActivity.class);
                        intent.putExtra("id", MaterialsFragment.this.adapter.getItem(position).getId());
                        startActivity(intent);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        getData(-1);
    }

    // isFirst == -1 shows the full-screen loading view
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        // `tag(this)` links the request to this fragment so that `onDestroyView` can cancel it.
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.cailiao").tag(this).params(Z_RequestParams.getMaterialListParams(android.text.TextUtils.equals("1", jump_type) ? "" : MyApplication.getInstance().getBaseSharePreference().readUserId(), type, classid, String.valueOf(page), cityid)).build().execute(new StringCallback() {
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
                    // Only status "1" is treated as success; any other status just shows the
                    // server's message.
                    if (android.text.TextUtils.equals("1", obj.getString("status"))) {
                        List<HomeCommonBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), HomeCommonBean.class);
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                            // Each fetched item is marked unselected ("0"), so edit-mode toggling
                            // starts from a cleared state.
                            for (int i = 0; i < objList.size(); i++) {
                                objList.get(i).setIsSelect("0");
                            }
                        } else {
                            // Example: if page 1 comes back empty, `page` becomes 0 and the empty
                            // view appears. If page 3 comes back empty, `page` becomes 2 and the
                            // adapter shows the end-of-list footer.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the empty view starts again from page 1 with the
                                        // full loading view.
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
                    if (-1 == isFirst) {
                        helper.showErrorView(new onErrorListener());
                    }
                }
                // Whatever the outcome (success, empty, server error or parse error), the refresh
                // indicator stops and both gestures are re-enabled.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    @OnClick({R.id.fragment_common_btn_offline})
    @Override
    public void onClick(View v) {
        // Builds a comma-separated id list from the selected items and removes the trailing comma.
        // Example: selected ids 12 and 15 give "12,15," which becomes "12,15". With no items
        // loaded, the click does nothing; with items but none selected, it shows a prompt toast
        // instead.
        StringBuffer sb = new StringBuffer();
        String ids;
        switch (v.getId()) {
            case R.id.fragment_common_btn_offline:
                if (adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if ("1".equals(adapter.getItem(i).getIsSelect())) {
                            ids = adapter.getItem(i).getId() + ",";
                            sb.append(ids);
                        }
                    }
                    if (android.text.TextUtils.equals("3", type)) {
                        if (!android.text.TextUtils.isEmpty(sb.toString())) {
                            setCancelCollect(sb.toString().substring(0, sb.toString().length() - 1));
                        } else {
                            showToast("请您选择要取消收藏的材料！");
                        }
                    } else {
                        if (!android.text.TextUtils.isEmpty(sb.toString())) {
                            setDataDelete(sb.toString().substring(0, sb.toString().length() - 1));
                        } else {
                            showToast("请您选择要删除的材料！");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the joined ids to the delete endpoint. On success it posts `CommonListEvent`, which
     * makes `materialsListThread` reload page 1 and leave edit mode. Failures only show a toast.
     */
    private void setDataDelete(String ids) {
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.cailiao_del").tag(this).params(Z_RequestParams.getDeleteTalentParams(ids)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络错误，请稍后重试！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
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
     * Works like `setDataDelete`, but calls the collection-removal endpoint with its own parameter
     * builder.
     */
    private void setCancelCollect(String ids) {
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.cailiao_collection_del").tag(this).params(Z_RequestParams.getCancelMaterialsParams(ids)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络错误，请稍后重试！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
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

    /**
     * The button label depends on `type`. Entering edit mode resets every item to unselected.
     * Leaving edit mode hides the button and keeps the current selections.
     */
    public void setEditable(boolean isEdit) {
        if (android.text.TextUtils.equals("3", type)) {
            btn_offline.setText("取消收藏");
        } else {
            btn_offline.setText("确认删除");
        }
        adapter.setEditable(isEdit);
        btn_offline.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getItem(i).setIsSelect("0");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads "classid" from the arguments each time it is called, then reloads page 1 for that
     * class.
     */
    public void setData() {
        classid = getArguments().getString("classid");
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
    }

    @Subscribe
    public void materialsListThread(CommonListEvent event) {
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
        setEditable(false);
        btn_offline.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event) {
        // Reloads only when the event asks for a refresh; otherwise the event is ignored.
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
     * Stores the new city before reloading, so page 1 is requested for that city.
     */
    public void refreshCityData(String cityid) {
        this.cityid = cityid;
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and cancelling the tagged requests keeps events and late responses from
        // reaching this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Retries the request for the current `page` with the full-screen loading view.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }
}
