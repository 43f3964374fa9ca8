/*
 * Returns a new HomeMaterialActivity_ViewBinding for the target activity, using the finder and
 * source to bind its views and click listeners.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeMaterialActivity_ViewBinder implements ViewBinder<HomeMaterialActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeMaterialActivity target, Object source) {
    return new HomeMaterialActivity_ViewBinding<>(target, finder, source);
  }
}
