/*
 * Binds the login layout's views to LoginActivity fields and sends clicks on the register,
 * find-password and login views to onViewClicked with the tapped view. onViewClicked then switches
 * on that view's id. The register and find views are both activity fields and kept here, while the
 * login button is kept only here. unbind clears the fields, removes all three listeners, and
 * throws on a second call.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View registeView;
  private View findView;
  private View btnView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mPhone = finder.findRequiredViewAsType(source, R.id.activity_login_phone, "field 'mPhone'", EditText.class);
    target.mPwd = finder.findRequiredViewAsType(source, R.id.activity_login_pwd, "field 'mPwd'", EditText.class);
    // One lookup serves both the field and the listener. castView checks that the view is a
    // TextView before assigning it.
    View view = finder.findRequiredView(source, R.id.activity_login_registe, "field 'mRegiste' and method 'onViewClicked'");
    target.mRegiste = finder.castView(view, R.id.activity_login_registe, "field 'mRegiste'", TextView.class);
    registeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_find, "field 'mFind' and method 'onViewClicked'");
    target.mFind = finder.castView(view, R.id.activity_login_find, "field 'mFind'", TextView.class);
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button has no activity field, so only its listener is set and the view is kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.activity_login_btn, "method 'onViewClicked'");
    btnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mPhone = null;
    target.mPwd = null;
    target.mRegiste = null;
    target.mFind = null;

    // Each listener is removed so the views stop referencing the activity through their listeners
    // after unbind.
    registeView.setOnClickListener(null);
    registeView = null;
    findView.setOnClickListener(null);
    findView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
