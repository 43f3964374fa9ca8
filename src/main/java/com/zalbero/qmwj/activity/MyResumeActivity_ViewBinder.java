/*
 * Creates a MyResumeActivity_ViewBinding for the target, with views looked up through finder from
 * source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyResumeActivity_ViewBinder implements ViewBinder<MyResumeActivity> {
  @Override
  public Unbinder bind(Finder finder, MyResumeActivity target, Object source) {
    return new MyResumeActivity_ViewBinding<>(target, finder, source);
  }
}
