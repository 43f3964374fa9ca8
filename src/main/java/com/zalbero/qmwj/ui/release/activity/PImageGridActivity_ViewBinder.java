/*
 * Gives butterknife the binder for PImageGridActivity: each bind call creates a new
 * PImageGridActivity_ViewBinding, which does the view lookups.
 */
package com.zalbero.qmwj.ui.release.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PImageGridActivity_ViewBinder implements ViewBinder<PImageGridActivity> {
  @Override public Unbinder bind(Finder finder, PImageGridActivity target, Object source) {
    return new PImageGridActivity_ViewBinding<>(target, finder, source);
  }
}
