/*
 * Binds FindPwdActivity's views. The constructor looks up each required id in source and casts it
 * into the activity's fields. It wraps clicks on the Get Code view and the submit button in a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps both clicked views. unbind
 * later uses them to detach the listeners, then clears every field and drops the target; a second
 * unbind throws.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder {
  protected T target;

  private View view2131493125;

  private View view2131493127;

  public FindPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent from
    // source, instead of leaving the field null.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mPhone = finder.findRequiredViewAsType(source, R.id.activity_findpwd_phone, "field 'mPhone'", EditText.class);
    target.mCode = finder.findRequiredViewAsType(source, R.id.activity_findpwd_code, "field 'mCode'", EditText.class);
    // The Get Code view is both a field and a click source, so it is looked up once and then cast
    // separately.
    view = finder.findRequiredView(source, R.id.activity_findpwd_getCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = finder.castView(view, R.id.activity_findpwd_getCode, "field 'mGetCode'", TextView.class);
    view2131493125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwd = finder.findRequiredViewAsType(source, R.id.activity_findpwd_pwd, "field 'mPwd'", EditText.class);
    // The submit button has no field; it is kept only so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.activity_findpwd_btn, "method 'onViewClicked'");
    view2131493127 = view;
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
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mPwd = null;

    view2131493125.setOnClickListener(null);
    view2131493125 = null;
    view2131493127.setOnClickListener(null);
    view2131493127 = null;

    this.target = null;
  }
}
