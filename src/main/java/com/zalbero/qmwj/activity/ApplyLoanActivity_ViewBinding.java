/*
 * Looks up the activity's title bar, tab layout and pager in the source and assigns them to its
 * fields, and clears them again on unbind. Each lookup is required and typed, so a missing id or a
 * view of the wrong class fails at bind time with the field name in the message.
 */
package com.zalbero.qmwj.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class ApplyLoanActivity_ViewBinding<T extends ApplyLoanActivity> implements Unbinder {
  protected T target;

  public ApplyLoanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mTablayout = finder.findRequiredViewAsType(source, R.id.activity_apply_loan_tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.activity_apply_loan_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTablayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
