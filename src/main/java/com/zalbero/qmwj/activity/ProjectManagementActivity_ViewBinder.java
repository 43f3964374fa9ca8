/*
 * Creates the ProjectManagementActivity_ViewBinding for a target and its source, and returns it as
 * the Unbinder that later releases those views.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectManagementActivity_ViewBinder implements ViewBinder<ProjectManagementActivity> {
    @Override
    public Unbinder bind(Finder finder, ProjectManagementActivity target, Object source) {
        return new ProjectManagementActivity_ViewBinding<>(target, finder, source);
    }
}
