/*
 * Butter Knife binder entry point that creates the PersonalTalentFragment_ViewBinding, which fills
 * the fragment's annotated view fields from the given source.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalTalentFragment_ViewBinder implements ViewBinder<PersonalTalentFragment> {
  @Override public Unbinder bind(Finder finder, PersonalTalentFragment target, Object source) {
    return new PersonalTalentFragment_ViewBinding<>(target, finder, source);
  }
}
