/*
 * Shows a paged, pull-to-refresh list of machine items fetched by POST, and lets the user pick
 * items in an edit mode to delete them or, when type is "5", to cancel their collection. getData
 * requests the page held in `page` and appends the result to the adapter. Pull-to-refresh, city
 * changes, category changes and events all clear the adapter, reset page to 1 and call getData,
 * while load-more raises page first. After a delete or cancel-collect succeeds, a CommonListEvent
 * is posted, and this fragment, registered on EventBus from OnActCreate to onDestroyView, reloads
 * and leaves edit mode.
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
import com.zalbero.qmwj.activity.MachineDetailsActivity;
import com.zalbero.qmwj.adapter.HomeMechanicsAdapter;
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

/**
 * Serves as its own load-more listener and as the click handler for the offline button, which the
 * ButterKnife binding routes to onClick.
 */
public class MechanicsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    @BindView(R.id.fragment_common_btn_offline)
    Button btn_offline;
    @BindView(R.id.fragment_common_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_common_rv)
    RecyclerView mRecyclerView;

    /**
     * Sent with each list request; the value "5" switches the button label and its action to
     * cancelling collections instead of deleting.
     */
    private String type;
    private String jump_type;   //为1时以用户id "0" 请求列表

    /**
     * One-based page number last requested; reloads reset it to 1, load-more raises it, and an
     * empty response lowers it back.
     */
    private int page = 1;
    private HomeMechanicsAdapter adapter;
    /**
     * Category filter sent with each request; it is empty until setData copies it from the
     * arguments.
     */
    private String classid;
    private VaryViewHelper helper;

    /**
     * City filter sent with each request; refreshCityData replaces it.
     */
    private String cityid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so both Subscribe methods only
        // receive events between these two points.
        EventBus.getDefault().register(this);
        // The fragment must be created with an arguments bundle; type, jump_type and cityid are
        // read from it once, here.
        type = getArguments().getString("type");
        jump_type = getArguments().getString("jump_type");
        classid = "";
        cityid = getArguments().getString("cityid");
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turning off swipe and load-more while the reload runs keeps a second request
                // from starting; getData's callbacks turn both back on.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 skips the full-screen loading view, because the swipe indicator already shows
                // progress.
                getData(-2);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at position 0 gets a 10dp top gap.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = UIUtils.dp2px(10);
                }
            }
        });
        adapter = new HomeMechanicsAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles selection: "0" becomes "1" and any other value
                // becomes "0", then the whole list is redrawn.
                if (MechanicsFragment.this.adapter.getEditable()) {
                    ((HomeCommonBean) MechanicsFragment.this.adapter.getItem(position)).setIsSelect(TextUtils.equals("0", ((HomeCommonBean) MechanicsFragment.this.adapter.getItem(position)).getIsSelect()) ? "1" : "0");
                    MechanicsFragment.this.adapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode, details open with the item id only for a logged-in user;
                    // otherwise the login screen opens.
                    if (BaseMethod.isLogin()) {
                        Intent intent = new Intent(getActivity(), MachineDetailsActivity.class);
                        intent.putExtra("id", ((HomeCommonBean) MechanicsFragment.this.adapter.getItem(position)).getId());
                        startActivity(intent);
                    } else {
                        MechanicsFragment.this.startActivity(LoginActivity.class);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The first load passes -1 so the loading view covers the list.
        getData(-1);
    }

    @Override
    @OnClick({R.id.fragment_common_btn_offline})
    public void onClick(View v) {
        // Selected ids are joined with a trailing comma, and the last character is cut before
        // sending; for example, ids 12 and 15 give "12,15," and then "12,15".
        StringBuffer sb = new StringBuffer();
        switch (v.getId()) {
            case R.id.fragment_common_btn_offline:
                // With an empty list nothing is sent and no toast is shown.
                if (adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if ("1".equals(adapter.getItem(i).getIsSelect())) {
                            String ids = adapter.getItem(i).getId() + ",";
                            sb.append(ids);
                        }
                    }
                    // Type "5" sends a cancel-collection request and other types send a delete. In
                    // both cases an empty selection shows a prompt instead of sending a request.
                    if (TextUtils.equals("5", type)) {
                        if (!TextUtils.isEmpty(sb.toString()))
                            setCancelCollect(sb.toString().substring(0, sb.toString().length() - 1));
                        else
                            showToast("请您选择要取消收藏的机械！");
                    } else {
                        if (!TextUtils.isEmpty(sb.toString()))
                            setDataDelete(sb.toString().substring(0, sb.toString().length() - 1));
                        else
                            showToast("请您选择要删除的机械！");
                    }
                }
                break;
        }
    }


    /**
     * An isFirst of -1 shows the loading view first; any other value, -2 in every other call here,
     * leaves the current view. Requests are tagged with the fragment so onDestroyView can cancel
     * them.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst)
            helper.showLoadingView();

        OkHttpUtils
                .post()
                .url("https://www.app-server.example/index.php?m=api.shebei")
                .tag(this)
                .params(Z_RequestParams.getMachineListParams(TextUtils.equals("1", jump_type) ? "0" :
                                MyApplication.getInstance().getBaseSharePreference().readUserId(), type,
                        classid, String.valueOf(page), cityid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the error view offers a retry through
                        // onErrorListener.
                        helper.showErrorView(new onErrorListener());
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A status of "1" means success, and the items are parsed from the
                            // "list" string. Any other status shows errmsg and leaves page
                            // unchanged.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                LogUtils.e("================", obj.getString("list"));
                                List<HomeCommonBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), HomeCommonBean.class);
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page rolls page back. If that leaves 0, the first
                                    // page itself was empty, so the empty view appears with a
                                    // tap-to-reload. Otherwise load-more ends; for example, an
                                    // empty page 3 sets page to 2 and stops paging.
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
                                showToast(obj.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            // A parse failure is logged and a pending load-more is undone and
                            // marked failed; the lines below still run, so the controls are
                            // turned back on.
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                        // Runs after every parsed response and after a parse failure, so refresh
                        // and load-more become usable again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    //删除机械产品
    private void setDataDelete(String ids) {
        // The ids are the comma-separated string from onClick. On success a CommonListEvent is
        // posted, and the server's msg is shown in either case.
        OkHttpUtils
                .post()
                .url("https://www.app-server.example/index.php?m=api.shebei_del")
                .tag(this)
                .params(Z_RequestParams.getDeleteTalentParams(ids))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if ("1".equals(obj.getString("status"))) {
                                // This fragment receives the event in materialsListThread, which
                                // reloads page 1 and leaves edit mode.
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

    //取消收藏
    private void setCancelCollect(String ids) {
        // Follows the same flow as setDataDelete but uses the collection endpoint and its own
        // parameter builder.
        OkHttpUtils
                .post()
                .url("https://www.app-server.example/index.php?m=api.shebei_collection_del")
                .tag(this)
                .params(Z_RequestParams.getCancelMechanicsParams(ids))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络异常，请稍后重试！");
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

    //刷新机械数据
    @Subscribe
    public void materialsListThread(CommonListEvent event) {
        // Reached after a successful delete or cancel-collect. It reloads from page 1 without the
        // loading view, then turns edit mode off and hides the button.
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
        setEditable(false);
        btn_offline.setVisibility(View.GONE);
    }

    /**
     * 收到刷新事件后刷新列表
     */
    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event) {
        // Events whose isRefresh is false are ignored.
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
        // Fewer than ten items in the adapter are taken as the whole list, so paging ends without
        // a request. Swipe is re-enabled here because no callback will do it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // Otherwise the next page is requested; getData rolls page back if that page comes
            // back empty.
            page++;
            getData(-2);
        }
    }

    //切换编辑状态
    public void setEditable(boolean isEdit) {
        // The button label follows type: "5" gets the cancel-collection text and other types get
        // the delete text.
        if (TextUtils.equals("5", type))
            btn_offline.setText("取消收藏");
        else
            btn_offline.setText("确认删除");
        adapter.setEditable(isEdit);
        btn_offline.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Entering edit mode resets every item's selection to "0". Leaving it keeps the flags
        // until edit mode is entered again.
        if (isEdit) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getItem(i).setIsSelect("0");
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 刷新城市数据
     */
    public void refreshCityData(String cityid) {
        // Stores the new city for this request and later ones, then reloads from page 1.
        this.cityid = cityid;
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
    }


    /**
     * 按参数中的分类刷新数据
     */
    public void setData() {
        // The category is read from the arguments on each call, so a new category must be put
        // there before calling.
        classid = getArguments().getString("classid");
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
        // Stops event delivery and cancels in-flight requests tagged with this fragment.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Retry handler for the error view; it reloads the current page behind the loading view.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }
}
