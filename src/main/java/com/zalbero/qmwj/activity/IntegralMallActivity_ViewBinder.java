/*
 * Butter Knife binder that passes the activity, finder and source to
 * IntegralMallActivity_ViewBinding, which performs the actual view lookups.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class IntegralMallActivity_ViewBinder implements ViewBinder<IntegralMallActivity> {
  @Override public Unbinder bind(Finder finder, IntegralMallActivity target, Object source) {
    return new IntegralMallActivity_ViewBinding<>(target, finder, source);
  }
}
