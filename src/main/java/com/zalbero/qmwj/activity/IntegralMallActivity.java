/*
 * Shows a points mall as a two-column grid of gift items, loaded page by page from a remote
 * endpoint, together with the user's points balance. onCreate binds views, wires the title bar,
 * refresh, item clicks and load-more to the adapter, then requests the first page. Each reload
 * path clears the adapter, resets page to 1 and calls getData, whose callbacks fill the adapter
 * and turn swipe and load-more back on. The page field is shared state: load-more advances it, and
 * it is rolled back when a page comes back empty or unparseable. Requests are tagged with the
 * activity so onDestroy can cancel them when it also unregisters from EventBus.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.IntegralMallAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.IntegralMallBean;
import com.zalbero.qmwj.bean.IntegralMallEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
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
 * 会员商城
 */
public class IntegralMallActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.integral_mall_tv_account)
    TextView tv_account;
    @BindView(R.id.integral_mall_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.integral_mall_recyclerview)
    RecyclerView mRecycleView;

    private IntegralMallAdapter adapter;
    RecyclerView.LayoutManager myManager;
    /**
     * One-based page number sent with each request; incremented before a load-more fetch and
     * decremented when that page yields no items or fails to parse.
     */
    private int page = 1;
    private VaryViewHelper mVaryViewHelper;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleBar.leftBack(this);
        titleBar.setTitle("会员商城");
        titleBar.setRightText("兑换规则");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntegralMallActivity.this,CommonWebActivity.class);
                intent.putExtra("url","https://www.shop-service.example/index.php?m=content.ubb&id=4");
                intent.putExtra("title","积分兑换规则");
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mVaryViewHelper = new VaryViewHelper(mSwipeRefreshLayout);
        // Two-column grid whose manager reports that it cannot scroll vertically, so the
        // RecyclerView does not scroll its own content.
        myManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycleView.setLayoutManager(myManager);
        adapter = new IntegralMallAdapter();
        adapter.setOnLoadMoreListener(this, mRecycleView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are switched off while the reload runs so neither can start
                // an overlapping request; both getData callbacks switch them back on.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // Passing -2 skips the full-screen loading view, since the swipe spinner already
                // shows progress.
                getData(-2);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The button opens the exchange confirmation with only the item id, while a tap
                // elsewhere on the card opens the detail screen with the whole bean; both read the
                // item from the activity's adapter field at the clicked position.
                switch (view.getId()) {
                    case R.id.item_mall_btn:  //立即兑换
                        Intent intent = new Intent(IntegralMallActivity.this,ExchangeConfirmActivity.class);
                        intent.putExtra("gid",((IntegralMallBean)(IntegralMallActivity.this.adapter.getData().get(position))).getId());
                        startActivity(intent);
                        break;
                    case R.id.item_integral_mall_main:
                        IntegralMallBean bean = ((IntegralMallBean)(IntegralMallActivity.this.adapter.getData().get(position)));
                        Intent i = new Intent(IntegralMallActivity.this,GoodsDetailsActivity.class);
                        i.putExtra("bean", bean);
                        startActivity(i);
                        break;
                    default:
                        break;
                }
            }
        });
        mRecycleView.setAdapter(adapter);
        // -1 puts up the loading view for the first page.
        getData(-1);
    }


    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items is taken to mean the list is already complete, so no request
        // is made; with 7 items, for example, the footer switches to its end state and swipe is
        // re-enabled here, because getData is not called to do it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }
    /**
     * Lets another screen ask for a reload by posting an IntegralMallEvent with refresh set;
     * unlike the swipe path it leaves load-more enabled during the reload.
     */
    @Subscribe
    public void onEventMainThread(IntegralMallEvent event) {
        if(event.isRefresh()){
            mSwipeRefreshLayout.setEnabled(false);
            adapter.getData().clear();
            page = 1;
            adapter.notifyDataSetChanged();
            getData(-2);
        }
    }

    /**
     * Posts the gift-list request for the current page; an isFrist of -1 shows the loading view
     * first and any other value does not. Results are appended to the adapter, so callers must
     * clear the data and reset page before a reload.
     */
    private void getData(final int isFrist) {
        if (-1 == isFrist) {
            mVaryViewHelper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.shop-service.example/index.php?m=api.gift")
                .tag(IntegralMallActivity.this)
                .params(Z_RequestParams.giftListParams(String.valueOf(page)))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the error view, whose retry calls getData(-1)
                        // without changing page.
                        mVaryViewHelper.showErrorView(new onErrorListener());
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" counts as success; any other status shows the
                            // server's msg as a toast and leaves the list unchanged.
                            if("1".equals(obj.getString("status"))){
                                LogUtils.e("兑换数据",response);
                                List<IntegralMallBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), IntegralMallBean.class);
                                // The balance comes from the "integral" field and is set in the
                                // custom typeface on every successful page, not only the first.
                                tv_account.setTypeface(UIUtils.getTypeFace());
                                tv_account.setText(obj.getString("integral"));
                                if (objList != null && objList.size() > 0) {
                                    mVaryViewHelper.showDataView();
                                    adapter.addData(objList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty result undoes the page step. On a reload, page 1
                                    // becomes 0, meaning there is no data at all, so the empty
                                    // view is shown; on a load-more, page 3 drops back to 2 and
                                    // the footer shows the end of the list.
                                    page--;
                                    if (page == 0) {
                                        mVaryViewHelper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retrying from the empty view restarts at page 1
                                                // with the loading view.
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else{
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure on a later page rolls page back so the next
                            // load-more asks for the same page again, and the footer is marked
                            // failed; on the first page the full error view is shown instead.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            } else {
                                mVaryViewHelper.showErrorView(new onErrorListener());
                            }
                        }
                        // Runs after every response, including a non-success status, so the
                        // spinner stops and swipe and load-more become available again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    //点击积分明细按钮
    @OnClick(R.id.activity_integral_detail)
    public void onViewClicked() {
        startActivity(IntegralDetailActivity.class);
    }

    /**
     * Retry handler for the error view; reloads the current page with the loading view.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any request still tagged with this activity so in-flight loads are dropped when
        // the screen closes.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
