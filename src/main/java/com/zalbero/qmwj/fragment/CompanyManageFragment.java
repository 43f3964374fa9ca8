/*
 * Lists companies from a paged POST endpoint in a pull-to-refresh RecyclerView and lets the user
 * select companies and remove them from the collection in one request. As with the other list, a
 * page counter is raised by load-more and lowered by empty or failed responses. Swipe refresh, a
 * CollectRefreshEvent and a successful removal each clear the list and reload page 1 behind a
 * progress dialog. setEditable switches the adapter between normal mode, where a tap opens company
 * details or the login screen, and selection mode, where a tap toggles an item's select flag and
 * the offline button sends the selected ids. The fragment registers with EventBus in OnActCreate,
 * and onDestroyView unregisters it and cancels tagged requests.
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
import butterknife.Unbinder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.CompanyDetailsActivity;
import com.zalbero.qmwj.activity.LoginActivity;
import com.zalbero.qmwj.adapter.CompanyAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.CompanyBean;
import com.zalbero.qmwj.event.CommonListEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyManageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fragment_company_management_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_company_management_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Sends the current selection for removal. setEditable makes it visible only in edit mode.
     */
    @BindView(R.id.fragment_company_management_btn_offline)
    Button btn_offline;
    Unbinder unbinder;
    private VaryViewHelper helper;
    private CompanyAdapter mAdapter;
    /**
     * One-based page sent with each list request. Load-more raises it, and an empty or failed
     * later page lowers it back.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_companymanage_layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so CollectRefreshEvent arrives only
        // between those two calls.
        EventBus.getDefault().register(this);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the list and restarts at page 1. Swiping and load-more stay off
                // until a callback turns them back on.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap above the first item only.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = UIUtils.dp2px(10);
                }
            }
        });
        mAdapter = new CompanyAdapter();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The select flag is read before branching. In edit mode the tap flips it and
                // redraws the list. Outside edit mode the tap opens details for a logged-in user
                // and sends anyone else to login.
                boolean isSelect = ((CompanyBean) adapter.getData().get(position)).isSelect();
                if (mAdapter.getEditable()){
                    ((CompanyBean)mAdapter.getData().get(position)).setSelect(!isSelect);
                    mAdapter.notifyDataSetChanged();
                }else{
                    if (BaseMethod.isLogin()) {
                        Intent intent = new Intent(getActivity(), CompanyDetailsActivity.class);
                        intent.putExtra("id", ((CompanyBean) adapter.getData().get(position)).getId());
                        startActivity(intent);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The initial load uses -1 so the full loading view covers the list.
        getData(-1);
    }

    // isFirst == -1 shows the loading view; -2 shows a progress dialog instead
    private void getData(final int isFirst) {
        if (-1 == isFirst){
            helper.showLoadingView();
        }else{
            // Non-initial loads show a modal progress dialog, and each callback hides it only when
            // the flag is -2.
            CustomProgress.show(getActivity(), "加载中...", true, null);
        }
        // Tagged with this fragment so onDestroyView can cancel it.
        OkHttpUtils.post().url("https://www.api-server.example/index.php?m=api.company_list")
                .tag(this)
                .params(Z_RequestParams.getCompanyListParams("2",null,String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFirst == -2){
                            CustomProgress.hideProgress();
                        }
                        // Any transport error shows the full error view whatever the flag. Its
                        // retry reloads with the loading view.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        mAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFirst == -2){
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            // status "1" means success, and the companies are parsed from the list
                            // field.
                            if ("1".equals(obj.getString("status"))) {
                                LogUtils.e("================",obj.getString("list"));
                                List<CompanyBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), CompanyBean.class);
                                if (objList != null&&objList.size() > 0){
                                    helper.showDataView();
                                    mAdapter.addData(objList);
                                    mAdapter.loadMoreComplete();
                                }else{
                                    // An empty page rolls the counter back. Page 1 becomes 0, so
                                    // the empty view is shown. Page 4 becomes 3, so load-more is
                                    // marked finished.
                                    page --;
                                    if (page == 0){
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A retry from the empty view restarts at page 1
                                                // with a cleared list.
                                                page = 1;
                                                mAdapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    }else{
                                        mAdapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // A server message or unparsable JSON goes through onLoadFailed,
                                // which decides between a load-more failure and the full error
                                // view.
                                showToast(obj.getString("msg"));
                                onLoadFailed(isFirst);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed(isFirst);
                        }
                        // Runs after every response, so the spinner stops and swiping and
                        // load-more work again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }

    private void onLoadFailed(int isFirst) {
        // A failed later page, e.g. page 3, drops back to 2 so the next load-more asks for page 3
        // again. A failed initial load or page 1 shows the error view instead.
        if (-1 != isFirst && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        } else {
            helper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData(-1);
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items ends load-more without a request, since the first page was
        // not full.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @OnClick(R.id.fragment_company_management_btn_offline)
    public void onViewClicked() {
        // Removal is attempted only when the device reports a network connection.
        if (!NetUtils.isConnected(getActivity())) {
            showToast("网络不可用");
        }else{
            setDataDelete();
        }
    }

    private void setDataDelete(){
        // Builds a comma-separated list of selected ids. Selected ids 4 and 9 give "4,9". With
        // nothing selected the string stays empty and only a toast is shown.
        StringBuffer sb = new StringBuffer();
        List<CompanyBean> mList = mAdapter.getData();
        for (int i = 0;i < mList.size();i++){
            if (mList.get(i).isSelect()){
                // The first id is written bare and later ones get a leading comma, so no separator
                // is left at either end.
                if (sb.length() == 0){
                    sb.append(mList.get(i).getId());
                }else{
                    sb.append("," + mList.get(i).getId());
                }
            }
        }
        if (TextUtils.isEmpty(sb.toString())){
            showToast("请您选择要取消收藏的公司！");
        }else{
            OkHttpUtils.post().url("https://www.api-server.example/index.php?m=api.company_collection_del").tag(this).
                    params(Z_RequestParams.collectCompanyParams(sb.toString())).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure only shows a toast. The selection and edit mode are left
                    // as they were.
                    showToast("网络不给力，请稍后再试！");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        if ("1".equals(obj.getString("status"))) {
                            // On success other listeners get a CommonListEvent, the list reloads
                            // from page 1 behind the progress dialog, and edit mode is turned off.
                            EventBus.getDefault().post(new CommonListEvent());
                            mAdapter.getData().clear();
                            page = 1;
                            mAdapter.notifyDataSetChanged();
                            getData(-2);
                            setEditable(false);
                            btn_offline.setVisibility(View.GONE);
                            showToast(obj.getString("msg"));
                        }else{
                            showToast(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event){
        // When the event asks for a refresh, reloads from page 1 the same way a swipe refresh
        // does.
        if (event.isRefresh()){
            mSwipeRefreshLayout.setEnabled(false);
            mAdapter.setEnableLoadMore(false);
            mAdapter.getData().clear();
            page = 1;
            mAdapter.notifyDataSetChanged();
            getData(-2);
        }
    }

    public void setEditable(boolean isEdit){
        // The label is set on every call, while visibility follows isEdit. Entering edit mode
        // clears every select flag, so each selection starts empty.
        btn_offline.setText("取消收藏");
        mAdapter.setEditable(isEdit);
        mAdapter.notifyDataSetChanged();
        btn_offline.setVisibility(isEdit?View.VISIBLE:View.GONE);
        if (isEdit){
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getItem(i).setSelect(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes OnActCreate's setup: releases the bindings, unregisters from EventBus and cancels
        // requests tagged with this fragment.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
