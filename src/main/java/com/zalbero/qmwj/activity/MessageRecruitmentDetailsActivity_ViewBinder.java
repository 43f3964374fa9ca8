/*
 * Gives ButterKnife a factory for MessageRecruitmentDetailsActivity by handing the target and
 * source to a new MessageRecruitmentDetailsActivity_ViewBinding.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageRecruitmentDetailsActivity_ViewBinder implements ViewBinder<MessageRecruitmentDetailsActivity> {
  @Override public Unbinder bind(Finder finder, MessageRecruitmentDetailsActivity target, Object source) {
    return new MessageRecruitmentDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
