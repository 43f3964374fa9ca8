/*
 * Gives ButterKnife a factory for MessageNoticeActivity. bind passes the target and source to a
 * new MessageNoticeActivity_ViewBinding, which does the lookups.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageNoticeActivity_ViewBinder implements ViewBinder<MessageNoticeActivity> {
  @Override public Unbinder bind(Finder finder, MessageNoticeActivity target, Object source) {
    return new MessageNoticeActivity_ViewBinding<>(target, finder, source);
  }
}
