/*
 * Creates the MachineryTradingFragment_ViewBinding that binds a MachineryTradingFragment's views
 * from the given source when ButterKnife binds it.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MachineryTradingFragment_ViewBinder implements ViewBinder<MachineryTradingFragment> {
    @Override
    public Unbinder bind(Finder finder, MachineryTradingFragment target, Object source) {
        return new MachineryTradingFragment_ViewBinding<>(target, finder, source);
    }
}
