/*
 * ButterKnife view binder for IntegralDetailActivity; bind wraps the target, finder and source in
 * an IntegralDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralDetailActivity_ViewBinder implements ViewBinder<IntegralDetailActivity> {
  @Override public Unbinder bind(Finder finder, IntegralDetailActivity target, Object source) {
    return new IntegralDetailActivity_ViewBinding<>(target, finder, source);
  }
}
