/*
 * Shows five collection lists as tabs over a ViewPager, one fragment per tab. The title bar's
 * right text toggles edit mode on all five fragments at once. onCreate binds views, registers with
 * EventBus, sets up the title bar and then builds the fragments in configViews. onDestroy
 * unregisters from EventBus. When a CommonListEvent arrives, the right-hand label goes back to
 * "编辑".
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.fragment.MyFragmentAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.event.CommonListEvent;
import com.zalbero.qmwj.fragment.CompanyManageFragment;
import com.zalbero.qmwj.fragment.MaterialsFragment;
import com.zalbero.qmwj.fragment.MechanicsFragment;
import com.zalbero.qmwj.fragment.PersonalTalentFragment;
import com.zalbero.qmwj.fragment.ProjectFragment;
import com.zalbero.qmwj.view.EaseTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 资源库管理页面
 */
public class LibraryManagementActivity extends BaseActivity {
    @BindView(R.id.activity_library_management_tl)
    TabLayout mTabLayout;
    @BindView(R.id.activity_library_management_vp)
    ViewPager viewPager;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private MyFragmentAdapter adapter;
    /**
     * mTitles and mFragments are index-aligned, so tab i shows mTitles[i] over mFragments[i]. The
     * click listener casts each slot by index, so this order must match the order configViews
     * fills the array in.
     */
    private String[] mTitles = {"职位库", "材料库", "机械库", "项目库", "公司库"};
    private Fragment[] mFragments = new Fragment[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_management);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleBar.setTitle("我的收藏");
        titleBar.leftBack(this);
        titleBar.setRightText("编辑");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text doubles as the edit state. "编辑" means not editing, so a tap
                // switches it to "取消" and enables editing on all five fragments; the other branch
                // reverses both. Each cast assumes configViews stored that exact fragment class in
                // that slot.
                if (TextUtils.equals(titleBar.getRightText(), "编辑")) {
                    titleBar.setRightText("取消");
                    ((PersonalTalentFragment) mFragments[0]).setEditable(true);
                    ((MaterialsFragment) mFragments[1]).setEditable(true);
                    ((MechanicsFragment) mFragments[2]).setEditable(true);
                    ((ProjectFragment) mFragments[3]).setEditable(true);
                    ((CompanyManageFragment) mFragments[4]).setEditable(true);
                } else {
                    titleBar.setRightText("编辑");
                    ((PersonalTalentFragment) mFragments[0]).setEditable(false);
                    ((MaterialsFragment) mFragments[1]).setEditable(false);
                    ((MechanicsFragment) mFragments[2]).setEditable(false);
                    ((ProjectFragment) mFragments[3]).setEditable(false);
                    ((CompanyManageFragment) mFragments[4]).setEditable(false);
                }
            }
        });
        // Runs after the listener is attached, but taps are handled on the main thread only after
        // onCreate returns, so mFragments is filled before any tap can reach the casts.
        configViews();
    }

    private void configViews() {
        PersonalTalentFragment mPersonalTalentFragment = new PersonalTalentFragment();
        Bundle bundle1 = new Bundle();
        // Each fragment receives a "type" string argument. The materials fragment also gets
        // "index" set to "0". The personal-talent and materials tabs share type "3" and differ
        // only by fragment class.
        bundle1.putString("type", "3");
        mPersonalTalentFragment.setArguments(bundle1);
        mFragments[0] = mPersonalTalentFragment;
        MaterialsFragment mMaterialsFragment = new MaterialsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "3");
        bundle2.putString("index", "0");
        mMaterialsFragment.setArguments(bundle2);
        mFragments[1] = mMaterialsFragment;
        MechanicsFragment mMechanicsFragment = new MechanicsFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "5");
        mMechanicsFragment.setArguments(bundle3);
        mFragments[2] = mMechanicsFragment;
        ProjectFragment mProjectFragment = new ProjectFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("type", "4");
        mProjectFragment.setArguments(bundle4);
        mFragments[3] = mProjectFragment;
        CompanyManageFragment mCompanyManageFragment = new CompanyManageFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("type", "2");
        mCompanyManageFragment.setArguments(bundle5);
        mFragments[4] = mCompanyManageFragment;
        // The adapter receives the same title and fragment arrays, so tab labels and pages stay in
        // the order set above.
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(adapter);
        // With five pages and a limit of 5, no page is ever destroyed for being off screen. Every
        // fragment therefore stays alive for setEditable calls from the title bar.
        viewPager.setOffscreenPageLimit(5);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and page swipes in step.
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus runs this on whichever thread posts the event. It only
     * resets the label, so the next tap takes the enabling branch.
     */
    @Subscribe
    public void commonListThread(CommonListEvent event) {
        titleBar.setRightText("编辑");
    }
}
