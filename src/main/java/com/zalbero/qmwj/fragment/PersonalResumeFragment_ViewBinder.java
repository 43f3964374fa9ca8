/*
 * Creates the ButterKnife binding for a PersonalResumeFragment from the given finder and source,
 * returned as the Unbinder that clears it.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalResumeFragment_ViewBinder implements ViewBinder<PersonalResumeFragment> {
  @Override public Unbinder bind(Finder finder, PersonalResumeFragment target, Object source) {
    return new PersonalResumeFragment_ViewBinding<>(target, finder, source);
  }
}
