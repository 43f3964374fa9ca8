/*
 * Implements ButterKnife's ViewBinder for GroupResumeFragment: bind returns a new
 * GroupResumeFragment_ViewBinding for the target as its Unbinder.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupResumeFragment_ViewBinder implements ViewBinder<GroupResumeFragment> {
  @Override
  public Unbinder bind(Finder finder, GroupResumeFragment target, Object source) {
    return new GroupResumeFragment_ViewBinding<>(target, finder, source);
  }
}
