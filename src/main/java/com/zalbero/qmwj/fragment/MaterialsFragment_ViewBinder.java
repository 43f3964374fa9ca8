/*
 * Creates a `MaterialsFragment_ViewBinding` for the given fragment and view source.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialsFragment_ViewBinder implements ViewBinder<MaterialsFragment> {
  @Override
  public Unbinder bind(Finder finder, MaterialsFragment target, Object source) {
    return new MaterialsFragment_ViewBinding<>(target, finder, source);
  }
}
