/*
 * Creates the binding object for CreatResumeActivity, passing the finder, target and view source
 * straight to its constructor.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreatResumeActivity_ViewBinder implements ViewBinder<CreatResumeActivity> {
  @Override
  public Unbinder bind(Finder finder, CreatResumeActivity target, Object source) {
    return new CreatResumeActivity_ViewBinding<>(target, finder, source);
  }
}
