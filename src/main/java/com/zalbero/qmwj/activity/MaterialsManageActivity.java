/*
 * Shows material listings as ViewPager tabs, one MaterialsFragment per tab, with a sort popup
 * whose categories come from the server. onCreate reads jump_type: "1" gives two tabs with types
 * "1" and "2". Any other value, including a missing extra, gives three tabs with types "4", "5"
 * and "3", plus an Edit/Cancel title button that switches edit mode on every fragment. The
 * category chosen in the popup is stored per tab in classid, indexed by current. It is written
 * into that fragment's argument bundle under "classid", and then the fragment's setData is called.
 * The category list is loaded silently at start. If it is still empty when the sort row is tapped,
 * it is reloaded with a progress dialog and the popup opens on success.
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

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.fragment.MyFragmentAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.event.CommonListEvent;
import com.zalbero.qmwj.fragment.MaterialsFragment;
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

public class MaterialsManageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_materials_tl)
    TabLayout mTabLayout;
    @BindView(R.id.activity_materials_vp)
    ViewPager viewPager;
    /**
     * mTitles, mFragments, typeid and classid are parallel arrays of the same length, indexed by
     * tab position.
     */
    private String[] mTitles;
    private Fragment[] mFragments;
    private MyFragmentAdapter adapter;
    private String jump_type;
    @BindView(R.id.activity_material_tv_sort)
    TextView tv_sort;
    @BindView(R.id.activity_material_iv_sort)
    ImageView iv_sort;

    private SortPopup sortPopup;
    /**
     * Index of the selected page. It starts at 0 and is updated only in onPageSelected, and it
     * selects the slot in classid and mFragments that the popup callbacks change.
     */
    private int current = 0; // 当前Fragment
    /**
     * The same list object is passed to SortPopup and is later refilled in place with clear and
     * addAll rather than replaced. Its size decides whether a tap on the sort row opens the popup
     * or reloads.
     */
    List<TypeBean> sortList = new ArrayList<>();
    private String[] typeid;
    /**
     * Selected category per tab. An empty string means no filter and turns the sort indicator off.
     */
    private String[] classid;
    private String city;
    private String cityid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // getStringExtra returns null if the extra is absent. "1".equals(null) is false, so that
        // case gets the three-tab layout.
        jump_type = getIntent().getStringExtra("jump_type");
        titleBar.setTitle("材料");
        titleBar.leftBack(this);

        city = MyApplication.getInstance().getBaseSharePreference().readSelectCity();
        cityid = MyApplication.getInstance().getBaseSharePreference().readSelectCityID();

        // For example, jump_type "1" builds tabs 0 and 1 with types "1" and "2". Anything else
        // builds tabs 0 to 2 with types "4", "5" and "3".
        if (!"1".equals(jump_type)) {
            mFragments = new Fragment[3];
            mTitles = new String[]{"供应", "采购", "材料库"};
            classid = new String[]{"", "", ""};
            typeid = new String[]{"4", "5", "3"};
            titleBar.setRightText("编辑");
            titleBar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle is decided by the button's current text. The loops run to
                    // mTitles.length, which equals mFragments.length, and cast every entry to
                    // MaterialsFragment.
                    if (TextUtils.equals(titleBar.getRightText(), "编辑")) {
                        titleBar.setRightText("取消");
                        for (int i = 0; i < mTitles.length; i++) {
                            MaterialsFragment mFragment = (MaterialsFragment) mFragments[i];
                            mFragment.setEditable(true);
                        }
                    } else {
                        titleBar.setRightText("编辑");
                        for (int i = 0; i < mTitles.length; i++) {
                            MaterialsFragment mFragment = (MaterialsFragment) mFragments[i];
                            mFragment.setEditable(false);
                        }
                    }

                }
            });
        } else {
            mFragments = new Fragment[2];
            mTitles = new String[]{"供应", "采购"};
            classid = new String[]{"", ""};
            typeid = new String[]{"1", "2"};
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                sortPopup.setClassid(classid[current]);
                if (!TextUtils.isEmpty(classid[current])) {
                    setSelectStatues(true);
                } else {
                    setSelectStatues(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // configViews fills mFragments, so it must run after the arrays above are created for the
        // chosen layout.
        configViews();

        sortPopup = new SortPopup(this, sortList, new SortPopup.PopupLisenter() {
            @Override
            public void onClickSort(String classid) {

            }

            @Override
            public void onReset() {
                classid[current] = "";
                sortPopup.setClassid(classid[current]);
                // getArguments returns the bundle set in configViews, so this updates the values
                // stored there for the fragment.
                mFragments[current].getArguments().putString("classid", classid[current]);
                MaterialsFragment fragment = (MaterialsFragment) mFragments[current];
                fragment.setData();
            }

            @Override
            public void onConfirm(String classId) {
                // Stores the confirmed category for the current tab only, so other tabs keep their
                // own filters.
                classid[current] = classId;
                sortPopup.setClassid(classid[current]);
                mFragments[current].getArguments().putString("classid", classid[current]);
                MaterialsFragment fragment = (MaterialsFragment) mFragments[current];
                fragment.setData();
            }
        }, false);

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sortPopup.setClassid(classid[current]);
                if (!TextUtils.isEmpty(classid[current])) {
                    setSelectStatues(true);
                } else {
                    setSelectStatues(false);
                }
            }
        });

        // This silent load passes false, so it shows no progress, toast or popup.
        getData(false);
    }

    @OnClick({R.id.activity_materials_ll_sort})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_materials_ll_sort:
                // For example, a tap before the first load has filled sortList calls
                // getData(true), which opens the popup itself once the data arrives.
                if (sortList.size() > 0) {
                    setSelectStatues(true);
                    // Below API 24 the popup drops down under the tab layout. From API 24 it is
                    // placed in titleBar's window at x 0, with y equal to the status bar height
                    // plus 95dp.
                    if (Build.VERSION.SDK_INT < 24) {
                        sortPopup.showAsDropDown(mTabLayout);
                    } else {
                        sortPopup.showAtLocation(titleBar, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(95));
                    }
                } else {
                    getData(true);
                }
                break;
        }
    }

    private void configViews() {
        // Each fragment gets its type, jump_type, its position as a string under "index", and the
        // city read in onCreate.
        for (int i = 0; i < mTitles.length; i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", typeid[i]);
            mBundle.putString("jump_type", jump_type);
            mBundle.putString("index", "" + i);
            mBundle.putString("city", city);
            MaterialsFragment mFragment = new MaterialsFragment();
            mFragment.setArguments(mBundle);
            mFragments[i] = mFragment;
        }
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps every tab's fragment alive (there are at most three), so none of them
        // is destroyed when the user moves to a distant tab.
        viewPager.setOffscreenPageLimit(3);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }

    /**
     * isProgress marks a user-started load. Only such a load shows and hides the progress dialog,
     * opens the popup, and toasts the server's "msg" on failure.
     */
    private void getData(final boolean isProgress) {
        if (isProgress) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        // The request is tagged with this activity, which lets onDestroy cancel it.
        OkHttpUtils.post().url("https://www.server.example/index.php?m=api.getTwoClassList").tag(this)
                .addParams("kid", "3386")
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
                            // Only status "1" counts as success. A null or empty "list" leaves the
                            // previous sortList unchanged.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                String listjson = obj.getString("list");
                                List<TypeBean> objList = FastJsonUtils.getObjectsList(listjson, TypeBean.class);
                                if (objList != null && objList.size() > 0) {
                                    sortList.clear();
                                    sortList.addAll(objList);
                                    if (isProgress) {
                                        setSelectStatues(true);
                                        if (Build.VERSION.SDK_INT < 24) {
                                            sortPopup.showAsDropDown(mTabLayout);
                                        } else {
                                            sortPopup.showAtLocation(titleBar, Gravity.NO_GRAVITY, 0, UIUtils.getStatusBarHeight() + UIUtils.dp2px(95));
                                        }
                                    }
                                }
                            } else {
                                if (isProgress) {
                                    showToast(obj.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Subscribe
    public void materialsListThread(CommonListEvent event) {
        titleBar.setRightText("编辑");
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate. Cancelling the tag stops pending
        // getData requests from calling back into this activity.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void setSelectStatues(boolean isSelect) {
        // The label and icon are toggled together, so both always show the same selected state.
        tv_sort.setSelected(isSelect);
        iv_sort.setSelected(isSelect);
    }
}
