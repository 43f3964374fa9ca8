/*
 * Binds CompanyManageFragment's refresh layout, list and offline button, and sends clicks on that
 * button to onViewClicked. The button's view is kept in viewOffline so that unbind can remove its
 * listener. unbind sets the three fields to null, clears the listener and then drops target; a
 * second call throws.
 */
package com.zalbero.qmwj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class CompanyManageFragment_ViewBinding<T extends CompanyManageFragment> implements Unbinder {
  protected T target;

  private View viewOffline;

  public CompanyManageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_company_management_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_company_management_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Uses findRequiredView and then castView, because the same view is needed both as the Button
    // field and as the click source.
    view = finder.findRequiredView(source, R.id.fragment_company_management_btn_offline, "field 'btn_offline' and method 'onViewClicked'");
    target.btn_offline = finder.castView(view, R.id.fragment_company_management_btn_offline, "field 'btn_offline'", Button.class);
    viewOffline = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.btn_offline = null;

    // Removing the listener ends the anonymous class's hold on target, which would otherwise stay
    // reachable through the button.
    viewOffline.setOnClickListener(null);
    viewOffline = null;

    this.target = null;
  }
}
