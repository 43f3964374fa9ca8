/*
 * Stores the title bar and web view found by id into CommonWebActivity's fields. unbind clears
 * them and can run only once before it throws IllegalStateException.
 */
package com.zalbero.qmwj.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> implements Unbinder {
  protected T target;

  public CommonWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.web = finder.findRequiredViewAsType(source, R.id.activity_commenweb_web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.web = null;

    // target is nulled last, which is what makes a repeated unbind throw.
    this.target = null;
  }
}
