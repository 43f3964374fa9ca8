/*
 * ButterKnife view binder for HomeTalentActivity; bind wraps the target, finder and source in a
 * HomeTalentActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeTalentActivity_ViewBinder implements ViewBinder<HomeTalentActivity> {
  @Override public Unbinder bind(Finder finder, HomeTalentActivity target, Object source) {
    return new HomeTalentActivity_ViewBinding<>(target, finder, source);
  }
}
