/*
 * Binds seven views of a MachineryLeasingActivity into its fields and routes clicks on the two tab
 * rows to its onClick. It keeps those two rows so that unbind can remove their listeners. unbind
 * nulls the fields, detaches the listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class MachineryLeasingActivity_ViewBinding<T extends MachineryLeasingActivity> implements Unbinder {
  protected T target;

  private View llOneView;

  private View llTwoView;

  public MachineryLeasingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.fl_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_fl_01, "field 'fl_01'", FrameLayout.class);
    target.fl_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_fl_02, "field 'fl_02'", FrameLayout.class);
    target.iv_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_iv_01, "field 'iv_01'", ImageView.class);
    target.iv_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_iv_02, "field 'iv_02'", ImageView.class);
    target.tv_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_tv_02, "field 'tv_02'", TextView.class);
    View view;
    // The tab rows have no field in the activity, so llOneView and llTwoView are the only
    // references kept to them.
    view = finder.findRequiredView(source, R.id.activity_machinery_trading_ll_01, "method 'onClick'");
    llOneView = view;
    // The debouncing listener drops clicks that come before it re-enables on the main thread, so a
    // double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_machinery_trading_ll_02, "method 'onClick'");
    llTwoView = view;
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
    // Guards against a repeated unbind, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.fl_01 = null;
    target.fl_02 = null;
    target.iv_01 = null;
    target.iv_02 = null;
    target.tv_01 = null;
    target.tv_02 = null;

    // Removing the listener breaks the link from the row back to the activity captured by the
    // anonymous listener.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;

    this.target = null;
  }
}
