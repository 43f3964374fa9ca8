/*
 * Finds the title bar and input view of EditInfoActivity in the source and assigns them to its
 * fields. unbind clears those fields and the stored target.
 */
package com.zalbero.qmwj.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  protected T target;

  public EditInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mEt = finder.findRequiredViewAsType(source, R.id.activity_editinffo_et, "field 'mEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mEt = null;

    this.target = null;
  }
}
