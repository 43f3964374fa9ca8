/*
 * Binds GoLoanActivity's title bar, amount text, list and helper container by id. It wires the
 * loan button through a DebouncingOnClickListener to onViewClicked, which takes no view argument.
 * unbind clears those fields, detaches the button listener and drops the target, throwing if it
 * already ran.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class GoLoanActivity_ViewBinding<T extends GoLoanActivity> implements Unbinder {
  protected T target;

  private View view2131493132;

  public GoLoanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mTvEdu = finder.findRequiredViewAsType(source, R.id.activity_go_loan_tv_edu, "field 'mTvEdu'", TextView.class);
    target.mRcv = finder.findRequiredViewAsType(source, R.id.activity_go_loan_rcv, "field 'mRcv'", RecyclerView.class);
    target.mLlHelperview = finder.findRequiredViewAsType(source, R.id.activity_loan_helperview, "field 'mLlHelperview'", LinearLayout.class);
    // The button has no field; it is kept only so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.activity_go_loan_btn, "method 'onViewClicked'");
    view2131493132 = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTvEdu = null;
    target.mRcv = null;
    target.mLlHelperview = null;

    view2131493132.setOnClickListener(null);
    view2131493132 = null;

    this.target = null;
  }
}
