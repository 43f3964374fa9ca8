/*
 * ButterKnife binder that binds a ReleasePositionActivity by creating its
 * ReleasePositionActivity_ViewBinding from the given finder and source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleasePositionActivity_ViewBinder implements ViewBinder<ReleasePositionActivity> {
    @Override
    public Unbinder bind(Finder finder, final ReleasePositionActivity target, Object source) {
        return new ReleasePositionActivity_ViewBinding<>(target, finder, source);
    }
}
