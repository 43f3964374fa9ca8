/*
 * Hands the finder, fragment and source to a new IndustryMessageFragment_ViewBinding, which does
 * the binding and is returned as the Unbinder.
 */
package com.zalbero.qmwj.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndustryMessageFragment_ViewBinder implements ViewBinder<IndustryMessageFragment> {
  @Override public Unbinder bind(Finder finder, IndustryMessageFragment target, Object source) {
    return new IndustryMessageFragment_ViewBinding<>(target, finder, source);
  }
}
