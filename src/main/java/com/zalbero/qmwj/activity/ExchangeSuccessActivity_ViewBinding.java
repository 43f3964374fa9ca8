/*
 * Looks up the title bar and price text view by id and assigns them to ExchangeSuccessActivity.
 * unbind nulls those fields and then the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.zalbero.qmwj.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class ExchangeSuccessActivity_ViewBinding<T extends ExchangeSuccessActivity> implements Unbinder {
  protected T target;

  public ExchangeSuccessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.pay_price = finder.findRequiredViewAsType(source, R.id.activity_pay_price, "field 'pay_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target becomes null after the first unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.pay_price = null;

    this.target = null;
  }
}
