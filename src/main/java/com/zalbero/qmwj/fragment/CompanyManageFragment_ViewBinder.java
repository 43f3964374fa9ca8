/*
 * Lets ButterKnife bind CompanyManageFragment by returning a CompanyManageFragment_ViewBinding for
 * the target, finder and source.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyManageFragment_ViewBinder implements ViewBinder<CompanyManageFragment> {
  @Override
  public Unbinder bind(Finder finder, CompanyManageFragment target, Object source) {
    return new CompanyManageFragment_ViewBinding<>(target, finder, source);
  }
}
