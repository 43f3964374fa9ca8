/*
 * Binds CompanyManagementActivity's title bar, right text, refresh layout, list and removal button
 * by resource id. Clicks on the button go through a debounced listener to onViewClicked(), which
 * takes no arguments. Every lookup is required, so a missing or mistyped view fails the bind.
 * unbind() must be called once: it nulls these fields, removes the button's listener and drops the
 * target, and a second call throws.
 */
package com.zalbero.qmwj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class CompanyManagementActivity_ViewBinding<T extends CompanyManagementActivity> implements Unbinder {
  protected T target;

  /**
   * The removal button, kept only so unbind() can detach its listener.
   */
  private View view2131493077;

  public CompanyManagementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.right_Text = finder.findRequiredViewAsType(source, R.id.right_Text, "field 'right_Text'", TextView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.activity_company_management_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_company_management_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.activity_company_management_btn_offline, "field 'btn_offline' and method 'onViewClicked'");
    target.btn_offline = finder.castView(view, R.id.activity_company_management_btn_offline, "field 'btn_offline'", Button.class);
    view2131493077 = view;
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
    // A null target means unbind() already ran, so this call throws instead of touching the nulled
    // button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.right_Text = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.btn_offline = null;

    view2131493077.setOnClickListener(null);
    view2131493077 = null;

    this.target = null;
  }
}
