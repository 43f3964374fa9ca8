/*
 * Lets ButterKnife bind an ApproveMessageFragment by returning an
 * ApproveMessageFragment_ViewBinding for the given target, finder and source.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApproveMessageFragment_ViewBinder implements ViewBinder<ApproveMessageFragment> {
    @Override public Unbinder bind(Finder finder, ApproveMessageFragment target, Object source) {
        return new ApproveMessageFragment_ViewBinding<>(target, finder, source);
    }
}
