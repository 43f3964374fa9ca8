/*
 * Creates the CommonWebActivity_ViewBinding that fills the activity's title bar and web view
 * fields when ButterKnife binds it.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonWebActivity_ViewBinder implements ViewBinder<CommonWebActivity> {
  @Override public Unbinder bind(Finder finder, CommonWebActivity target, Object source) {
    return new CommonWebActivity_ViewBinding<>(target, finder, source);
  }
}
