/*
 * Sets up a title bar, a tab strip and a pager holding two fragments. The title bar's right text
 * toggles between two labels, and each tap passes the new editing state to both fragments. The
 * fragments array is filled after the click listener is installed; this works because the listener
 * reads it only when tapped. The EventBus registration lasts from onCreate to onDestroy.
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
import com.zalbero.qmwj.fragment.TalentManagementFragment;
import com.zalbero.qmwj.fragment.TalentReceiveFragment;
import com.zalbero.qmwj.view.EaseTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人才管理: the company's collected resumes and the resumes received for its positions. "编辑" puts
 * both tabs into selection mode; a finished delete (CommonListEvent) turns the button back.
 */
public class TalentManagementActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_talent_management_tl)
    TabLayout mTabLayout;
    @BindView(R.id.activity_talent_management_vp)
    ViewPager viewPager;

    /**
     * Tab titles pair with mFragments by index: the first title labels TalentManagementFragment,
     * the second TalentReceiveFragment.
     */
    private String[] mTitles = {"人才库", "收到的简历"};
    private Fragment[] mFragments = new Fragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_management);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. EventBus rejects a subscriber with no @Subscribe
        // method, and commonListThread provides that method.
        EventBus.getDefault().register(this);
        titleBar.setTitle("人才管理");
        titleBar.leftBack(this);
        titleBar.setRightText("编辑");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label decides the new state. 编辑 means edit mode is being entered:
                // isEdit is true and the label becomes 取消. 取消 means edit mode is being left.
                boolean isEdit = TextUtils.equals(titleBar.getRightText(), "编辑");
                // The casts rely on mFragments holding exactly these two classes in this order, as
                // assigned just below.
                titleBar.setRightText(isEdit ? "取消" : "编辑");
                ((TalentManagementFragment) mFragments[0]).setEditable(isEdit);
                ((TalentReceiveFragment) mFragments[1]).setEditable(isEdit);
            }
        });
        mFragments[0] = new TalentManagementFragment();
        mFragments[1] = new TalentReceiveFragment();
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments));
        // With only two pages, any limit of 1 or more keeps both pages in the pager at once.
        viewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the label is reset here; setEditable is not called on the fragments.
     */
    @Subscribe
    public void commonListThread(CommonListEvent event) {
        titleBar.setRightText("编辑");
    }
}
