/*
 * Gives ButterKnife a binder that binds a MaterialsManageActivity by creating its
 * MaterialsManageActivity_ViewBinding and returning it as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialsManageActivity_ViewBinder implements ViewBinder<MaterialsManageActivity> {
  @Override
  public Unbinder bind(Finder finder, MaterialsManageActivity target, Object source) {
    return new MaterialsManageActivity_ViewBinding<>(target, finder, source);
  }
}
