/*
 * Finds the title bar, both frame containers, and the icons and texts of MachineryTradingActivity
 * in the source, and assigns them to its fields. The two clickable rows are wired so that clicks
 * reach the activity's onClick. Every lookup is required, so a missing id fails at bind time.
 * unbind clears the fields, removes both listeners and drops the target, and it can succeed only
 * once.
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

public class MachineryTradingActivity_ViewBinding<T extends MachineryTradingActivity> implements Unbinder {
  protected T target;

  /**
   * The two rows are kept so unbind can detach their listeners.
   */
  private View oneView;

  private View twoView;

  public MachineryTradingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.fl_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_fl_01, "field 'fl_01'", FrameLayout.class);
    target.fl_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_fl_02, "field 'fl_02'", FrameLayout.class);
    target.iv_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_iv_01, "field 'iv_01'", ImageView.class);
    target.iv_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_iv_02, "field 'iv_02'", ImageView.class);
    target.tv_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_tv_01, "field 'tv_01'", TextView.class);
    target.tv_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_tv_02, "field 'tv_02'", TextView.class);
    View view = finder.findRequiredView(source, R.id.activity_machinery_trading_ll_01, "method 'onClick'");
    oneView = view;
    // DebouncingOnClickListener drops quick repeated clicks, so a double tap does not switch the
    // containers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for the second row; its click goes to the same onClick,
    // which tells the rows apart by id.
    view = finder.findRequiredView(source, R.id.activity_machinery_trading_ll_02, "method 'onClick'");
    twoView = view;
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
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.fl_01 = null;
    target.fl_02 = null;
    target.iv_01 = null;
    target.iv_02 = null;
    target.tv_01 = null;
    target.tv_02 = null;

    // Both listeners are removed so that neither row keeps a path back to the activity.
    oneView.setOnClickListener(null);
    oneView = null;

    twoView.setOnClickListener(null);
    twoView = null;

    this.target = null;
  }
}
