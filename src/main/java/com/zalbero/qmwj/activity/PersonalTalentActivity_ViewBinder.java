/*
 * Creates a PersonalTalentActivity_ViewBinding for the given activity, finder and source, and
 * returns it as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalTalentActivity_ViewBinder
    implements ViewBinder<PersonalTalentActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalTalentActivity target, Object source) {
    return new PersonalTalentActivity_ViewBinding<>(target, finder, source);
  }
}
