/*
 * Supplies RegistActivity's bindings to ButterKnife: bind wraps target, finder and source in a new
 * RegistActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistActivity_ViewBinder implements ViewBinder<RegistActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistActivity target, Object source) {
    return new RegistActivity_ViewBinding<>(target, finder, source);
  }
}
