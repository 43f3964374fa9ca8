/*
 * Shows a loan application screen with a title bar and two swipeable tabs, each hosting an
 * ApplyLoanFragment. onCreate binds the views and builds two fragments that differ only in their
 * "type" argument, "1" for the first tab and "0" for the second. It hands the fragments and their
 * titles to ApplyLoanTabAdapter and then links the TabLayout to the ViewPager.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.ApplyLoanTabAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.fragment.ApplyLoanFragment;
import com.zalbero.qmwj.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请贷款
 */
public class ApplyLoanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_apply_loan_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.activity_apply_loan_vp)
    ViewPager mViewPager;

    /**
     * Fragments and titles are parallel lists: index 0 is the qualifying tab and index 1 the
     * non-qualifying one, so page i is paired with title i in the adapter.
     */
    private List<ApplyLoanFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private ApplyLoanTabAdapter mTabAdapter;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_loan);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout and fails if they are not there yet.
        ButterKnife.bind(this);

        mTitleBar.setTitle("申请贷款");
        mTitleBar.leftBack(this);

        mTitleList.add("符合贷款条件");
        mTitleList.add("不符合贷款条件");
        ApplyLoanFragment fragment_ok = new ApplyLoanFragment();
        Bundle bundle = new Bundle();
        // The string under "type" is the only thing that distinguishes the two fragment instances.
        bundle.putString("type","1");
        fragment_ok.setArguments(bundle);
        ApplyLoanFragment fragment_no = new ApplyLoanFragment();
        Bundle bundle_no = new Bundle();
        bundle_no.putString("type","0");
        fragment_no.setArguments(bundle_no);

        mFragmentList.add(fragment_ok);
        mFragmentList.add(fragment_no);

        mTabAdapter = new ApplyLoanTabAdapter(getSupportFragmentManager());

        mTabAdapter.setList(mFragmentList, mTitleList);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);

        mTablayout.addTab(mTablayout.newTab().setText("符合贷款条件"));
        mTablayout.addTab(mTablayout.newTab().setText("不符合贷款条件"));
        mViewPager.setAdapter(mTabAdapter);

        // Done last, once the pager already has its adapter, so that tab taps and page swipes stay
        // in step.
        mTablayout.setupWithViewPager(mViewPager);
    }
}
