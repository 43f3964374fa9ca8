/*
 * Called by ButterKnife to bind PersonalTalentDetailActivity. It creates the ViewBinding that does
 * the lookups and returns it as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalTalentDetailActivity_ViewBinder implements ViewBinder<PersonalTalentDetailActivity> {
  @Override public Unbinder bind(Finder finder, PersonalTalentDetailActivity target, Object source) {
    return new PersonalTalentDetailActivity_ViewBinding<>(target, finder, source);
  }
}
