/*
 * Hands the finder, fragment and source to a new EaseConversationListFragment_ViewBinding, which
 * does all binding when built and is returned as the Unbinder.
 */
package com.zalbero.qmwj.fragment.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EaseConversationListFragment_ViewBinder
    implements ViewBinder<EaseConversationListFragment> {
  @Override public Unbinder bind(Finder finder, EaseConversationListFragment target, Object source) {
    return new EaseConversationListFragment_ViewBinding<>(target, finder, source);
  }
}
