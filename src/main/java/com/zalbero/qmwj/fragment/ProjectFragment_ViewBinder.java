/*
 * Butter Knife entry point: it creates a ProjectFragment_ViewBinding for the fragment and view
 * source and returns it as the Unbinder.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFragment_ViewBinder implements ViewBinder<ProjectFragment> {
  @Override
  public Unbinder bind(Finder finder, ProjectFragment target, Object source) {
    return new ProjectFragment_ViewBinding<>(target, finder, source);
  }
}
