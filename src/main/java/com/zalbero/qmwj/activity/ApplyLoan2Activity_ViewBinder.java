/*
 * Gives ButterKnife a binder that builds an ApplyLoan2Activity_ViewBinding from the target, finder
 * and source and returns it.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyLoan2Activity_ViewBinder implements ViewBinder<ApplyLoan2Activity> {
  @Override public Unbinder bind(Finder finder, ApplyLoan2Activity target, Object source) {
    return new ApplyLoan2Activity_ViewBinding<>(target, finder, source);
  }
}
