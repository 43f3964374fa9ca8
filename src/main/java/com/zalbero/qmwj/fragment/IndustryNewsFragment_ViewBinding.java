/*
 * Fills an IndustryNewsFragment's swipe-refresh layout and mRecycleView list from the
 * industry_news ids on construction, and nulls both on unbind.
 */
package com.zalbero.qmwj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class IndustryNewsFragment_ViewBinding<T extends IndustryNewsFragment> implements Unbinder {
  protected T target;

  public IndustryNewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.industry_news_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.industry_news_recyclerview, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws. Clearing the fields and the
    // target lets the fragment and its views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecycleView = null;

    this.target = null;
  }
}
