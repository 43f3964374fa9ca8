/*
 * Shows a tabbed pager of MechanicsFragment lists whose tab set depends on the "jump_type" extra:
 * "1" gives four tabs with type ids "1" to "4", and any other value gives five tabs with ids "6"
 * to "9" and "5", plus an edit toggle in the title bar. A sort popup, filled with the class list
 * fetched by getData, lets the user pick a class id for the tab on screen. The choice is stored in
 * classid[current], written into that fragment's arguments, and the fragment is reloaded through
 * setData. The arrays mTitles, classid, typeid and mFragments are aligned by pager position, and
 * current tracks the page shown. The EventBus registration in onCreate is paired with
 * unregistering in onDestroy, which also cancels requests tagged with this activity.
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
import com.zalbero.qmwj.fragment.MechanicsFragment;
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

/**
 * 机械管理
 */
public class MachineryManagementActivity extends BaseActivity implements View.OnClickListener {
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

    /**
     * Read from the launching intent; the value "1" selects the four-tab layout and removes the
     * edit toggle.
     */
    private String jump_type;
    private String[] mTitles;
    /**
     * Filter chosen per tab, where an empty string means no filter; its length equals mTitles.
     */
    private String[] classid;
    /**
     * Per-tab value passed to each fragment as its "type" argument.
     */
    private String[] typeid;
    private Fragment[] mFragments;
    private MyFragmentAdapter adapter;
    /**
     * Index of the visible page, used by the popup callbacks to pick which classid slot and
     * fragment to change.
     */
    private int current = 0;
    private SortPopup sortPopup;
    /**
     * Handed to SortPopup at construction; getData clears and refills this same list instead of
     * replacing it. A non-empty list lets the sort button open the popup without a new fetch.
     */
    List<TypeBean> sortList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        ButterKnife.bind(this);
        // Registered here so materialsListThread receives CommonListEvent.
        EventBus.getDefault().register(this);
        jump_type = getIntent().getStringExtra("jump_type");
        if (TextUtils.equals("1", jump_type)) titleBar.setTitle("机械");
        else titleBar.setTitle("机械管理");
        titleBar.leftBack(this);
        // Only the five-tab mode gets the edit toggle. Each click flips the label between "编辑" and
        // "取消" and sets every fragment's editable flag to match. The casts hold because
        // configViews fills every slot with a MechanicsFragment.
        if (!"1".equals(jump_type)) {
            mFragments = new Fragment[5];
            mTitles = new String[]{"采购", "出售", "出租", "求租", "机械库"};
            classid = new String[]{"", "", "", "", ""};
            typeid = new String[]{"6", "7", "8", "9","5"};
            titleBar.setRightText("编辑");
            titleBar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.equals(titleBar.getRightText(), "编辑")) {
                        titleBar.setRightText("取消");
                        for (int i = 0; i < mTitles.length; i++) {
                            ((MechanicsFragment) mFragments[i]).setEditable(true);
                        }
                    } else {
                        titleBar.setRightText("编辑");
                        for (int i = 0; i < mTitles.length; i++) {
                            ((MechanicsFragment) mFragments[i]).setEditable(false);
                        }
                    }
                }
            });
        } else {
            mFragments = new Fragment[4];
            mTitles = new String[]{"采购", "出售", "出租", "求租"};
            classid = new String[]{"", "", "", ""};
            typeid = new String[]{"1", "2", "3", "4"};
        }
        // On a page change, current moves and the popup is given that tab's own class id, so each
        // tab keeps its own filter. For example, switching to a tab whose classid is "" turns the
        // sort highlight off.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                sortPopup.setClassid(classid[current]);
                if (!TextUtils.isEmpty(classid[current])) setSelectStatues(true);
                else setSelectStatues(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must come after the arrays above are sized, since it fills mFragments by index up to
        // mTitles.length.
        configViews();
        sortPopup = new SortPopup(this, sortList, new SortPopup.PopupLisenter() {
            @Override
            public void onClickSort(String classId) {
            }

            @Override
            public void onReset() {
                // Clears only the current tab's filter. The value is put into the existing
                // arguments Bundle, so the "type" and "jump_type" entries set in configViews are
                // kept.
                classid[current] = "";
                sortPopup.setClassid(classid[current]);
                mFragments[current].getArguments().putString("classid", classid[current]);
                ((MechanicsFragment) mFragments[current]).setData();
            }

            @Override
            public void onConfirm(String classId) {
                // Same path as onReset, but it stores the class id picked in the popup.
                classid[current] = classId;
                sortPopup.setClassid(classid[current]);
                mFragments[current].getArguments().putString("classid", classid[current]);
                ((MechanicsFragment) mFragments[current]).setData();
            }
        }, false);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Opening the popup turns the highlight on, so on dismiss it is set again from
                // whether a filter was actually kept.
                sortPopup.setClassid(classid[current]);
                if (!TextUtils.isEmpty(classid[current])) setSelectStatues(true);
                else setSelectStatues(false);
            }
        });
        // Silent prefetch, so the first tap on sort can usually open the popup at once.
        getData(false);
    }

    @OnClick(R.id.activity_materials_ll_sort)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_materials_ll_sort:
                // With the list loaded, the popup opens directly; otherwise getData(true) fetches
                // it with a progress dialog and opens the popup on success.
                if (sortList.size() > 0) {
                    setSelectStatues(true);
                    // Below Android N the popup drops down under the tab strip. From N up it is
                    // placed at x 0 and y equal to the status bar height plus 95dp.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        sortPopup.showAsDropDown(mTabLayout);
                    } else {
                        sortPopup.showAtLocation(titleBar, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(95));
                    }
                } else getData(true);
                break;
        }
    }

    private void configViews() {
        // Each fragment starts with its tab's "type" and the activity's jump_type and no "classid"
        // entry.
        for (int i = 0; i < mTitles.length; i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", typeid[i]);
            mBundle.putString("jump_type", jump_type);
            MechanicsFragment mFragment = new MechanicsFragment();
            mFragment.setArguments(mBundle);
            mFragments[i] = mFragment;
        }
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(adapter);
        // A limit of 5 pages on each side covers every tab in both modes, so no tab's fragment is
        // torn down while switching.
        viewPager.setOffscreenPageLimit(5);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * With isProgress true, the call was started by the user: it shows a progress dialog, toasts
     * the server "msg" on failure, and opens the popup when data arrives. With false, network
     * errors and non-success statuses are ignored silently.
     */
    private void getData(final boolean isProgress) {
        if (isProgress) {
            CustomProgress.show(MachineryManagementActivity.this, "加载中...", true, null);
        }
        OkHttpUtils.post()
                .url("https://www.server.example/index.php?m=api.getTwoClassList")
                .tag(MachineryManagementActivity.this)
                .addParams("kid", "3533")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isProgress) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isProgress) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            LogUtils.e("================", response);
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" counts as success; a null or empty list leaves
                            // sortList as it was, and JSON errors are only printed.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<TypeBean> objList = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                                if (objList != null && objList.size() > 0) {
                                    sortList.clear();
                                    sortList.addAll(objList);
                                    if (isProgress) {
                                        setSelectStatues(true);
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                            sortPopup.showAsDropDown(mTabLayout);
                                        } else
                                            sortPopup.showAtLocation(titleBar, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(95));
                                    }
                                }
                            } else if (isProgress) showToast(obj.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    /**
     * Any CommonListEvent resets the title label to "编辑"; the fragments' editable flags are left
     * unchanged here.
     */
    @Subscribe
    public void materialsListThread(CommonListEvent event) {
        titleBar.setRightText("编辑");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels pending requests made with this activity as their tag in getData, so their
        // callbacks do not run on a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Sets the selected state of the sort text and icon together, so both reflect whether the
     * current tab has a filter.
     */
    private void setSelectStatues(boolean isSelect) {
        tv_sort.setSelected(isSelect);
        iv_sort.setSelected(isSelect);
    }
}
