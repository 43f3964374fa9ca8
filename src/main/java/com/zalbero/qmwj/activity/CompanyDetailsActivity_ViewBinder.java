/*
 * Gives ButterKnife a CompanyDetailsActivity_ViewBinding that binds the activity's annotated views
 * from the given source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyDetailsActivity_ViewBinder implements ViewBinder<CompanyDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyDetailsActivity target, Object source) {
    return new CompanyDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
