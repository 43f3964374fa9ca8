/*
 * Binds ChangePwdActivity's title bar and three password fields, and wires the submit button to
 * onViewClicked through a DebouncingOnClickListener. unbind reverses each step: it nulls the
 * fields, detaches the listener and drops the button reference.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on the submit button.
   */
  private View view2131493011;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public ChangePwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mOldpwd = finder.findRequiredViewAsType(source, R.id.activity_change_pwd_oldpwd, "field 'mOldpwd'", EditText.class);
    target.mNewpwd = finder.findRequiredViewAsType(source, R.id.activity_change_pwd_newpwd, "field 'mNewpwd'", EditText.class);
    target.mConfirmpwd = finder.findRequiredViewAsType(source, R.id.activity_change_pwd_confirmpwd, "field 'mConfirmpwd'", EditText.class);
    view2131493011 = finder.findRequiredView(source, R.id.activity_change_pwd_btn, "method 'onViewClicked'");
    // The debouncing listener helps keep a quick double tap from calling onViewClicked twice and
    // sending two change requests.
    view2131493011.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mOldpwd = null;
    target.mNewpwd = null;
    target.mConfirmpwd = null;

    // The listener is detached before the reference is dropped, so the button no longer holds a
    // listener that points back to the activity.
    view2131493011.setOnClickListener(null);
    view2131493011 = null;

    this.target = null;
  }
}
