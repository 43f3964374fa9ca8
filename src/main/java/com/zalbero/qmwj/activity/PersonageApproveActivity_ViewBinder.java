/*
 * Creates a PersonageApproveActivity_ViewBinding for the target activity, finder and source each
 * time ButterKnife binds that activity, and returns it as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonageApproveActivity_ViewBinder implements ViewBinder<PersonageApproveActivity> {
  @Override public Unbinder bind(Finder finder, PersonageApproveActivity target, Object source) {
    return new PersonageApproveActivity_ViewBinding<>(target, finder, source);
  }
}
