/*
 * Lets ButterKnife bind CompanyBidinvitationMessageFragment by returning a
 * CompanyBidinvitationMessageFragment_ViewBinding for the target, finder and source as its
 * Unbinder.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyBidinvitationMessageFragment_ViewBinder implements ViewBinder<CompanyBidinvitationMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, CompanyBidinvitationMessageFragment target, Object source) {
    return new CompanyBidinvitationMessageFragment_ViewBinding<>(target, finder, source);
  }
}
