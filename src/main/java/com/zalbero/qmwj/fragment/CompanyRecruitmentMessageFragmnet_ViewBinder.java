/*
 * Implements ButterKnife's ViewBinder for the fragment: bind passes target, finder and source to a
 * new CompanyRecruitmentMessageFragmnet_ViewBinding and returns it as the Unbinder.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyRecruitmentMessageFragmnet_ViewBinder implements ViewBinder<CompanyRecruitmentMessageFragmnet> {
  @Override
  public Unbinder bind(Finder finder, CompanyRecruitmentMessageFragmnet target, Object source) {
    return new CompanyRecruitmentMessageFragmnet_ViewBinding<>(target, finder, source);
  }
}
