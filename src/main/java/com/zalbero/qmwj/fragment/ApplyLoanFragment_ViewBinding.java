/*
 * Binds ApplyLoanFragment's list, refresh layout and helper view to the fragment's fields, and
 * unbind clears them again. The constructor must run after the views exist. unbind may run only
 * once, because a second call finds target null and throws.
 */
package com.zalbero.qmwj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class ApplyLoanFragment_ViewBinding<T extends ApplyLoanFragment> implements Unbinder {
  protected T target;

  public ApplyLoanFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // changed layout shows up as an error at bind time.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_applyloan_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_applyloan_sr, "field 'mSwipRefreshLayout'", SwipeRefreshLayout.class);
    target.helperView = finder.findRequiredViewAsType(source, R.id.fragment_applyloan_helper, "field 'helperView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipRefreshLayout = null;
    target.helperView = null;

    // Clearing target is what makes a second unbind throw instead of running again.
    this.target = null;
  }
}
