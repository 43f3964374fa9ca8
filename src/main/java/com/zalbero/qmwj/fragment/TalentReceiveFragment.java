/*
 * Lists the resumes a company has received, page by page, in a pull-to-refresh list. The user can
 * accept or reject one resume through a centered popup, or, in edit mode, tick several and remove
 * them in one request. Every list load goes through getData, which posts the user id, the page and
 * a page size of 10, appends the results to the adapter and re-enables refresh and load-more. All
 * handlers share the page counter, the adapter data and the stored resume id. Accept, reject and
 * removal each clear the list, reset page to 1 and reload silently. OnActCreate must run before
 * any other handler, because it builds the adapter and popup they use.
 */
package com.zalbero.qmwj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.TalentDetailActivity;
import com.zalbero.qmwj.adapter.TalentManagementAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.ResumeListBean;
import com.zalbero.qmwj.event.CommonListEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.popup.PopupUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人才管理--公司接受的人才
 */
public class TalentReceiveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.fragment_common_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fragment_common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_common_btn_offline)
    Button btn_offline;

    /**
     * Switches the refresh layout between the loading, data, empty and error views.
     */
    private VaryViewHelper helper;
    private TalentManagementAdapter adapter;
    /**
     * One-based page number sent with each request; load-more increments it and an empty reply
     * decrements it again.
     */
    private int page = 1;
    /**
     * Mirrors the adapter's edit mode as last set through setEditable.
     */
    private boolean isEdit;
    /**
     * Shared accept/reject dialog, built once in OnActCreate and shown for whichever row was
     * tapped.
     */
    PopupWindow talentPopupWindow;
    /**
     * Id of the row whose accept/reject area was tapped last; the popup's buttons read it, so it
     * must be set before the popup is shown.
     */
    String resumeid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        helper = new VaryViewHelper(mSwipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay disabled until getData's callback turns them back on,
                // so a second refresh or a page append cannot overlap this reload.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // Clears the rows in place and restarts at page 1; -2 keeps the current view
                // instead of switching to the loading screen.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TalentManagementAdapter();
        adapter.flag=true;
        adapter.isShow=false;
        // Registers this fragment so that scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.item_image_talent_ll:
                        // In edit mode a tap toggles the row's selection flag between "0" and "1";
                        // otherwise it opens the detail screen with the row's id.
                        if (TalentReceiveFragment.this.adapter.getEditable()) {
                            TalentReceiveFragment.this.adapter.getItem(position).setIsSelect(TextUtils.equals("0", TalentReceiveFragment.this.adapter.getItem(position).getIsSelect()) ? "1" : "0");
                            TalentReceiveFragment.this.adapter.notifyDataSetChanged();
                        }else {
                            Intent intent = new Intent(getActivity(), TalentDetailActivity.class);
                            intent.putExtra("id",TalentReceiveFragment.this.adapter.getItem(position).getId() );
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_talent_ll_rejectoraccept:
                        // Stores the row's id before showing the popup, because the popup's ok and
                        // no callbacks pass this field to rejectOrAccept.
                        resumeid=TalentReceiveFragment.this.adapter.getItem(position).getYid();//人才身份id
                        talentPopupWindow.showAtLocation(mSwipeRefreshLayout, Gravity.CENTER, 0, 0);
                        PopupUtils.popBackground(getActivity(), talentPopupWindow);
                        break;
                }

            }
        });

        mRecyclerView.setAdapter(adapter);

        // ok sends type "20" to accept and no sends "10" to reject, both for the stored resumeid.
        talentPopupWindow = PopupUtils.getTalentPopupWindow(getActivity(), "接受", "拒绝", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                //接受人才
                rejectOrAccept(resumeid,"20");

            }

            @Override
            public void no() {
                //拒绝人才
                rejectOrAccept(resumeid,"10");
            }

        });


        // The first load shows the loading view; later reloads use -2.
        getData(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every request here is tagged with this fragment, so this cancels any that are still
        // pending and keeps their callbacks from running after destroy.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows in total means the first page was already short, so no further page
        // exists; for example, 7 rows ends load-more at once without a request. Otherwise the next
        // page is fetched, and getData handles an empty reply.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @OnClick({R.id.fragment_common_btn_offline})
    public void onViewClicked(View view) {
        // Collects the Yid of each row whose flag is "1", each followed by a comma.
        StringBuffer sb = new StringBuffer();
        switch (view.getId()) {
            case R.id.fragment_common_btn_offline:
                if (adapter.getData().size()>0){
                    for (int i=0;i < adapter.getData().size(); i++){
                        if ("1".equals(adapter.getItem(i).getIsSelect())){
                            String ids = adapter.getItem(i).getYid() + ",";
                            sb.append(ids);
                        }
                    }

                    if (!TextUtils.isEmpty(sb.toString())){
                        // Drops the trailing comma, so "a,b," becomes "a,b". With no row ticked
                        // only a prompt is shown, and an empty list does nothing.
                        setCancelCollect(sb.toString().substring(0,sb.toString().length()-1));
                    }else {
                        showToast("请您选择要取消收藏的简历！");
                    }
                }

                break;
        }
    }

    /**
     * 人才管理-公司接受的人才
     * @param first -1 shows the loading view, -2 loads silently
     */
    private void getData(int first) {
        if (-1 == first) {
            helper.showLoadingView();
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("page", String.valueOf(page));
        params.put("pagesize","10");
        OkHttpUtils
                .post()
                .url("https://www.app-api.example/index.php?m=api.yingpin")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the error view offers a retry that reloads with the
                        // loading view, and refresh and load-more are re-enabled so the list is
                        // not left locked.
                        helper.showErrorView(new onErrorListener());
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("================",response);
                        try {
                            JSONObject obj=new JSONObject(response);
                            // Status "1" means success; any other status only shows the server's
                            // msg and leaves the list as it was.
                            if (TextUtils.equals("1",obj.getString("status"))){
                                List<ResumeListBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), ResumeListBean.class);
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                    // Marks each new row unselected with "0" so that the selection
                                    // toggle and the removal filter always find a defined flag.
                                    for (int i = 0; i < objList.size(); i++) {
                                        //关注是否选择，默认为0；1为选择
                                        objList.get(i).setIsSelect("0");
                                    }
                                } else {
                                    // An empty page undoes the increment. If page 1 is empty, page
                                    // becomes 0, meaning there is nothing at all, so the empty
                                    // view is shown with a retry that restarts from page 1. If
                                    // page 3 is empty, page returns to 2 and load-more ends.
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
                            }else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(new onErrorListener());
                        }

                        // Runs after success, a non-success status and a parse failure alike,
                        // stopping the spinner and re-enabling the controls that refresh or
                        // load-more disabled.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                });
    }

    /**
     * 人才管理-拒绝/接受
     */
    private void rejectOrAccept(String resumeid,String type) {
        OkHttpUtils
                .post()
                .url("https://www.app-api.example/index.php?m=api.yingpin_yesno")
                .tag(this)
                .params(Z_RequestParams.talentYesnoParams(resumeid,type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals("1",obj.getString("status"))){
                                // On success the whole list is reloaded from page 1 so that it
                                // reflects the server's change.
                                adapter.getData().clear();
                                page = 1;
                                adapter.notifyDataSetChanged();
                                getData(-2);
                                showToast(obj.getString("msg"));
                            }else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Retry handler for the error view; it reloads with the loading view using the current page
     * value.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    /**
     * Switches the adapter between browse and select mode, and shows the removal button only in
     * select mode. Entering select mode clears every row's flag so that earlier ticks do not carry
     * over.
     */
    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        adapter.setEditable(isEdit);
        btn_offline.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        if (isEdit){
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getItem(i).setIsSelect("0");
            }
            adapter.notifyDataSetChanged();
        }
    }

    public boolean getEditable() {
        return isEdit;
    }

    /**
     * 人才管理-取消收藏
     */
    private void setCancelCollect(String id){
        OkHttpUtils.post().url("https://www.app-api.example/index.php?m=api.yingpin_del")
                .tag(this)
                .params(Z_RequestParams.getDeleteTalentParams(id))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if ("1".equals(obj.getString("status"))){

                        // Posts a CommonListEvent so that other subscribers can react to the
                        // removal, then reloads this list from page 1.
                        EventBus.getDefault().post(new CommonListEvent());
                        adapter.getData().clear();
                        page = 1;
                        adapter.notifyDataSetChanged();

                        getData(-2);
                        // Leaves edit mode after a successful removal; setEditable(false) already
                        // hides the button.
                        setEditable(false);
                        btn_offline.setVisibility(View.GONE);
                        showToast(obj.getString("msg"));
                    }else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
