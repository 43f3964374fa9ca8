/*
 * Creates the ButterKnife binding for PersonalRecruitmentMessageFragmnet, returned as the Unbinder
 * that the fragment stores and releases in onDestroyView.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalRecruitmentMessageFragmnet_ViewBinder implements ViewBinder<PersonalRecruitmentMessageFragmnet> {
  @Override public Unbinder bind(Finder finder, PersonalRecruitmentMessageFragmnet target,
      Object source) {
    return new PersonalRecruitmentMessageFragmnet_ViewBinding<>(target, finder, source);
  }
}
