/*
 * Fills MessageRecruitmentActivity's title bar, swipe layout and recycler fields with views found
 * by id, and checks each view's type. unbind nulls those fields and the stored target. Because
 * target is then null, a second unbind throws IllegalStateException.
 */
package com.zalbero.qmwj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class MessageRecruitmentActivity_ViewBinding<T extends MessageRecruitmentActivity> implements Unbinder {
  protected T target;

  public MessageRecruitmentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.message_recruitment_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.message_recruitment_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
