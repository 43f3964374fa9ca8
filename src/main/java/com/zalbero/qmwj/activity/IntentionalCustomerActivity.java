/*
 * Shows a paged list of intended customers fetched from the yixiang API. Tapping a customer opens
 * a chat with them, and in a select mode the user can pick several and delete them through
 * yixiang_del. Paging state lives in page, which getData sends along with flag; onRefresh,
 * onLoadMoreRequested, the empty-view retry and a successful delete each reset or advance page
 * before calling getData. The title bar's right text also serves as the mode flag: 编辑 means
 * browsing and 取消 means selecting, and both the toggle and item clicks read it. canEdit gates the
 * toggle and becomes true only once a non-empty page has arrived.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.IntentionalCustomerAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.YiXiangClientBean;
import com.zalbero.qmwj.chat.db.DemoDBManager;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意向客户
 */
public class IntentionalCustomerActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_intentional_customer_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_intentional_customer_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.right_Text)
    TextView right_Text;
    @BindView(R.id.activity_intentional_btn_offline)
    Button btn_offline;
    /**
     * Holds every loaded page in one list; refresh and delete clear it in place before refetching
     * page 1.
     */
    private IntentionalCustomerAdapter adapter;
    private VaryViewHelper helper;
    /**
     * Read from the launching intent's "flag" extra and passed unchanged with every list request.
     */
    private String flag;
    /**
     * 1-based page number sent to the server. It is stepped back when a page comes back empty, so
     * 0 after a response means the first page was empty.
     */
    private int page = 1;
    /**
     * Set true after any non-empty page and false when page 1 is empty; while false the right-text
     * toggle does nothing.
     */
    private boolean canEdit;//true 可编辑   false 不可编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intentional_customer);
        ButterKnife.bind(this);
        titleBar.setTitle("意向客户");
        titleBar.leftBack(this);
        flag = getIntent().getStringExtra("flag");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canEdit) {
                    // Entering select mode first clears every earlier selection, so ticks left
                    // over from a previous select session are not sent to the delete call.
                    if (TextUtils.equals(titleBar.getRightText(), "编辑")) {
                        titleBar.setRightText("取消");
                        btn_offline.setVisibility(View.VISIBLE);
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            adapter.getData().get(i).setSelect(false);
                        }
                        adapter.setEditable(true);
                    } else {
                        // Leaving select mode hides the delete button but keeps the select flags;
                        // they are cleared again on the next entry.
                        titleBar.setRightText("编辑");
                        btn_offline.setVisibility(View.GONE);
                        adapter.setEditable(false);
                    }
                }
            }
        });
        // Given the refresh layout, this helper is what getData uses to switch between its
        // loading, error, empty and data states.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are both switched off until getData's callback turns them
                // back on, so a refresh and a next-page request cannot overlap and append into the
                // same list.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 reloads behind a progress dialog instead of replacing the list area with the
                // loading view.
                getData(-2);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a 10dp top gap; every other item keeps zero offsets.
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = UIUtils.dp2px(10);
                }
            }
        });
        adapter = new IntentionalCustomerAdapter();
        // The adapter calls onLoadMoreRequested on this activity when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // In select mode a tap flips the item's select flag; outside it, a tap opens a
                // chat.
                if (TextUtils.equals(titleBar.getRightText(), "取消")) {
                    boolean isSelect = ((YiXiangClientBean) baseQuickAdapter.getData().get(i)).isSelect();
                    ((YiXiangClientBean) baseQuickAdapter.getData().get(i)).setSelect(!isSelect);
                    adapter.notifyDataSetChanged();
                } else {
                    // The mobile number serves as the chat user id, so an item without one cannot
                    // be chatted with and only gets a toast.
                    if (!TextUtils.isEmpty(((YiXiangClientBean) baseQuickAdapter.getData().get(i)).getMobile())){
                        EaseUser easeUser= new EaseUser(((YiXiangClientBean) baseQuickAdapter.getData().get(i)).getMobile());
                        easeUser.setAvatar(BaseContent.getCompleteImageUrl(((YiXiangClientBean) baseQuickAdapter.getData().get(i)).getLogo()));
                        easeUser.setNick(((YiXiangClientBean) baseQuickAdapter.getData().get(i)).getName());
                        // Stores the customer's nick and full avatar URL as a local contact keyed
                        // by mobile before the chat screen starts.
                        DemoDBManager.getInstance().saveContact(easeUser);
                        Intent intent = new Intent(IntentionalCustomerActivity.this,
                                ECChatActivity.class);
                        intent.putExtra("userId", ((YiXiangClientBean) baseQuickAdapter.getData().get(i)).getMobile());
                        intent.putExtra("chatType", EMMessage.ChatType.Chat);
                        intent.putExtra("name", ((YiXiangClientBean) baseQuickAdapter.getData().get(i)).getName());
                        startActivity(intent);
                    }else {
                        IntentionalCustomerActivity.this.showToast("对方账号异常！");
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The initial load uses -1, which shows the helper's loading view rather than a dialog.
        getData(-1);
    }

    /**
     * Retry handler for the error view; it repeats a first-load style request with the current
     * page.
     */
    class onErrorListener implements View.OnClickListener {
        @Override

        public void onClick(View view) {
            getData(-1);
        }
    }


    @OnClick(R.id.activity_intentional_btn_offline)
    public void onViewClicked() {
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用");
        } else {
            // Joins the yid of each selected item with commas; for example, selected yids 5 and 9
            // give "5,9". With nothing selected the string stays empty and only a toast is shown.
            StringBuffer sb = new StringBuffer();
            List<YiXiangClientBean> mList = adapter.getData();
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    if (sb.length() == 0) {
                        sb.append(mList.get(i).getYid());
                    } else {
                        sb.append("," + mList.get(i).getYid());
                    }
                }
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                setDataDelete(sb.toString());
            } else {
                showToast("请您选择要删除的客户！");
            }
        }
    }

    // -1: first load with the loading view, -2: reload with a progress dialog
    private void getData(final int isFirst) {
        // The mode also decides cleanup: -2 has to hide its progress dialog in each callback path,
        // while -1 replaces the loading view with the data, empty or error view.
        if (-1 == isFirst) {
            helper.showLoadingView();
        } else {
            CustomProgress.show(IntentionalCustomerActivity.this, "加载中...", true, null);
        }
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.yixiang").tag(IntentionalCustomerActivity.this)
                .params(S_RequestParams.getCalentParams(flag, page + ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the error view in both modes and restores swipe and
                // load-more; page is left as it was.
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
                if (-2 == isFirst) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status "1" counts as success; any other status shows errmsg.
                    if ("1".equals(obj.getString("status"))) {
                        LogUtils.e("================", obj.getString("list"));
                        if (-2 == isFirst) {
                            CustomProgress.hideProgress();
                        }
                        List<YiXiangClientBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), YiXiangClientBean.class);
                        // A non-empty page is appended to the existing list, so pages accumulate
                        // in load order.
                        if (objList != null && objList.size() > 0) {
                            helper.showDataView();
                            adapter.addData(objList);
                            adapter.loadMoreComplete();
                            // If a page arrives while the user is in select mode, the 取消 label is
                            // kept so the mode is not silently left.
                            if (!TextUtils.equals("取消", titleBar.getRightText())) {
                                titleBar.setRightText("编辑");
                            }
                            canEdit = true;
                        } else {
                            // An empty page undoes the page advance. If page 1 is empty, page
                            // becomes 0 and the empty view is shown; if page 3 is empty, page
                            // becomes 2 and the list is only marked as ended.
                            page--;
                            if (page == 0) {
                                // Retrying from the empty view starts again at page 1 with a
                                // cleared list.
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        page = 1;
                                        adapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                                right_Text.setVisibility(View.INVISIBLE);
                                btn_offline.setVisibility(View.GONE);
                                // With no customers the edit toggle is disabled and the delete
                                // button is hidden.
                                canEdit = false;
                            } else {
                                // Stops further load-more requests for the current list.
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // For a failed status, -1 shows the retrying error view, while -2 only
                        // drops the dialog so the current list stays visible.
                        if (-2 == isFirst) {
                            CustomProgress.hideProgress();
                        } else {
                            helper.showErrorView(new onErrorListener());
                        }
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    if (-2 == isFirst) {
                        CustomProgress.hideProgress();
                    } else {
                        helper.showErrorView(new onErrorListener());
                    }
                    e.printStackTrace();
                }
                // Reached after every response, parsed or not; these restore the controls that
                // onRefresh and onLoadMoreRequested disabled.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Sends the comma-joined yid list. On status "1" the list is cleared and reloaded from page 1
     * behind a progress dialog; otherwise the server's msg is shown.
     */
    private void setDataDelete(String yid) {
        LogUtils.d("log", Z_RequestParams.delClientsParams(yid).toString());
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.yixiang_del").tag(IntentionalCustomerActivity.this)
                .params(Z_RequestParams.delClientsParams(yid))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("删除失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    LogUtils.d("log", response);
                    if ("1".equals(obj.getString("status"))) {
                        adapter.getData().clear();
                        page = 1;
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

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh stays disabled while a next page loads and is turned back on by getData's
        // callback.
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items in total is taken as the whole list, so no request is sent.
        // With 7 items the list simply ends; with 20 items page advances by one and the next page
        // is requested.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each request still running under this activity's tag when the screen is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
