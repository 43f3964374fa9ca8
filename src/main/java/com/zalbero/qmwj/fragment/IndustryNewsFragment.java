/*
 * Shows a paged news list for the classid passed in the fragment's arguments, fetching pages by
 * POST and appending each page to the adapter. OnActCreate wires pull-to-refresh, load-more and
 * item taps, then requests the first page. Refresh resets page to 1 and clears the list, while
 * load-more raises page before requesting. The response callback corrects the shared page counter:
 * an empty page steps it back, so an empty first page leaves 0 and shows the empty view, while an
 * empty later page ends load-more. A finished parse re-enables the gestures that refresh and
 * load-more switched off.
 */
package com.zalbero.qmwj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.CommonWebActivity;
import com.zalbero.qmwj.adapter.IndustryNewsAdapter;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.NewsListBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IndustryNewsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.industry_news_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.industry_news_recyclerview)
    RecyclerView mRecycleView;
    private IndustryNewsAdapter adapter;
    private Bundle bundle;
    private String classid;
    /**
     * One-based number of the page to request next; refresh, load-more and the response callback
     * all change it, and it is sent as a string.
     */
    private int page = 1;
    private VaryViewHelper helper;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_industry_news, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Requires an arguments bundle carrying classid; a fragment created without arguments
        // fails here.
        bundle = getArguments();
        classid = bundle.getString("classid");
        // Used to switch between the loading, empty, error and data views around the list.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both gestures are switched off before the list is cleared, so a load-more cannot
                // append to a list that is being reset; the request callback switches them back
                // on.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 keeps the loading view hidden, since the refresh spinner is already showing.
                getData(-2);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.title_bar_bg);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IndustryNewsAdapter();
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecycleView);
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("title", "详情");
                // Opens the tapped item's getHttp value as the url of the web page activity.
                intent.putExtra("url", ((NewsListBean) adapter.getItem(position)).getHttp());
                startActivity(intent);
            }
        });
        mRecycleView.setAdapter(adapter);
        // Runs last, after the adapter exists, because the callback writes into it.
        getData(-1);
    }

    /**
     * @param isFirst -1 代表第一次进来，会显示加载视图；其余数字（下拉刷新、加载更多）不显示
     */
    private void getData(final int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        // The tag ties this request to the fragment so onDestroy can cancel it; classid and the
        // current page go into the POST parameters.
        OkHttpUtils.post().url("https://news.example/index.php?m=api.newslist").tag(this).params(Z_RequestParams.getNewsListParams(classid, String.valueOf(page))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                helper.showErrorView(new onErrorListener());
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    // Only status "1" counts as success; any other status just shows errmsg and
                    // leaves page unchanged.
                    switch (obj.getString("status")) {
                        case "1":
                            // 成功
                            LogUtils.e("================", obj.getString("list"));
                            List<NewsListBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), NewsListBean.class);
                            // A null or empty list counts as no data.
                            if (objList != null && objList.size() > 0) {
                                helper.showDataView();
                                adapter.addData(objList);
                                adapter.loadMoreComplete();
                            } else {
                                // Example: page 1 returns nothing, so page becomes 0 and the empty
                                // view appears; page 3 returns nothing after a load-more, so page
                                // falls back to 2 and load-more is marked finished.
                                page--;
                                if (page == 0) {
                                    // 没有数据
                                    helper.showEmptyView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A retry from the empty view starts again at page 1
                                            // and shows the loading view.
                                            page = 1;
                                            adapter.getData().clear();
                                            getData(-1);
                                        }
                                    });
                                } else {
                                    // 没有更多数据
                                    adapter.loadMoreEnd(false);
                                }
                            }


                            break;
                        default:
                            // 失败信息
                            showToast(obj.getString("errmsg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure during a load-more (not the first load, page above 1) marks
                    // only that load as failed; otherwise the error view replaces the whole list.
                    if (-1 != isFirst && page > 1) {
                        // Load-more failed: undo its page++ so the next attempt asks for the same page.
                        page--;
                        adapter.loadMoreFail();
                    } else {
                        helper.showErrorView(new onErrorListener());
                    }
                }
                // Reached after success, an empty result, an error status or a parse failure, so
                // the spinner stops and both gestures come back in each of these cases.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);

            }
        });


    }


    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        //这里的作用是防止上拉加载的时候还可以下拉刷新
        if (adapter.getData().size() < 10) {
            //不足十条   说明没有跟多数据了
            adapter.loadMoreEnd(false);
            // Re-enabled here because no request is made, so no callback will do it.
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            //获取更多
            page++;
            // page is raised before the request; an empty result or the parse-failure branch steps
            // it back.
            getData(-2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment that are still pending.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Retry handler for the error view: it reloads the current page with the loading view shown.
     */
    class onErrorListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            getData(-1);
        }
    }
}
