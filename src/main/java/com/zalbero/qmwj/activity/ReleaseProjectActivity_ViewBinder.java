/*
 * ButterKnife binder that binds a ReleaseProjectActivity by returning a new
 * ReleaseProjectActivity_ViewBinding built from the finder and source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseProjectActivity_ViewBinder implements ViewBinder<ReleaseProjectActivity> {
  @Override
  public Unbinder bind(Finder finder, final ReleaseProjectActivity target, Object source) {
    return new ReleaseProjectActivity_ViewBinding<>(target, finder, source);
  }
}
