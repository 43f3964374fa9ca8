/*
 * Factory that ButterKnife calls to bind an AboutMeActivity, returning a binding object that can
 * later undo it.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutMeActivity_ViewBinder implements ViewBinder<AboutMeActivity> {
  @Override public Unbinder bind(Finder finder, AboutMeActivity target, Object source) {
    return new AboutMeActivity_ViewBinding<>(target, finder, source);
  }
}
