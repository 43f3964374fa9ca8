/*
 * Wires ApplyLoan2Activity's views into its fields and its click handling. The constructor looks
 * up each required view by id and casts it into the matching field. The month row, the terms link
 * and the submit button each get a DebouncingOnClickListener that forwards to onViewClicked. Those
 * three views are also kept in fields so that unbind can detach their listeners. unbind then
 * clears every field and the target, and a second call throws IllegalStateException.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class ApplyLoan2Activity_ViewBinding<T extends ApplyLoan2Activity> implements Unbinder {
  protected T target;

  private View view2131493000;

  private View view2131493005;

  private View view2131493006;

  public ApplyLoan2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required-view lookups fail when an id is absent from the layout or the view has another
    // type, so the layout must contain each of these ids.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mEtMoney = finder.findRequiredViewAsType(source, R.id.activity_apply_loan2_et_money, "field 'mEtMoney'", EditText.class);
    target.mTvMonth = finder.findRequiredViewAsType(source, R.id.activity_apply_loan2_tv_month, "field 'mTvMonth'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_apply_loan2_ll_month, "field 'mLlMonth' and method 'onViewClicked'");
    target.mLlMonth = finder.castView(view, R.id.activity_apply_loan2_ll_month, "field 'mLlMonth'", LinearLayout.class);
    view2131493000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDay = finder.findRequiredViewAsType(source, R.id.activity_apply_loan2_tv_day, "field 'mEtDay'", TextView.class);
    target.mLlDay = finder.findRequiredViewAsType(source, R.id.activity_apply_loan2_ll_day, "field 'mLlDay'", LinearLayout.class);
    target.mCheckBoxRead = finder.findRequiredViewAsType(source, R.id.activity_applyloan2_checkBox_read, "field 'mCheckBoxRead'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.activity_applyloan2_tv_xieyi, "field 'mTvXieyi' and method 'onViewClicked'");
    target.mTvXieyi = finder.castView(view, R.id.activity_applyloan2_tv_xieyi, "field 'mTvXieyi'", TextView.class);
    view2131493005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button gets a click handler but no field in the activity.
    view = finder.findRequiredView(source, R.id.activity_apply_loan2_btn, "method 'onViewClicked'");
    view2131493006 = view;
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
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mEtMoney = null;
    target.mTvMonth = null;
    target.mLlMonth = null;
    target.mEtDay = null;
    target.mLlDay = null;
    target.mCheckBoxRead = null;
    target.mTvXieyi = null;

    view2131493000.setOnClickListener(null);
    view2131493000 = null;
    view2131493005.setOnClickListener(null);
    view2131493005 = null;
    view2131493006.setOnClickListener(null);
    view2131493006 = null;

    this.target = null;
  }
}
