/*
 * Binds a company listing screen. A list, a pull-to-refresh container and a right-side layout
 * become target fields. Three clickable views (right layout, left layout and search text) all send
 * clicks to the target's onViewClicked, which receives the clicked view to tell them apart. The
 * private fields keep those three views so unbind can remove the listeners.
 */
package com.zalbero.qmwj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class HomeCompanyActivity_ViewBinding<T extends HomeCompanyActivity> implements Unbinder {
  protected T target;

  private View viewRight;

  private View viewLeft;

  private View viewSearch;

  public HomeCompanyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.home_company_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.home_company_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The right layout is both a target field and a click source, so one lookup serves the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.home_company_right_layout, "field 'right_layout' and method 'onViewClicked'");
    target.right_layout = finder.castView(view, R.id.home_company_right_layout, "field 'right_layout'", LinearLayout.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left layout and search text only receive clicks; the target keeps no field for them.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_company_tv, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.right_layout = null;

    // Listeners are removed after the fields are nulled, so no later click reaches the cleared
    // target.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
