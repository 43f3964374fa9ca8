/*
 * Creates the ButterKnife binding for a MechanicsFragment, returned as the Unbinder that later
 * clears it.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MechanicsFragment_ViewBinder implements ViewBinder<MechanicsFragment> {
    @Override public Unbinder bind(Finder finder, MechanicsFragment target, Object source) {
        return new MechanicsFragment_ViewBinding<>(target, finder, source);
    }
}
