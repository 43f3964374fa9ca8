/*
 * Shows a paged, pull-to-refresh list of personal resumes from the jobs endpoint, with an edit
 * mode in which rows can be ticked and sent to the collection-delete endpoint. OnActCreate wires
 * the refresh listener, the adapter and its load-more callback, then starts the first load.
 * getData is the single fetch path: pull-to-refresh, load-more, the error and empty retry
 * handlers, the CollectRefreshEvent subscriber and a successful removal all lead into it. The page
 * counter is shared state: resets set it to 1 and clear the adapter before fetching, load-more
 * increments it, and an empty reply steps it back. Selection lives in each bean's isSelect flag,
 * "0" or "1", which onViewClicked reads to build the removal request.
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
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.PersonalTalentDetailActivity;
import com.zalbero.qmwj.adapter.PersonalTalentAdapter;
import com.zalbero.qmwj.adapter.TalentNameAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.PersonResumeBean;
import com.zalbero.qmwj.bean.TypeBean;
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
 * 类描述：个人人才信息
 */
public class PersonalTalentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.personal_talent_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.personal_talent_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.personal_talent_btn_offline)
    Button btn_offline;
    @BindView(R.id.personal_talent_rl_title)
    LinearLayout rl_title;
    /**
     * Holds both the rows and the edit flag, so selection toggles, resets and appends all go
     * through this one object.
     */
    private PersonalTalentAdapter adapter;
    private VaryViewHelper helper;
    /**
     * 1-based page number sent with each request; it drops to 0 only when the first page comes
     * back empty.
     */
    private int page = 1;
    private TalentNameAdapter screenAdapter;
    PopupWindow screenWindow;
    private List<TypeBean> objList;
    private String kid = "3387";
    private String classid = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_personal_talent, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // This registration pairs with the unregister in onDestroyView; without it,
        // CollectRefreshEvent posts from elsewhere would never reach onEventMainThread.
        EventBus.getDefault().register(this);
        // The title row from the shared layout is hidden in this fragment.
        rl_title.setVisibility(View.GONE);
        // Wraps the refresh layout; showLoadingView, showEmptyView, showErrorView and showDataView
        // are all called on this helper.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        //初始化下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //其他的先禁用 避免两个请求同时加到一起
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // Clearing the rows and resetting to page 1 means the reply rebuilds the list from
                // the start; -2 skips the full-screen loading view because the refresh spinner is
                // already showing.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        //设置下拉刷新样式
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        //初始化RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets an extra 10dp top offset; every other row keeps the
                // default offsets.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = UIUtils.dp2px(10);
                }
            }
        });
        adapter = new PersonalTalentAdapter();
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles selection instead of navigating: "0" becomes "1", and
                // any other value, including "1", becomes "0".
                if (PersonalTalentFragment.this.adapter.getEditable() == true) {
                    //单选、多选
                    PersonalTalentFragment.this.adapter.getItem(position).setIsSelect(TextUtils.equals("0", PersonalTalentFragment.this.adapter.getItem(position).getIsSelect()) ? "1" : "0");
                    PersonalTalentFragment.this.adapter.notifyDataSetChanged();
                } else {
                    //跳转至人才详情页面
                    Intent intent = new Intent(getActivity(), PersonalTalentDetailActivity.class);
                    // The detail screen receives the row's id under the "id" extra.
                    intent.putExtra("id", PersonalTalentFragment.this.adapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // -1 marks the initial load, which shows the full-screen loading view and, if the JSON
        // cannot be parsed, the error view.
        getData(-1);
    }

    /**
     * isFirst is -1 for a load that replaces the whole screen (first load, retry) and -2 for
     * refresh or load-more, where the list or spinner stays visible. It only decides whether the
     * loading view is shown and whether a JSON error swaps in the error view. Requests are tagged
     * with this fragment so onDestroyView can cancel them.
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://www.server.example/index.php?m=api.project_jobs_all")
                .tag(this)
                .params(Z_RequestParams
                        .resumeAllParams(MyApplication.getInstance().getBaseSharePreference().readUserId(),
                                classid,
                                String.valueOf(page),
                                ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure, even during load-more, replaces the list with the
                        // error view; its retry calls getData(-1) with page unchanged, so the same
                        // page is requested again.
                        helper.showErrorView(new onErrorListener());
                        // Releases the locks set by pull-to-refresh and load-more so the user can
                        // try again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" counts as success, and the rows are read from the
                            // "list" field.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                LogUtils.e("================", obj.getString("list"));
                                List<PersonResumeBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), PersonResumeBean.class);
                                if (objList != null && objList.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                    for (int i = 0; i < objList.size(); i++) {
                                        objList.get(i).setIsSelect("0");//默认未选中
                                    }
                                } else {
                                    // An empty page steps the counter back. Example: a first load
                                    // at page 1 returns nothing, page becomes 0 and the empty view
                                    // appears; a load-more at page 3 returns nothing, page becomes
                                    // 2 and load-more is ended.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retry from scratch: reset to page 1 and drop any
                                                // rows before a full-screen load.
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });

                                    } else {
                                        //数据全部加载完毕
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // Any other status only shows the server's errmsg; the current
                                // view stays as it is.
                                showToast(obj.getString("errmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // When the JSON cannot be parsed, only an initial load swaps in the
                            // error view; refresh and load-more keep what is on screen.
                            if (-1 == isFirst) {
                                helper.showErrorView(new onErrorListener());
                            }
                        }
                        // Runs after every reply, whether it parsed or not, releasing the refresh
                        // and load-more locks.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Collects the ids of rows whose isSelect is "1" into a comma-separated list and sends them
     * for removal. If the list has no rows nothing happens; if there are rows but none is
     * selected, a toast asks for a selection.
     */
    @OnClick(R.id.personal_talent_btn_offline)
    public void onViewClicked() {
        StringBuffer sb = new StringBuffer();
        if (adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (TextUtils.equals("1", adapter.getItem(i).getIsSelect())) {
                    String ids = adapter.getItem(i).getId() + ",";
                    sb.append(ids);
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                // Drops the trailing comma: selected ids 12 and 40 build "12,40," and are sent as
                // "12,40".
                setCancelCollect(sb.toString().substring(0, sb.toString().length() - 1));
            } else {
                showToast("请您选择要取消收藏的职位！");
            }

        }
    }

    /**
     * Posts the comma-separated ids to the collection-delete endpoint. On status "1" it reloads
     * the list from page 1 and leaves edit mode; any other status only shows the server's msg.
     */
    private void setCancelCollect(String ids) {
        OkHttpUtils
                .post()
                .url("https://www.server.example/index.php?m=api.project_job_collection_del")
                .tag(this)
                .params(S_RequestParams.getTalentCollect(ids))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast appears; the list and edit mode are
                        // left unchanged.
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("status"), "1")) {
                                // Broadcasts CommonListEvent to any other EventBus subscribers
                                // before this list reloads.
                                EventBus.getDefault().post(new CommonListEvent());
                                //刷新列表
                                adapter.getData().clear();
                                page = 1;
                                adapter.notifyDataSetChanged();
                                getData(-2);
                                //隐藏底部编辑框
                                setEditable(false);
                                btn_offline.setVisibility(View.GONE);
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
     * Fewer than 10 rows is taken to mean the first page was not full, so no further page is
     * requested. Example: with 7 rows load-more ends at once; with 10 or more rows the next page
     * is fetched. Pull-to-refresh stays disabled while that request runs and is re-enabled by the
     * reply.
     */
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
     * Retry handler for the error view: reloads the current page as a full-screen load without
     * resetting page or clearing rows.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    /**
     * Another screen can ask for a reload by posting CollectRefreshEvent with isRefresh true; the
     * handling mirrors pull-to-refresh, and events with isRefresh false are ignored.
     */
    @Subscribe
    public void onEventMainThread(CollectRefreshEvent event) {
        if (event.isRefresh()) {
            //其他的先禁用 避免两个请求同时加到一起
            mSwipeRefreshLayout.setEnabled(false);
            adapter.setEnableLoadMore(false);
            adapter.getData().clear();
            page = 1;
            adapter.notifyDataSetChanged();
            getData(-2);
        }
    }

    /**
     * Switches the adapter's edit mode and shows the removal button only while editing. Entering
     * edit mode resets every row's selection to "0"; leaving it does not touch the selections.
     */
    public void setEditable(boolean isEdit) {
        adapter.setEditable(isEdit);
        btn_offline.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getItem(i).setIsSelect("0");//默认未选中
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unregistering here balances the register in OnActCreate, and cancelTag drops every request
     * tagged with this fragment, so no callback runs against views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
