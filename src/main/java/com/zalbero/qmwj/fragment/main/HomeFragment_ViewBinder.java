/*
 * Hands the finder, fragment and source to a new HomeFragment_ViewBinding, which binds when built
 * and is returned as the Unbinder.
 */
package com.zalbero.qmwj.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
