/*
 * Gives ButterKnife a binding for InviteFriendActivity by constructing
 * InviteFriendActivity_ViewBinding with the target and source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteFriendActivity_ViewBinder implements ViewBinder<InviteFriendActivity> {
  @Override public Unbinder bind(Finder finder, InviteFriendActivity target, Object source) {
    return new InviteFriendActivity_ViewBinding<>(target, finder, source);
  }
}
