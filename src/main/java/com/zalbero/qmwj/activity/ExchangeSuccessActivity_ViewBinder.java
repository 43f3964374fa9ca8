/*
 * ButterKnife calls this entry point to bind ExchangeSuccessActivity; it creates
 * ExchangeSuccessActivity_ViewBinding for the target and source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeSuccessActivity_ViewBinder implements ViewBinder<ExchangeSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeSuccessActivity target, Object source) {
    return new ExchangeSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
