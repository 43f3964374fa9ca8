/*
 * Feeds a ViewPager from two lists that setList replaces together. The fragment at a position is
 * that page, and the string at the same position is its title. Both lists start empty, so getCount
 * is 0 until setList runs.
 */
package com.zalbero.qmwj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the loan application screen: one fragment per tab, titled for the TabLayout.
 */
public class ApplyLoanTabAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public ApplyLoanTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * titles needs at least as many entries as fragments, because getPageTitle indexes it with
     * page positions counted from fragments. Both lists are kept by reference.
     */
    public void setList(List<? extends Fragment> fragments, List<String> titles) {
        mFragments = fragments;
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
