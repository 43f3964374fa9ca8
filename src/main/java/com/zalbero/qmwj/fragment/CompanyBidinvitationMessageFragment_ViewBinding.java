/*
 * Assigns CompanyBidinvitationMessageFragment's refresh layout and list from the given source, and
 * unbind sets them back to null. A second unbind throws.
 */
package com.zalbero.qmwj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class CompanyBidinvitationMessageFragment_ViewBinding<T extends CompanyBidinvitationMessageFragment> implements Unbinder {
  protected T target;

  public CompanyBidinvitationMessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The ids looked up are the fragment_recruit ones, so the layout this fragment shows must
    // contain both of them.
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_recruit_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_recruit_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
