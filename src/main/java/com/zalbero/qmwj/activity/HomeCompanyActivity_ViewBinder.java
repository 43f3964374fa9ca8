/*
 * Creates a HomeCompanyActivity_ViewBinding for the given target and source, and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeCompanyActivity_ViewBinder implements ViewBinder<HomeCompanyActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeCompanyActivity target, Object source) {
    return new HomeCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
