/*
 * Finds the activity's title bar, refresh layout, list, right text and delete button in the given
 * source and stores them in the target's fields. It also routes clicks on the delete button to
 * onViewClicked. unbind reverses this: it clears those fields, removes the click listener and
 * drops the target, so calling unbind a second time throws.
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

public class IntentionalCustomerActivity_ViewBinding<T extends IntentionalCustomerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view that the constructor attached it to.
   */
  private View offlineClickView;

  public IntentionalCustomerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.activity_intentional_customer_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_intentional_customer_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.right_Text = finder.findRequiredViewAsType(source, R.id.right_Text, "field 'right_Text'", TextView.class);
    View view;
    // Looked up once as a plain View so it can serve both as the btn_offline field and as the
    // click source.
    view = finder.findRequiredView(source, R.id.activity_intentional_btn_offline, "field 'btn_offline' and method 'onViewClicked'");
    target.btn_offline = finder.castView(view, R.id.activity_intentional_btn_offline, "field 'btn_offline'", Button.class);
    offlineClickView = view;
    // The debouncing listener ignores near-simultaneous repeat taps, so a quick double tap calls
    // onViewClicked once.
    offlineClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.right_Text = null;
    target.btn_offline = null;

    offlineClickView.setOnClickListener(null);
    offlineClickView = null;

    this.target = null;
  }
}
