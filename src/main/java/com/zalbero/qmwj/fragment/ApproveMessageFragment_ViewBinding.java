/*
 * Assigns ApproveMessageFragment's RecyclerView and SwipeRefreshLayout from the layout in the
 * constructor and sets both to null in unbind, which throws if it is called a second time.
 */
package com.zalbero.qmwj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class ApproveMessageFragment_ViewBinding<T extends ApproveMessageFragment> implements Unbinder {
  protected T target;

  public ApproveMessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without either id fails here rather than later with a
    // null field.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_approve_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_approve_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
