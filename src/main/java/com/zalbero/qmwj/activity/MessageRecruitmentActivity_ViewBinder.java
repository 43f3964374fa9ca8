/*
 * Gives ButterKnife a factory for MessageRecruitmentActivity. bind passes the target and source to
 * a new MessageRecruitmentActivity_ViewBinding.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageRecruitmentActivity_ViewBinder implements ViewBinder<MessageRecruitmentActivity> {
  @Override public Unbinder bind(Finder finder, MessageRecruitmentActivity target, Object source) {
    return new MessageRecruitmentActivity_ViewBinding<>(target, finder, source);
  }
}
