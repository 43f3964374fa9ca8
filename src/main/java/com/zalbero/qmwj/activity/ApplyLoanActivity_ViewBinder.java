/*
 * Factory that ButterKnife calls to create the ApplyLoanActivity_ViewBinding, which performs the
 * activity's view lookups.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyLoanActivity_ViewBinder implements ViewBinder<ApplyLoanActivity> {
  @Override public Unbinder bind(Finder finder, ApplyLoanActivity target, Object source) {
    return new ApplyLoanActivity_ViewBinding<>(target, finder, source);
  }
}
