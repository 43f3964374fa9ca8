/*
 * Creates a MyReleaseActivity_ViewBinding for the target, with views looked up through finder from
 * source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyReleaseActivity_ViewBinder implements ViewBinder<MyReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, MyReleaseActivity target, Object source) {
    return new MyReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
