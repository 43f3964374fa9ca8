/*
 * Serves pages from the fragment array given to the constructor. The count is the length of that
 * array, so titles needs at least as many entries.
 */
package com.zalbero.qmwj.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages over a fixed array of fragments, with the tab titles at the same positions.
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private Fragment[] fragments;

    public MyFragmentAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instances are returned on each call; FragmentPagerAdapter asks for a position
        // only when it has no fragment for it.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
