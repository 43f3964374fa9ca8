/*
 * Lets ButterKnife bind an ApplyLoanFragment by returning an ApplyLoanFragment_ViewBinding for the
 * given target, finder and source.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyLoanFragment_ViewBinder implements ViewBinder<ApplyLoanFragment> {
    @Override public Unbinder bind(Finder finder, ApplyLoanFragment target, Object source) {
        return new ApplyLoanFragment_ViewBinding<>(target, finder, source);
    }
}
