/*
 * Hands ButterKnife a CompanyData2Activity_ViewBinding built for the given activity and view
 * source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyData2Activity_ViewBinder implements ViewBinder<CompanyData2Activity> {
  @Override
  public Unbinder bind(Finder finder, CompanyData2Activity target, Object source) {
    return new CompanyData2Activity_ViewBinding<>(target, finder, source);
  }
}
