/*
 * Butter Knife binder that creates an ImageGridActivity_ViewBinding for the target activity, which
 * performs the view binding.
 */
package com.zalbero.qmwj.ui.release.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageGridActivity_ViewBinder implements ViewBinder<ImageGridActivity> {
  @Override public Unbinder bind(Finder finder, ImageGridActivity target, Object source) {
    return new ImageGridActivity_ViewBinding<>(target, finder, source);
  }
}
