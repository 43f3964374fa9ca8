/*
 * Creates the ECChatActivity binding; the returned Unbinder clears the bound title bar when the
 * screen is done with it.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ECChatActivity_ViewBinder implements ViewBinder<ECChatActivity> {
  @Override
  public Unbinder bind(Finder finder, ECChatActivity target, Object source) {
    return new ECChatActivity_ViewBinding<>(target, finder, source);
  }
}
