/*
 * Lets ButterKnife bind a MainActivity by returning a new MainActivity_ViewBinding built from the
 * target, finder and source; that binding is the Unbinder the caller gets back.
 */
package com.zalbero.qmwj.activity.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding(target, finder, source);
  }
}
