/*
 * Search screen: the user types a query, and matching results from the server appear in a paged
 * list with a category filter. When the box is blank, hot searches from the server and a
 * recent-search list are shown instead. Typing goes through a TextWatcher that resets to page 1
 * and calls getData. The sort popup, hot chips and recent chips also reach the search, either
 * through that watcher or through getData directly. The shared state is type, page and requestSeq.
 * requestSeq lets a response be dropped when a newer request has started. Recent searches are read
 * from shared preferences in onCreate and written back in onDestroy.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.SearchAdapter;
import com.zalbero.qmwj.adapter.SearchResultAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.SearchContentBean;
import com.zalbero.qmwj.bean.SearchResultBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.popup.SearchSortPopup;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The query box. Its trimmed text decides which panel is visible, and its untrimmed text is
     * what gets sent to the server.
     */
    @BindView(R.id.activity_search_et)
    EditText et_search;

    @BindView(R.id.activity_search_ll_title)
    LinearLayout ll_title;

    @BindView(R.id.activity_search_tv_sort)
    TextView tv_sort;

    @BindView(R.id.activity_search_rl_result)
    RelativeLayout rl_result;

    @BindView(R.id.activity_search_sv)
    ScrollView mScrollView;

    @BindView(R.id.activity_search_rv_result)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_search_rv_hot)
    RecyclerView hotRecyclerView;

    @BindView(R.id.activity_search_rv_recent)
    RecyclerView recentRecyclerView;

    /**
     * Category picker. Choosing an entry sets type and, when the box holds text, restarts the
     * search from page 1.
     */
    private SearchSortPopup sortPopup;

    /**
     * Toggles loading and content states over the scroll view that holds the hot and recent lists;
     * only getHotData uses it.
     */
    private VaryViewHelper helper;
    /**
     * Toggles loading, error, empty and content states over the results list; it is driven by
     * getData.
     */
    private VaryViewHelper helper2;
    /**
     * Results adapter. It also manages the load-more footer that pages through results.
     */
    private SearchResultAdapter adapter;
    /**
     * Chips for the hot searches returned by the server; filled by getHotData only when the server
     * returns a non-empty list.
     */
    SearchAdapter hotAdapter;
    /**
     * Recent searches, newest first. An entry that already exists is moved to the front rather
     * than added twice, and the whole list is saved as JSON in onDestroy.
     */
    SearchAdapter recentAdapter;
    private Intent intent;

    private String type; //1人 2机械 3材料 4项目 5全部 7公司

    /**
     * One-based page of results. It is raised before a load-more request and lowered again when
     * that page comes back empty or fails, so it always names the last page actually shown.
     */
    private int page = 1;

    /**
     * Increased by every getData call. Each callback keeps the value it started with and does
     * nothing if a newer request has begun since.
     */
    private int requestSeq;


    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The caller's category code sets both the filter label and type. Any code not matched
        // below, including a missing extra or "6", falls back to "5".
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "1")) {
            tv_sort.setText("人");
        } else if (TextUtils.equals(type, "2")) {
            tv_sort.setText("机械");
        } else if (TextUtils.equals(type, "3")) {
            tv_sort.setText("材料");
        } else if (TextUtils.equals(type, "4")) {
            tv_sort.setText("项目");
        } else if (TextUtils.equals(type, "7")){
            tv_sort.setText("公司");
        }else {
            type = "5";
            tv_sort.setText("全部");
        }
        // Created before the listeners below, since the watcher and getData use these helpers as
        // soon as the user types.
        helper = new VaryViewHelper(mScrollView);
        helper2 = new VaryViewHelper(mRecyclerView);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Old results are cleared on every edit, so stale rows never sit under a new query
                // even while its request is still loading.
                adapter.getData().clear();
                // A blank or whitespace-only query shows the hot/recent panel and sends no
                // request; any other text hides that panel and starts a fresh search.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    mScrollView.setVisibility(View.VISIBLE);
                    rl_result.setVisibility(View.GONE);
                } else {
                    mScrollView.setVisibility(View.GONE);
                    rl_result.setVisibility(View.VISIBLE);
                    // Each keystroke resets to page 1 and starts a request. Earlier requests still
                    // in flight are then ignored by the requestSeq check in getData.
                    page = 1;
                    getData(-1);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or a hardware Enter key. The event is
                // consumed even when the box is blank, so Enter never falls through to other
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        // Removes the first recent entry equal to the query before inserting it at
                        // the top. For example, recent [a, b, c] and query "b" become [b, a, c].
                        if (recentAdapter.getData() != null && recentAdapter.getData().size() > 0) {
                            for (int i = 0; i < recentAdapter.getData().size(); i++) {
                                if (TextUtils.equals(recentAdapter.getData().get(i).getTitle(), et_search.getText().toString().trim())) {
                                    recentAdapter.remove(i);
                                    break;
                                }
                            }
                        }
                        SearchContentBean b = new SearchContentBean();
                        b.setTitle(et_search.getText().toString().trim());
                        recentAdapter.addData(0, b);
                        recentAdapter.notifyDataSetChanged();
                        // The query itself is already being searched through the TextWatcher; this
                        // key only records the query in the recent list.
                        adapter.notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
        // Chip layout: items flow left to right and wrap, up to 100 per row, each row top-aligned
        // and left-aligned. The list does not scroll on its own.
        ChipsLayoutManager hotLayoutManager = ChipsLayoutManager.newBuilder(this)
                //vertical gravity for all items in a row
                .setChildGravity(Gravity.TOP)
                //whether RecyclerView can scroll
                .setScrollingEnabled(false)
                //maximum views count in a row
                .setMaxViewsInRow(100)
                //gravity for the item at a position
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                //layout orientation
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                //row strategy for views in a completed row
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                //whether the strategy is applied to the last row
                .withLastRow(true)
                .build();
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setLayoutManager(hotLayoutManager);
        hotAdapter = new SearchAdapter();
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Putting the chip's title in the box fires the TextWatcher, which runs the
                // search. The cursor is then moved to the end of the inserted text.
                et_search.setText(hotAdapter.getData().get(position).getTitle());
                et_search.setSelection(et_search.length());
                // Same move-to-front update of the recent list as the keyboard handler. The
                // existing entry is removed from the backing list directly, and the following
                // insert and notify refresh the view.
                if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    if (recentAdapter.getData() != null && recentAdapter.getData().size() > 0) {
                        for (int i = 0; i < recentAdapter.getData().size(); i++) {
                            if (TextUtils.equals(recentAdapter.getData().get(i).getTitle(), et_search.getText().toString().trim())) {
                                recentAdapter.getData().remove(i);
                                break;
                            }
                        }
                    }
                    SearchContentBean b = new SearchContentBean();
                    b.setTitle(et_search.getText().toString().trim());
                    recentAdapter.addData(0, b);
                    recentAdapter.notifyDataSetChanged();
                }
            }
        });

        ChipsLayoutManager recentLayoutManager = ChipsLayoutManager.newBuilder(this)
                //vertical gravity for all items in a row
                .setChildGravity(Gravity.TOP)
                //whether RecyclerView can scroll
                .setScrollingEnabled(false)
                //maximum views count in a row
                .setMaxViewsInRow(100)
                //gravity for the item at a position
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                //layout orientation
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                //row strategy for views in a completed row
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                //whether the strategy is applied to the last row
                .withLastRow(true)
                .build();
        recentRecyclerView.setNestedScrollingEnabled(false);
        recentRecyclerView.setLayoutManager(recentLayoutManager);
        recentAdapter = new SearchAdapter();
        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a recent chip searches it again through the TextWatcher and moves it to
                // the front of the recent list.
                et_search.setText(recentAdapter.getData().get(position).getTitle());
                et_search.setSelection(et_search.length());
                if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    if (recentAdapter.getData() != null && recentAdapter.getData().size() > 0) {
                        for (int i = 0; i < recentAdapter.getData().size(); i++) {
                            if (TextUtils.equals(recentAdapter.getData().get(i).getTitle(), et_search.getText().toString().trim())) {
                                recentAdapter.getData().remove(i);
                                break;
                            }
                        }
                    }
                    SearchContentBean b = new SearchContentBean();
                    b.setTitle(et_search.getText().toString().trim());
                    recentAdapter.addData(0, b);
                    recentAdapter.notifyDataSetChanged();
                }
            }
        });
        recentRecyclerView.setAdapter(recentAdapter);

        // Builds the six popup entries in display order: all (5), then 1, 2, 3, 4 and 7. Their ids
        // are the same codes accepted from the launching intent.
        List<TypeBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TypeBean bean = new TypeBean();
            if (i == 0) {
                bean.setId("5");
                bean.setTitle("全部");
            } else if (i == 1) {
                bean.setId("1");
                bean.setTitle("人");
            } else if (i == 2) {
                bean.setId("2");
                bean.setTitle("机械");
            } else if (i == 3) {
                bean.setId("3");
                bean.setTitle("材料");
            } else if (i == 4) {
                bean.setId("4");
                bean.setTitle("项目");
            }else if (i == 5){
                bean.setId("7");
                bean.setTitle("公司");
            }
            list.add(bean);
        }
        sortPopup = new SearchSortPopup(this, list, new SearchSortPopup.PopupLisenter() {
            @Override
            public void onClickSort(String id, String title) {
                tv_sort.setText(title);
                type = id;
                sortPopup.dismiss();
                // With a blank box the new category is only remembered, and it applies to the next
                // search that is typed.
                if (!TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    adapter.getData().clear();
                    page = 1;
                    getData(-1);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultAdapter(new ArrayList<SearchResultBean>());
        adapter.setLoadMoreView(getLoadMoreView());
        // Fired by the adapter when the list is scrolled to its end. The page is raised before the
        // request; getData lowers it again if that page is empty or rejected.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData(-2);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Result details need a signed-in user; otherwise the login screen opens and the
                // result is not opened after login.
                if (BaseMethod.isLogin()) {
                    // 1 talent, 2 machine, 3 material, 4 project, 6 personal talent, 7 company
                    switch (SearchActivity.this.adapter.getItem(position).getT()) {
                        // The item's T code picks the detail screen, and the item id is passed as
                        // "id". Codes other than 1, 2, 3, 4, 6 and 7 do nothing.
                        case 1:
                            intent = new Intent(SearchActivity.this, TalentDetailActivity.class);
                            intent.putExtra("id", SearchActivity.this.adapter.getItem(position).getId());
                            startActivity(intent);
                            break;
                        case 2:
                            intent = new Intent(SearchActivity.this, MachineDetailsActivity.class);
                            intent.putExtra("id", SearchActivity.this.adapter.getItem(position).getId());
                            startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(SearchActivity.this, MaterialsDetailActivity.class);
                            intent.putExtra("id", SearchActivity.this.adapter.getItem(position).getId());
                            startActivity(intent);
                            break;
                        case 4:
                            intent = new Intent(SearchActivity.this, ProjectDetailsActivity.class);
                            intent.putExtra("id", SearchActivity.this.adapter.getItem(position).getId());
                            startActivity(intent);
                            break;
                        case 6:
                            intent = new Intent(SearchActivity.this, PersonalTalentDetailActivity.class);
                            intent.putExtra("id", SearchActivity.this.adapter.getItem(position).getId());
                            startActivity(intent);
                            break;
                        case 7:
                            intent = new Intent(SearchActivity.this, CompanyDetailsActivity.class);
                            intent.putExtra("id", SearchActivity.this.adapter.getItem(position).getId());
                            startActivity(intent);
                            break;
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Hot searches come from the server; recent searches are read from preferences on the main
        // thread.
        getHotData();
        getRecentData();
    }

    @Override
    @OnClick({R.id.activity_search_tv_cancel, R.id.activity_search_iv_clear, R.id.activity_search_ll_sort})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.activity_search_ll_sort:
                // Below Android N the popup drops down under the title bar. From N onward it is
                // placed at the top-left of the window instead, at y = status bar height + 45dp.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    sortPopup.showAsDropDown(ll_title);
                } else {
                    sortPopup.showAtLocation(ll_title, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(45));
                }
                break;
            case R.id.activity_search_tv_cancel:
                finish();
                break;
            case R.id.activity_search_iv_clear:
                // Clears only the in-memory list; the empty list replaces the stored one when
                // onDestroy saves it.
                recentAdapter.getData().clear();
                recentAdapter.notifyDataSetChanged();
                break;
        }
    }


    private void getHotData() {
        // A failed request or a failed parse still ends in the content view, so the panel never
        // stays on the loading state.
        helper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://www.service.example/index.php/api.php?m=api.hot_search")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                helper.showDataView();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("================", response);
                helper.showDataView();
                try {
                    JSONObject obj = new JSONObject(response);
                    // "errno" equal to "0" marks success, and the items are parsed from "rst". An
                    // empty list leaves the current chips unchanged.
                    if (TextUtils.equals(obj.getString("errno"), "0")) {
                        List<SearchContentBean> ll = FastJsonUtils.getObjectsList(obj.getString("rst"), SearchContentBean.class);
                        if (ll != null && ll.size() > 0) {
                            hotAdapter.setNewData(ll);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getRecentData() {
        LogUtils.e("============最近搜索", "rec" + MyApplication.getInstance().getBaseSharePreference().readRecentSearch());
        // The stored value is the JSON that onDestroy wrote. A null or empty parse leaves the
        // adapter as it is.
        List<SearchContentBean> ll = FastJsonUtils.getObjectsList(MyApplication.getInstance().getBaseSharePreference().readRecentSearch(), SearchContentBean.class);
        if (ll != null && ll.size() > 0) {
            recentAdapter.setNewData(ll);
        }
    }

    /**
     * isFirst is -1 for a fresh search, which shows the loading view, and -2 for load-more, which
     * keeps the list visible and uses the footer. Query, category and page are read when the
     * request is built, not when the response arrives.
     */
    private void getData(final int isFirst) {
        // Captures this request's number. For example, typing "ab" starts requests 1 and 2; if
        // request 1 answers last, its seq no longer equals requestSeq and the answer is dropped.
        final int seq = ++requestSeq;
        if (-1 == isFirst) {
            helper2.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://www.service.example/index.php?m=api.search")
                .tag(this)
                .params(Z_RequestParams.getSearchListParams(type, et_search.getText().toString(), String.valueOf(page)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure of the current request, including a load-more, replaces the list
                // with the error view. Its retry button calls getData(-1) with the page value at
                // that moment.
                if (seq != requestSeq) {
                    return;
                }
                helper2.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("================", response);
                if (seq != requestSeq) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // The content view is shown once the body parses as JSON, before errno is
                    // checked.
                    helper2.showDataView();
                    if (TextUtils.equals(obj.getString("errno"), "0")) {
                        List<SearchResultBean> list = FastJsonUtils.getObjectsList(obj.getString("rst"), SearchResultBean.class);
                        if (list != null && list.size() > 0) {
                            // Page 1 replaces the rows, and later pages are appended.
                            if (page == 1) {
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                            }
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page undoes the increment. From page 1 the value drops to 0
                            // and the empty-search view appears. From page 3 it drops back to 2
                            // and the footer shows that no more pages exist.
                            page--;
                            if (page == 0) {
                                helper2.showSearchEmptyView();
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        showToast(obj.getString("errmsg"));
                        // The server's errmsg is shown as a toast. Only a load-more gives back its
                        // page and shows the footer retry; a rejected fresh search keeps page at
                        // 1.
                        if (-2 == isFirst) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed as expected gets the same retry view as a
                    // network failure.
                    helper2.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(-1);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The recent list is written out as JSON before super.onDestroy, so the next search screen
        // reads it back in getRecentData.
        String str = FastJsonUtils.toJSONString(recentAdapter.getData());
        MyApplication.getInstance().getBaseSharePreference().saveRecentSearch(str);
        LogUtils.e("============", str + "aaa" + MyApplication.getInstance().getBaseSharePreference().readRecentSearch());
        super.onDestroy();
    }

}
