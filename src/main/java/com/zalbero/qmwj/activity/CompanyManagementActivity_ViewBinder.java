/*
 * Creates the binding object for CompanyManagementActivity; the returned Unbinder is what later
 * clears the bound views.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyManagementActivity_ViewBinder implements ViewBinder<CompanyManagementActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyManagementActivity target, Object source) {
    return new CompanyManagementActivity_ViewBinding<>(target, finder, source);
  }
}
