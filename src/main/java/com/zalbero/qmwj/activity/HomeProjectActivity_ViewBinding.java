/*
 * Binds a project listing screen. The list, pull-to-refresh container and right layout become
 * target fields. The right layout, left layout and search text all send clicks to the target's
 * onClick with the tapped view. Each click source is kept privately so unbind can remove its
 * listener.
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

public class HomeProjectActivity_ViewBinding<T extends HomeProjectActivity> implements Unbinder {
  protected T target;

  private View viewLeftLayout;

  private View viewSearch;

  private View viewRightLayout;

  public HomeProjectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.home_project_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.home_project_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup of the right layout serves both the field cast and the listener.
    view = finder.findRequiredView(source, R.id.home_project_right_layout, "field 'right_layout' and method 'onClick'");
    target.right_layout = finder.castView(view, R.id.home_project_right_layout, "field 'right_layout'", LinearLayout.class);
    viewRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left layout and search text are looked up only to attach listeners; no target field
    // holds them.
    view = finder.findRequiredView(source, R.id.left_layout, "method 'onClick'");
    viewLeftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_project_tv, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is single-use: it throws once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the target must not read them unless it is bound again.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.right_layout = null;

    // Listeners are removed too, so late taps cannot call onClick after unbinding.
    viewRightLayout.setOnClickListener(null);
    viewRightLayout = null;
    viewLeftLayout.setOnClickListener(null);
    viewLeftLayout = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
