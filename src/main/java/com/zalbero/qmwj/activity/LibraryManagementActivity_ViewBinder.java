/*
 * Factory used by ButterKnife's finder-based binding to create the view binding for
 * LibraryManagementActivity; the returned Unbinder later clears those fields.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LibraryManagementActivity_ViewBinder implements ViewBinder<LibraryManagementActivity> {
  @Override
  public Unbinder bind(Finder finder, LibraryManagementActivity target, Object source) {
    return new LibraryManagementActivity_ViewBinding<>(target, finder, source);
  }
}
