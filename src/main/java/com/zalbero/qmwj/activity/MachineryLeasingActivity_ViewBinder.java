/*
 * Hands the bind call a new MachineryLeasingActivity_ViewBinding for the given activity, finder
 * and view source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MachineryLeasingActivity_ViewBinder implements ViewBinder<MachineryLeasingActivity> {
  @Override
  public Unbinder bind(Finder finder, MachineryLeasingActivity target, Object source) {
    return new MachineryLeasingActivity_ViewBinding<>(target, finder, source);
  }
}
