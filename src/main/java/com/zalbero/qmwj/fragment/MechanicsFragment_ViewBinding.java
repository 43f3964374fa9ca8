/*
 * Finds the fragment's swipe layout, list and offline button in the source view and assigns them
 * to its fields. Clicks on the button reach the fragment's onClick through a debouncing listener.
 * unbind reverses all of this: it nulls the fields, detaches the click listener and drops the
 * target, so a second unbind throws IllegalStateException.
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

public class MechanicsFragment_ViewBinding<T extends MechanicsFragment> implements Unbinder {
  protected T target;

  private View offlineButtonView;

  public MechanicsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_common_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_common_rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The description string names both the field and the method, for use in the error raised when
    // the view is missing.
    view = finder.findRequiredView(source, R.id.fragment_common_btn_offline, "field 'btn_offline' and method 'onClick'");
    target.btn_offline = finder.castView(view, R.id.fragment_common_btn_offline, "field 'btn_offline'", Button.class);
    // Kept only so unbind can detach the click listener.
    offlineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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

    offlineButtonView.setOnClickListener(null);
    offlineButtonView = null;

    this.target = null;
  }
}
