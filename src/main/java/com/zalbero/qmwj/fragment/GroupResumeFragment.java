/*
 * Lists the signed-in user's resumes page by page. Each row can be edited, switched online or
 * offline, or deleted after a confirmation. OnActCreate registers the fragment on the default
 * EventBus, wires refresh, load-more, top spacing for the first row and the row-button handlers,
 * then loads page 1; onDestroyView unregisters it and cancels the tagged requests. getData posts
 * userid, type, empty location filters and the shared page field with a page size of 10, appends
 * the parsed rows, and swaps between the list and the upload prompt when nothing comes back. A
 * successful toggle or delete, a pull-to-refresh and a refresh event each clear the rows and
 * reload from page 1.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.CreatResumeActivity;
import com.zalbero.qmwj.adapter.ResumeAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.ResumeListBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.dialog.DialogUtil;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupResumeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.fragment_common_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_common_btn_offline)
    Button btn_offline;
    @BindView(R.id.fragment_common_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The upload prompt, shown in place of the list when the first page comes back empty.
     */
    @BindView(R.id.fragment_common_ll_uplode)
    LinearLayout ll_uplode;
    /**
     * The list container, visible while resumes exist; getData hides it when page 1 is empty.
     */
    @BindView(R.id.fragment_common_ll)
    LinearLayout common_ll;
    private ResumeAdapter adapter;
    /**
     * The 1-based page for the next getData call. getData steps it back when a page comes back
     * empty, so it reaches 0 when even page 1 is empty.
     */
    private int page = 1;
    private VaryViewHelper helper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_resume, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // 注册 event
        EventBus.getDefault().register(this);
        // Created before any getData call, because getData shows its states through it.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as the other reloads: lock both gestures, clear the rows and start
                // again at page 1 without the loading view. getData's callbacks unlock the
                // gestures.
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
                // Only the view at adapter position 0 gets a 10dp top gap; every other row keeps
                // the default offsets.
                if (parent.getChildPosition(view)==0){
                    outRect.top = UIUtils.dp2px(10);
                }
            }
        });
        adapter = new ResumeAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    // Tapping the row body reopens the resume editor with this resume's id, using
                    // CREATE_RESUME as the request code.
                    case R.id.item_resume_ll_main:
                        //修改简历
                        Intent intent = new Intent(getActivity(),CreatResumeActivity.class);
                        intent.putExtra("id", ((ResumeListBean) GroupResumeFragment.this.adapter.getItem(position)).getId());
                        startActivityForResult(intent, CREATE_RESUME);
                            break;
                    case R.id.item_resume_btn_onoff_line:
                                // An isonline value of "1" flips to "0"; any other value,
                                // including null, flips to "1".
                                if(TextUtils.equals("1",((ResumeListBean)adapter.getData().get(position)).getIsonline())){
                                    setIsonline(((ResumeListBean) GroupResumeFragment.this.adapter.getItem(position)).getId(), "0");
                                }else{
                                    setIsonline(((ResumeListBean) GroupResumeFragment.this.adapter.getItem(position)).getId(), "1");
                                }
                        break;
                    case R.id.item_resume_btn_delete:
                        // The delete runs only from the dialog's ok callback; no does nothing.
                        DialogUtil.showCustomDialog(getActivity(), "是否确定删除该条简历", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
                            @Override
                            public void ok() {
                                setDataDelete(position,((ResumeListBean) GroupResumeFragment.this.adapter.getItem(position)).getId());
                            }
                            @Override
                            public void no() {

                            }
                        });
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        getData(-1);
        // The bottom button is relabelled and shown here, so it serves as the create-new-resume
        // entry while the list is visible.
        btn_offline.setText("创建新简历");
        btn_offline.setVisibility(View.VISIBLE);

    }

    /**
     * The bottom button opens the editor without a request code, while the upload prompt opens it
     * with CREATE_RESUME.
     */
    @OnClick({R.id.fragment_common_btn_offline, R.id.fragment_common_ll_uplode})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_common_btn_offline:

                Intent intent = new Intent(getActivity(), CreatResumeActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_common_ll_uplode:
                Intent i = new Intent(getActivity(), CreatResumeActivity.class);
                startActivityForResult(i, CREATE_RESUME);
                break;
        }
    }

    /**
     * 上下架
     */
    private void setIsonline(String id, String s) {
        // Posts the new online flag s for resume id. On status "1" the whole list reloads from
        // page 1 without the loading view, so the changed row shows its new state, and the
        // server's msg is toasted in either case.
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.jianli_isonline")
                .params(Z_RequestParams.resumeIsonlineParams(id, s))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure only shows a toast and leaves the list as it was.
                        showToast("网络不给力，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            if ("1".equals(obj.getString("status"))) {
                                adapter.getData().clear();
                                page = 1;
                                adapter.notifyDataSetChanged();
                                getData(-2);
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
     * Deletes resumeId on the server. On status "1" it locks the gestures and reloads from page 1,
     * so the reload replaces every row rather than one row being removed locally.
     */
    private void setDataDelete(int position, String resumeId) {
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.jianli_del")
                .params(Z_RequestParams.getDeleteTalentParams(resumeId))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToast("网络不给力，请稍后再试！");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            if ("1".equals(obj.getString("status"))) {
                                mSwipeRefreshLayout.setEnabled(false);
                                adapter.setEnableLoadMore(false);
                                adapter.getData().clear();
                                page = 1;
                                adapter.notifyDataSetChanged();
                                getData(-2);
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
     * isFirst -1 shows the loading view; refresh, load-more, the event handler and the reloads
     * after a toggle or delete pass -2.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        // LinkedHashMap keeps the parameters in insertion order; type is fixed at 2 and the
        // location filters are sent empty.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type", "2");
        params.put("gangwei", "");
        params.put("province", "");
        params.put("city", "");
        params.put("area", "");
        params.put("page", String.valueOf(page));
        // The page size of 10 matches the threshold used in onLoadMoreRequested.
        params.put("pagesize", "10");
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.jianli").params(params)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure shows the error view, whose retry reloads the current page,
                // and unlocks both gestures.
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int i) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    // status "1" marks success, and the rows come from the list string.
                    if ("1".equals(obj.getString("status"))) {

                        LogUtils.e("================", obj.getString("list"));
                        List<ResumeListBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), ResumeListBean.class);

                        // Any rows bring back the list container and the bottom button and hide
                        // the upload prompt.
                        if (objList != null && objList.size() > 0) {
                            ll_uplode.setVisibility(View.GONE);
                            common_ll.setVisibility(View.VISIBLE);
                            btn_offline.setVisibility(View.VISIBLE);
                            helper.showDataView();

                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page 1 means the user has no resumes, so the upload prompt
                            // replaces the list. Then page steps back: from 1 to 0 it shows the
                            // empty view, whose click restarts at page 1 with the loading view;
                            // from 3 to 2 only the footer reports the end.
                            if (page == 1) {
                                ll_uplode.setVisibility(View.VISIBLE);
                                common_ll.setVisibility(View.GONE);
                                btn_offline.setVisibility(View.GONE);
                            }
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        page = 1;
                                        adapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                                btn_offline.setVisibility(View.GONE);
                                ll_uplode.setVisibility(View.VISIBLE);
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {

                        // A non-success status only toasts errmsg and changes no view state.
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success and after a JSON parse failure alike, unlocking refresh and
                // load-more.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Request code used when opening the resume editor from a row or from the upload prompt.
     */
    static final int CREATE_RESUME = 1;


    /**
     * 是否刷新发布简历
     */
    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event) {
        // Reloads only when the event asks for a refresh, using the same reset as pull-to-refresh.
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
        // Fewer than 10 rows means page 1 was short, so the footer ends at once; with 10 or more,
        // page moves up and the next page is fetched.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in OnActCreate, then cancels requests tagged with this
        // fragment.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Retry handler for the error view; it reloads the current page with the loading view.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            getData(-1);
        }
    }
}
