/*
 * Hands ButterKnife a CompanyDataActivity_ViewBinding that binds views and click handlers for the
 * given activity.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyDataActivity_ViewBinder implements ViewBinder<CompanyDataActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyDataActivity target, Object source) {
    return new CompanyDataActivity_ViewBinding<>(target, finder, source);
  }
}
