/*
 * Returns a new MachineryTradingActivity_ViewBinding, which wires the activity's views and both
 * row click handlers when binding runs.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MachineryTradingActivity_ViewBinder implements ViewBinder<MachineryTradingActivity> {
  @Override
  public Unbinder bind(Finder finder, MachineryTradingActivity target, Object source) {
    return new MachineryTradingActivity_ViewBinding<>(target, finder, source);
  }
}
