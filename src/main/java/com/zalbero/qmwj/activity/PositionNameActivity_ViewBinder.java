/*
 * Called by ButterKnife to bind PositionNameActivity. It creates the ViewBinding that fills the
 * fields and returns it as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PositionNameActivity_ViewBinder implements ViewBinder<PositionNameActivity> {
  @Override public Unbinder bind(Finder finder, PositionNameActivity target, Object source) {
    return new PositionNameActivity_ViewBinding<>(target, finder, source);
  }
}
