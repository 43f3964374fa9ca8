/*
 * ButterKnife calls this entry point to bind ExchangeConfirmActivity; it creates
 * ExchangeConfirmActivity_ViewBinding for the target and its view source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeConfirmActivity_ViewBinder implements ViewBinder<ExchangeConfirmActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeConfirmActivity target, Object source) {
    return new ExchangeConfirmActivity_ViewBinding<>(target, finder, source);
  }
}
