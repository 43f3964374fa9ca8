/*
 * Finds the title_bar view by id, checks that it is an EaseTitleBar, and stores it in titleBar.
 * unbind nulls the field and the target, so a second unbind throws IllegalStateException.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class MessageRecruitmentDetailsActivity_ViewBinding<T extends MessageRecruitmentDetailsActivity> implements Unbinder {
  protected T target;

  public MessageRecruitmentDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;

    this.target = null;
  }
}
