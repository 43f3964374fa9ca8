/*
 * Factory that ButterKnife calls with a Finder to create GoLoanActivity_ViewBinding for a
 * GoLoanActivity target.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoLoanActivity_ViewBinder implements ViewBinder<com.zalbero.qmwj.activity.GoLoanActivity> {
  @Override
  public Unbinder bind(Finder finder, com.zalbero.qmwj.activity.GoLoanActivity target,
       Object source) {
    return new GoLoanActivity_ViewBinding<>(target, finder, source);
  }
}
