/*
 * Returns a new MachineryManagementActivity_ViewBinding, which wires the activity's views and sort
 * click handler when binding runs.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MachineryManagementActivity_ViewBinder implements ViewBinder<MachineryManagementActivity> {
  @Override
  public Unbinder bind(Finder finder, MachineryManagementActivity target, Object source) {
    return new MachineryManagementActivity_ViewBinding<>(target, finder, source);
  }
}
