/*
 * Shows two tabbed MaterialsFragment lists in a ViewPager, each given a type id of "1" or "2", its
 * tab index, the saved city id and the jump_type extra. Categories fetched by getData fill
 * sortList for a SortPopup. Confirming a category stores its class id for the current tab, puts it
 * into that fragment's arguments and calls setData to reload. The current field, set on each page
 * change, tells the popup callbacks which tab they act on. Returning from SelectCityActivity
 * passes the new city id to both fragments.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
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
import com.zalbero.qmwj.fragment.MaterialsFragment;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.popup.SortPopup;
import com.zalbero.qmwj.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeMaterialActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.home_activity_materials_tl)
    TabLayout mTabLayout;
    @BindView(R.id.home_activity_materials_vp)
    ViewPager viewPager;
    private MyFragmentAdapter adapter;
    private Fragment[] mFragments;
    private String[] mTitles;
    /**
     * Holds one class id per tab, in the same order as mTitles and mFragments. An empty value
     * means no filter for that tab and leaves the sort label unhighlighted.
     */
    private String[] classid;
    private String[] typeid;

    private String city;
    private String cityid;
    /**
     * Holds the index of the shown page; the popup callbacks read it to choose which classid slot
     * and which fragment to update.
     */
    private int current = 0;
    private String jump_type;
    @BindView(R.id.activity_material_tv_city)
    TextView tv_city;
    @BindView(R.id.activity_material_tv_sort)
    TextView tv_sort;
    @BindView(R.id.activity_material_iv_sort)
    ImageView iv_sort;
    private SortPopup sortPopup;
    /**
     * This list is given to SortPopup at construction, and getData clears and refills it rather
     * than assigning a new list. When it is empty, a sort click triggers a fetch instead of
     * opening the popup.
     */
    List<TypeBean> sortList = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to pick out the city picker's reply.
     */
    private int chosecityRCode = 35;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_material);
        ButterKnife.bind(this);
        jump_type = getIntent().getStringExtra("jump_type");
        city = MyApplication.getInstance().getBaseSharePreference().readSelectCity();
        cityid = MyApplication.getInstance().getBaseSharePreference().readSelectCityID();
        tv_city.setText(city);
        mFragments = new Fragment[2];
        mTitles = new String[]{"供应", "采购"};
        classid = new String[]{"", ""};
        typeid = new String[]{"1", "2"};

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                // Loads the new tab's own filter into the popup and highlights the sort label only
                // when that filter is non-empty.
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

        // configViews needs mTitles, typeid and jump_type already set, because it builds each
        // fragment's arguments from them.
        configViews();
        sortPopup = new SortPopup(this, sortList, new SortPopup.PopupLisenter() {
            @Override
            public void onClickSort(String classid) {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onConfirm(String classId) {
                // Saves the choice for the visible tab only. The fragment's current arguments
                // Bundle is changed in place so that setData picks up the new classid.
                HomeMaterialActivity.this.classid[current] = classId;
                sortPopup.setClassid(HomeMaterialActivity.this.classid[current]);
                mFragments[current].getArguments().putString("classid", HomeMaterialActivity.this.classid[current]);
                ((MaterialsFragment) mFragments[current]).setData();
            }
        }, false);
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the popup to the current tab's stored class id and sets the highlight
                // from it. The highlight turned on when the popup opened therefore goes off when
                // no filter is stored.
                sortPopup.setClassid(HomeMaterialActivity.this.classid[current]);

                if (!TextUtils.isEmpty(HomeMaterialActivity.this.classid[current])) {
                    setSelectStatues(true);
                } else {
                    setSelectStatues(false);
                }
            }
        });
        // Quiet first fetch: with false it shows no dialog, opens no popup and shows no toast on
        // failure.
        getData(false);
    }

    @Override
    @OnClick({R.id.left_layout, R.id.activity_home_material_tv, R.id.activity_home_material_ll_city, R.id.home_activity_materials_ll_sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.activity_home_material_tv:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
            case R.id.activity_home_material_ll_city:
                Intent chosecity = new Intent(HomeMaterialActivity.this, SelectCityActivity.class);
                chosecity.putExtra("type", "4");
                startActivityForResult(chosecity, chosecityRCode);
                break;
            case R.id.home_activity_materials_ll_sort:
                // Opens the popup directly when categories exist; otherwise getData(true) shows a
                // dialog and opens the popup after a successful, non-empty fetch.
                if (sortList.size() > 0) {
                    setSelectStatues(true);
                    // Before API 24 the popup is anchored under the tab strip. Later versions
                    // place it at x 0 and y equal to the status bar height plus 95dp.
                    if (Build.VERSION.SDK_INT < 24) {
                        sortPopup.showAsDropDown(mTabLayout);
                    } else {
                        sortPopup.showAtLocation(tv_city, Gravity.NO_GRAVITY, 0,
                                UIUtils.getStatusBarHeight() + UIUtils.dp2px(95));
                    }
                } else {
                    getData(true);
                }
                break;
            default:
                break;
        }
    }

    private void configViews() {

        for (int i = 0; i < mTitles.length; i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", typeid[i]);
            mBundle.putString("jump_type", jump_type);
            // Passes the tab position as a string, so the first tab gets "0" and the second "1".
            mBundle.putString("index", i + "");
            mBundle.putString("cityid", MyApplication.getInstance().getBaseSharePreference().readSelectCityID());
            MaterialsFragment mFragment = new MaterialsFragment();
            mFragment.setArguments(mBundle);
            mFragments[i] = mFragment;

        }

        adapter = new MyFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);

        viewPager.setAdapter(adapter);
        // A limit of 3 covers both pages, so neither fragment is released when the other is shown.
        viewPager.setOffscreenPageLimit(3);
        // Fixed mode spreads the two tabs across the full width instead of making them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }


    /**
     * 获取列表数据
     */
    private void getData(final boolean isProgress) {
        if (isProgress) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        // Posts the category request with its own fixed kid value, tagged with this activity so
        // that onDestroy can cancel it.
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.getTwoClassList").tag(this)
                .addParams("kid", "3386")

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the dialog closes; sortList is unchanged, so a later sort click
                // fetches again.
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

                    // Only status "1" is treated as success. An empty or unparsable list keeps the
                    // previous sortList and opens no popup.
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
                                    sortPopup.showAtLocation(tv_city, Gravity.NO_GRAVITY, 0,
                                            UIUtils.getStatusBarHeight() + UIUtils.dp2px(95));
                                }
                            }
                        }
                    } else {
                        // The server's msg is shown only when the user asked for the fetch.
                        if (isProgress) {
                            showToast(obj.getString("msg"));
                        }

                    }
                } catch (JSONException e) {
                    // A JSON error is just logged; the dialog was hidden before parsing began.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK reply with data from the city picker. It sets the label and cityid,
        // then has both fragments reload for that city.
        if (chosecityRCode == requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                tv_city.setText(data.getStringExtra("city"));
                cityid = data.getStringExtra("cityid");
                for (int i = 0; i < mFragments.length; i++) {
                    ((MaterialsFragment) mFragments[i]).refreshCityData(cityid);
                }
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity, so late responses do not update
        // destroyed views.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    /**
     * Sets the selected state of the sort text and arrow together, marking an open popup or an
     * applied filter.
     */
    private void setSelectStatues(boolean isSelect) {
        tv_sort.setSelected(isSelect);
        iv_sort.setSelected(isSelect);
    }
}
