/*
 * Implements ViewBinder for ProjectDetailsActivity by returning a new
 * ProjectDetailsActivity_ViewBinding built from the target, the finder and the source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectDetailsActivity_ViewBinder implements ViewBinder<ProjectDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ProjectDetailsActivity target, Object source) {
    return new ProjectDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
