/*
 * Builds a SelectCityActivity_ViewBinding, which binds the activity's views as it is constructed,
 * and returns it so the caller can unbind later.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCityActivity_ViewBinder implements ViewBinder<SelectCityActivity> {
  @Override public Unbinder bind(Finder finder, SelectCityActivity target, Object source) {
    return new SelectCityActivity_ViewBinding<>(target, finder, source);
  }
}
