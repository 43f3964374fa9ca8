/*
 * Shows the user's projects in three tabs, each a ProjectFragment in a ViewPager, with one sort
 * popup that filters the current tab by a category id. The category list is fetched from the
 * server on start without a spinner. It is fetched again, with a spinner, if the user opens the
 * sort control before the list has arrived. Each tab keeps its own filter in classid, indexed by
 * current. The popup callbacks write that filter into the tab fragment's arguments and ask the
 * fragment to reload. Tabs other than the first show an edit toggle in the title bar, which
 * switches the editable mode of fragments 1 and 2 together.
 */
package com.zalbero.qmwj.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.fragment.MyFragmentAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.event.CommonListEvent;
import com.zalbero.qmwj.fragment.ProjectFragment;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.popup.SortPopup;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectManagementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index of the selected tab. Every popup callback reads and writes classid and mFragments at
     * this index.
     */
    private int current = 0;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_materials_tl)
    TabLayout mTabLayout;
    @BindView(R.id.activity_materials_vp)
    ViewPager viewPager;
    @BindView(R.id.activity_material_tv_sort)
    TextView tv_sort;
    @BindView(R.id.activity_material_iv_sort)
    ImageView iv_sort;

    private MyFragmentAdapter adapter;
    private String mTitles[] = new String[]{"我参与的", "我发布的",  "项目库"};
    /**
     * Runs parallel to mTitles, holding one category filter per tab. An empty string means the tab
     * is unfiltered.
     */
    private String classid[] = new String[]{"", "", ""};
    private SortPopup sortPopup;

    /**
     * Filled by configViews. It is sized from mTitles, so both arrays have the same length.
     */
    private Fragment mFragments[] = new Fragment[mTitles.length];

    /**
     * Category list for the popup. getData refills it in place with clear and addAll, so this is
     * the same list object that was handed to SortPopup in onCreate.
     */
    List<TypeBean> sortList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. commonListThread receives events only
        // between those two calls.
        EventBus.getDefault().register(this);
        titleBar.setTitle("项目");
        titleBar.leftBack(this);
        titleBar.setRightText("编辑");
        titleBar.setRightTextViewVisibility(View.GONE);
        // This first page listener keeps current and the popup's selected id in step with the
        // page. It also lights the sort control when the new tab has a filter. configViews adds a
        // second listener for the title bar.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                sortPopup.setClassid(classid[current]);
                if (!TextUtils.isEmpty(classid[current]))
                    setSelectStatues(true);
                else setSelectStatues(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // configViews fills mFragments, which the popup callbacks below index into.
        configViews();
        // The popup receives sortList while it is still empty. The first getData call fills it
        // afterwards.
        sortPopup = new SortPopup(this, sortList, new SortPopup.PopupLisenter() {
            @Override
            public void onClickSort(String sort) {

            }

            @Override
            public void onReset() {
                // Example: on tab 2 with filter "12", classid[2] becomes empty, the popup and the
                // fragment's "classid" argument are both cleared, and setData reloads that tab
                // without a filter.
                classid[current] = "";
                sortPopup.setClassid(classid[current]);
                // getArguments returns the Bundle attached in configViews, so the change is made
                // in place and setData is then called on the same fragment.
                mFragments[current].getArguments().putString("classid", classid[current]);
                ((ProjectFragment) mFragments[current]).setData();
            }

            @Override
            public void onConfirm(String classId) {
                // Same steps as onReset, but the id chosen in the popup is stored.
                classid[current] = classId;
                sortPopup.setClassid(classid[current]);
                mFragments[current].getArguments().putString("classid", classid[current]);
                ((ProjectFragment) mFragments[current]).setData();
            }

        }, false);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, its id is reset to the saved filter of the current tab.
                // The highlight then follows that filter, which clears the highlight set on
                // opening if the tab has no filter.
                sortPopup.setClassid(classid[current]);
                if (!TextUtils.isEmpty(classid[current]))
                    setSelectStatues(true);
                else setSelectStatues(false);
            }
        });
        // Passing false loads the list quietly: no spinner, no popup and no error toast.
        getData(false);
    }

    @Override
    @OnClick(R.id.activity_materials_ll_sort)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_materials_ll_sort:
                // With the list loaded, the popup opens at once. Otherwise getData(true) fetches
                // the list with a spinner and opens the popup itself on success.
                if (sortList.size() > 0) {
                    tv_sort.setSelected(true);
                    iv_sort.setSelected(true);
                    // Below API 24, the popup drops down under the tab row. From API 24 on, it is
                    // placed at an absolute y offset equal to the status bar height plus 94 dp, in
                    // the window holding titleBar.
                    if (Build.VERSION.SDK_INT < 24) {
                        setSelectStatues(true);
                        sortPopup.showAsDropDown(mTabLayout);
                    } else {
                        sortPopup.showAtLocation(titleBar, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(94));
                    }
                } else
                    getData(true);
                break;
        }
    }

    private void configViews() {
        for (int i = 0; i < mTitles.length; i++) {
            Bundle mBundle = new Bundle();
            // Each fragment gets type i + 2, so tabs 0, 1 and 2 pass types 2, 3 and 4. No
            // "classid" key is set here, so it stays absent until a filter is confirmed or reset.
            mBundle.putString("type", String.valueOf(i + 2));
            ProjectFragment mFragment = new ProjectFragment();
            mFragment.setArguments(mBundle);
            mFragments[i] = mFragment;
        }
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);

        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three pages retained, so each mFragments entry
        // stays in place while the user switches tabs.
        viewPager.setOffscreenPageLimit(mTitles.length);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);


        // Second page listener, for the title bar. Tabs 1 and 2 show the right text with an edit
        // toggle, and tab 0 hides it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position != 0) {
                    titleBar.setRightTextViewVisibility(View.VISIBLE);
                    // The click listener is installed again on each selection of tab 1 or 2. The
                    // label is not reset here, so its state carries over between those two tabs.
                    titleBar.setRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label doubles as the state. "编辑" switches fragments 1 and 2 into
                            // edit mode and shows "取消"; any other label switches them back. The
                            // loop starts at 1, so fragment 0 is never made editable here.
                            if (TextUtils.equals(titleBar.getRightText(), "编辑")) {
                                titleBar.setRightText("取消");
                                for (int i = 1; i < mTitles.length; i++) {
                                    ((ProjectFragment) mFragments[i]).setEditable(true);
                                }
                            } else {
                                titleBar.setRightText("编辑");
                                for (int i = 1; i < mTitles.length; i++) {
                                    ((ProjectFragment) mFragments[i]).setEditable(false);
                                }
                            }
                        }
                    });
                } else if (position == 0) {
                    // Moving to tab 0 hides the toggle and turns edit mode off on fragment 0 only.
                    // Fragments 1 and 2 and the label keep their state.
                    titleBar.setRightTextViewVisibility(View.GONE);
                    ((ProjectFragment) mFragments[0]).setEditable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getData(final boolean isProgress) {
        if (isProgress)
            CustomProgress.show(this, "加载中...", true, null);
        // The request is tagged with the activity, so onDestroy can cancel it through cancelTag.
        OkHttpUtils
                .post()
                .url("https://www.app-server.example/index.php?m=api.getTwoClassList")
                .tag(this)
                .addParams("kid", "3385")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are silent. Only the spinner, if it was shown, is removed.
                        if (isProgress)
                            CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The spinner is hidden before parsing, so it is also cleared when the
                        // response cannot be parsed.
                        if (isProgress)
                            CustomProgress.hideProgress();
                        try {
                            LogUtils.e("================", response);
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" counts as success. An empty list leaves sortList as
                            // it was, and in that case the popup is not opened.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<TypeBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                                if (objList != null && objList.size() > 0) {
                                    sortList.clear();
                                    sortList.addAll(objList);
                                    if (isProgress) {
                                        setSelectStatues(true);
                                        if (Build.VERSION.SDK_INT < 24) {
                                            sortPopup.showAsDropDown(mTabLayout);
                                        } else {
                                            sortPopup.showAtLocation(titleBar, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(94));
                                        }
                                    }
                                }
                            } else if (isProgress)
                                showToast(obj.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On a CommonListEvent the toggle label goes back to "编辑". The fragments' edit mode is not
     * changed here.
     */
    @Subscribe
    public void commonListThread(CommonListEvent event) {
        titleBar.setRightText("编辑");
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from the bus and cancelling the tagged requests stop events and late
        // responses from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Sets the selected state on both the sort text and its icon, which together form the sort
     * control's highlight.
     */
    private void setSelectStatues(boolean isSelect) {
        tv_sort.setSelected(isSelect);
        iv_sort.setSelected(isSelect);
    }
}
