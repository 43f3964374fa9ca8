/*
 * Fills MyReleaseActivity's four view fields by looking each id up in source through finder,
 * failing with the quoted field name if a view is missing or has the wrong type. It also routes
 * the offline button's clicks to target.onClick. unbind clears those fields and the click
 * listener, and it can run only once.
 */
package com.zalbero.qmwj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class MyReleaseActivity_ViewBinding<T extends MyReleaseActivity> implements Unbinder {
  protected T target;

  private View view2131493293;

  public MyReleaseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.activity_my_release_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_my_release_rv, "field 'mRecyclerView'", RecyclerView.class);
    View view = finder.findRequiredView(source, R.id.activity_my_release_btn_offline, "field 'btn_offline' and method 'onClick'");
    target.btn_offline = finder.castView(view, R.id.activity_my_release_btn_offline, "field 'btn_offline'", Button.class);
    // Kept so unbind can detach the click listener from this button.
    view2131493293 = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession and passes one on to
    // target.onClick.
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.btn_offline = null;

    view2131493293.setOnClickListener(null);
    view2131493293 = null;

    this.target = null;
  }
}
