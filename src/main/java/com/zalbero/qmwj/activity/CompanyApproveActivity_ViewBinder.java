/*
 * Creates the CompanyApproveActivity_ViewBinding that fills the activity's view fields and click
 * listeners when ButterKnife binds it.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyApproveActivity_ViewBinder implements ViewBinder<CompanyApproveActivity> {
  @Override public Unbinder bind(Finder finder, CompanyApproveActivity target, Object source) {
    return new CompanyApproveActivity_ViewBinding<>(target, finder, source);
  }
}
