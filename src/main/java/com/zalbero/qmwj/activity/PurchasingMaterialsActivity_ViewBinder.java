/*
 * Creates a PurchasingMaterialsActivity_ViewBinding for the given target and source, and returns
 * it as the Unbinder used later to release the views.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PurchasingMaterialsActivity_ViewBinder implements ViewBinder<PurchasingMaterialsActivity> {
    @Override
    public Unbinder bind(Finder finder, PurchasingMaterialsActivity target, Object source) {
        return new PurchasingMaterialsActivity_ViewBinding<>(target, finder, source);
    }
}
