/*
 * Implements ButterKnife's ViewBinder for SupplyMaterialsActivity. The work happens in the
 * constructor of SupplyMaterialsActivity_ViewBinding, which is returned so the caller can unbind
 * later.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupplyMaterialsActivity_ViewBinder implements ViewBinder<SupplyMaterialsActivity> {
  @Override
  public Unbinder bind(Finder finder, SupplyMaterialsActivity target, Object source) {
    return new SupplyMaterialsActivity_ViewBinding<>(target, finder, source);
  }
}
