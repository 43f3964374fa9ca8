/*
 * Lets ButterKnife bind a TalentManagementFragment by creating a
 * TalentManagementFragment_ViewBinding, whose unbind later releases the bound views.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class TalentManagementFragment_ViewBinder implements ViewBinder<TalentManagementFragment> {
  @Override
  public Unbinder bind(Finder finder, TalentManagementFragment target, Object source) {
    return new TalentManagementFragment_ViewBinding<>(target, finder, source);
  }
}
