/*
 * Hands ButterKnife a MachineDetailsActivity_ViewBinding, which binds the activity's annotated
 * views and returns the Unbinder that releases them.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MachineDetailsActivity_ViewBinder implements ViewBinder<MachineDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, MachineDetailsActivity target, Object source) {
        return new MachineDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
