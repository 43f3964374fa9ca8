/*
 * Implements ButterKnife's ViewBinder for TalentManagementActivity by returning a new
 * TalentManagementActivity_ViewBinding, whose constructor does the binding and which later serves
 * as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TalentManagementActivity_ViewBinder implements ViewBinder<TalentManagementActivity> {
  @Override
  public Unbinder bind(Finder finder, TalentManagementActivity target, Object source) {
    return new TalentManagementActivity_ViewBinding<>(target, finder, source);
  }
}
