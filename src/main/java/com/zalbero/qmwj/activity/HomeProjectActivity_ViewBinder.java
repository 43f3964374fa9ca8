/*
 * ButterKnife binder that binds HomeProjectActivity's views by creating a
 * HomeProjectActivity_ViewBinding from the target, finder and source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeProjectActivity_ViewBinder implements ViewBinder<HomeProjectActivity> {
    @Override
    public Unbinder bind(Finder finder, HomeProjectActivity target, Object source) {
        return new HomeProjectActivity_ViewBinding<>(target, finder, source);
    }
}
