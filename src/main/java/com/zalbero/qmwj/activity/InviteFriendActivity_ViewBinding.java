/*
 * Wires the invite-friend screen's views into the activity's fields and sends taps on the invite
 * button to onViewClicked; unbind undoes both. The constructor looks up each view by id in source
 * and fails if any is missing. It keeps the button so unbind can detach its listener later. unbind
 * may run only once, because it clears target and a second call throws.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class InviteFriendActivity_ViewBinding<T extends InviteFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener, since the button has no field on the
   * activity.
   */
  private View inviteBtnView;

  public InviteFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mImg = finder.findRequiredViewAsType(source, R.id.activity_invite_friend_img, "field 'mImg'", ImageView.class);
    target.mTvJifen1 = finder.findRequiredViewAsType(source, R.id.activity_invite_friend_tv_jifen1, "field 'mTvJifen1'", TextView.class);
    target.mTvJifen2 = finder.findRequiredViewAsType(source, R.id.activity_invite_friend_tv_jifen2, "field 'mTvJifen2'", TextView.class);
    target.helperview = finder.findRequiredViewAsType(source, R.id.activity_invite_friend_helper, "field 'helperview'", LinearLayout.class);
    View view = finder.findRequiredView(source, R.id.activity_invite_friend_btn, "method 'onViewClicked'");
    inviteBtnView = view;
    // DebouncingOnClickListener lets only the first of several taps that arrive before the next
    // main-thread frame reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mImg = null;
    target.mTvJifen1 = null;
    target.mTvJifen2 = null;
    target.helperview = null;

    // The listener is removed before the reference is dropped, so the button no longer points back
    // through the listener to the activity.
    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;

    this.target = null;
  }
}
