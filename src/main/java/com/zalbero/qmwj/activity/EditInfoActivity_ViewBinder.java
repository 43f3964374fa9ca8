/*
 * Gives ButterKnife its entry point for EditInfoActivity: bind builds the binding that fills its
 * title bar and input field.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInfoActivity_ViewBinder implements ViewBinder<EditInfoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final EditInfoActivity target, Object source) {
    return new EditInfoActivity_ViewBinding<>(target, finder, source);
  }
}
