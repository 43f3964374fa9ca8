/*
 * Binds a talent listing screen. The list, pull-to-refresh container and right layout go into
 * target fields. The right layout, left layout and search text forward taps to the target's
 * onViewClicked with the tapped view. The three click sources are kept in private fields so unbind
 * can detach them, and unbind may run only once.
 */
package com.zalbero.qmwj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class HomeTalentActivity_ViewBinding<T extends HomeTalentActivity> implements Unbinder {
  protected T target;

  /**
   * These three references exist only for listener removal; the target stores just the right
   * layout itself.
   */
  private View leftLayoutView;
  private View homeTalentRightLayoutView;
  private View activityHomeTalentTvView;

  public HomeTalentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.home_talent_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.home_talent_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // A failed lookup or a view of another type stops binding with an error instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.home_talent_right_layout, "field 'right_layout' and method 'onViewClicked'");
    target.right_layout = finder.castView(view, R.id.home_talent_right_layout, "field 'right_layout'", LinearLayout.class);
    homeTalentRightLayoutView = view;
    // The debouncing listener collapses near-simultaneous repeat taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_layout, "method 'onViewClicked'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_talent_tv, "method 'onViewClicked'");
    activityHomeTalentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.right_layout = null;

    // Each listener is removed before its reference is dropped, so no later tap reaches the
    // unbound target.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    homeTalentRightLayoutView.setOnClickListener(null);
    homeTalentRightLayoutView = null;
    activityHomeTalentTvView.setOnClickListener(null);
    activityHomeTalentTvView = null;

    this.target = null;
  }
}
