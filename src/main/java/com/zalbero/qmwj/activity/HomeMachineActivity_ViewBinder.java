/*
 * Returns a new HomeMachineActivity_ViewBinding for the target activity, using the finder and
 * source to attach its views and click handlers.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeMachineActivity_ViewBinder implements ViewBinder<HomeMachineActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeMachineActivity target, Object source) {
    return new HomeMachineActivity_ViewBinding<>(target, finder, source);
  }
}
