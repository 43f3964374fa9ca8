/*
 * Supplies ButterKnife with an IndustryNewsFragment_ViewBinding for the given fragment, finder and
 * view source.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndustryNewsFragment_ViewBinder implements ViewBinder<IndustryNewsFragment> {
    @Override
    public Unbinder bind(Finder finder, IndustryNewsFragment target, Object source) {
        return new IndustryNewsFragment_ViewBinding<>(target, finder, source);
    }
}
