/*
 * Passes a TalentReceiveFragment and its view source to a new TalentReceiveFragment_ViewBinding,
 * which does the binding and is returned as the Unbinder.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TalentReceiveFragment_ViewBinder implements ViewBinder<TalentReceiveFragment> {
  @Override
  public Unbinder bind(Finder finder, TalentReceiveFragment target, Object source) {
    return new TalentReceiveFragment_ViewBinding<>(target, finder, source);
  }
}
