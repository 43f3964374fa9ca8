/*
 * Binds the activity's four annotated fields to their views and routes clicks on the points-detail
 * view to onViewClicked. The constructor does all lookups, and the finder fails when a required
 * view is missing. unbind clears the fields and the listener and may run only once, because a
 * second call throws.
 */
package com.zalbero.qmwj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class IntegralMallActivity_ViewBinding<T extends IntegralMallActivity> implements Unbinder {
  protected T target;

  private View integralDetailView;

  public IntegralMallActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tv_account = finder.findRequiredViewAsType(source, R.id.integral_mall_tv_account, "field 'tv_account'", TextView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.integral_mall_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.integral_mall_recyclerview, "field 'mRecycleView'", RecyclerView.class);
    // Kept in a field so unbind can detach the click listener later.
    view = finder.findRequiredView(source, R.id.activity_integral_detail, "method 'onViewClicked'");
    integralDetailView = view;
    // The debouncing listener filters out repeat clicks that arrive together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tv_account = null;
    target.mSwipeRefreshLayout = null;
    target.mRecycleView = null;

    integralDetailView.setOnClickListener(null);
    integralDetailView = null;

    this.target = null;
  }
}
