/*
 * Returns a new MaterialsDetailActivity_ViewBinding for the given MaterialsDetailActivity, finder
 * and source when binding runs.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialsDetailActivity_ViewBinder implements ViewBinder<MaterialsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MaterialsDetailActivity target, Object source) {
    return new MaterialsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
