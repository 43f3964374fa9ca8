/*
 * Gives ButterKnife its entry point for EditAddressActivity: bind constructs the binding that
 * fills its view fields and click handler.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditAddressActivity_ViewBinder implements ViewBinder<EditAddressActivity> {
  @Override
  public Unbinder bind(final Finder finder, final EditAddressActivity target, Object source) {
    return new EditAddressActivity_ViewBinding<>(target, finder, source);
  }
}
