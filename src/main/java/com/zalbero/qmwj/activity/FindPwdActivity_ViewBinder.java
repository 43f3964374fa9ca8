/*
 * Factory that ButterKnife calls with a Finder to build FindPwdActivity_ViewBinding, which does
 * the actual view lookups and listener wiring.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPwdActivity_ViewBinder implements ViewBinder<com.zalbero.qmwj.activity.FindPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, com.zalbero.qmwj.activity.FindPwdActivity target,
       Object source) {
    return new FindPwdActivity_ViewBinding<>(target, finder, source);
  }
}
