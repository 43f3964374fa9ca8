/*
 * Wires RegistActivity's layout to its fields and click handler. The constructor looks up each id
 * through the Finder, casts it to the field's type and stores it on the target; it fails with the
 * quoted field name when a view is missing or has the wrong type. Eight clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked and are kept in private fields. unbind
 * reverses this once: it nulls every target field, detaches the eight listeners and drops them,
 * then clears target so that a second call throws.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the sign that the bindings are still
   * live.
   */
  protected T target;

  /**
   * These eight fields keep the clickable views so that unbind can still detach their listeners
   * after the target's fields are nulled.
   */
  private View llGerenView;

  private View llCompanyView;

  private View getCodeView;

  private View checkBoxReadView;

  private View xieyiView;

  private View btnView;

  private View loginView;

  private View imgClearView;

  public RegistActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mImgBoxGeren = finder.findRequiredViewAsType(source, R.id.activity_regist_img_geren, "field 'mImgBoxGeren'", ImageView.class);
    target.mTvGeren = finder.findRequiredViewAsType(source, R.id.activity_regist_tv_geren, "field 'mTvGeren'", TextView.class);
    // Uses findRequiredView followed by castView because the same View is needed for the field and
    // the listener; the message names both uses so a failure shows which binding broke.
    View view = finder.findRequiredView(source, R.id.activity_regist_ll_geren, "field 'mLlGeren' and method 'onViewClicked'");
    target.mLlGeren = finder.castView(view, R.id.activity_regist_ll_geren, "field 'mLlGeren'", LinearLayout.class);
    llGerenView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.mImgCompany = finder.findRequiredViewAsType(source, R.id.activity_regist_img_company, "field 'mImgCompany'", ImageView.class);
    target.mTvCompany = finder.findRequiredViewAsType(source, R.id.activity_regist_tv_company, "field 'mTvCompany'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_regist_ll_company, "field 'mLlCompany' and method 'onViewClicked'");
    target.mLlCompany = finder.castView(view, R.id.activity_regist_ll_company, "field 'mLlCompany'", LinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need no saved reference, so findRequiredViewAsType does lookup
    // and cast in one call.
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.activity_findpwd_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = finder.findRequiredViewAsType(source, R.id.activity_findpwd_code, "field 'mEtCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.activity_findpwd_getCode, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = finder.castView(view, R.id.activity_findpwd_getCode, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPwd = finder.findRequiredViewAsType(source, R.id.activity_findpwd_pwd, "field 'mEtPwd'", EditText.class);
    // The checkbox is bound to onViewClicked as well, like the other clickable views.
    view = finder.findRequiredView(source, R.id.activity_regist_checkBox_read, "field 'mCheckBoxRead' and method 'onViewClicked'");
    target.mCheckBoxRead = finder.castView(view, R.id.activity_regist_checkBox_read, "field 'mCheckBoxRead'", CheckBox.class);
    checkBoxReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_regist_tv_xieyi, "field 'mTvXieyi' and method 'onViewClicked'");
    target.mTvXieyi = finder.castView(view, R.id.activity_regist_tv_xieyi, "field 'mTvXieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_regist_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = finder.castView(view, R.id.activity_regist_btn, "field 'mBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_regist_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = finder.castView(view, R.id.activity_regist_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_regist_img_clear, "field 'mImgClear' and method 'onViewClicked'");
    target.mImgClear = finder.castView(view, R.id.activity_regist_img_clear, "field 'mImgClear'", ImageView.class);
    imgClearView = view;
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
    // Guards against a second unbind: target is cleared at the end, so a later call finds null
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any use of these fields in RegistActivity sees null.
    target.mTitleBar = null;
    target.mImgBoxGeren = null;
    target.mTvGeren = null;
    target.mLlGeren = null;
    target.mImgCompany = null;
    target.mTvCompany = null;
    target.mLlCompany = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtPwd = null;
    target.mCheckBoxRead = null;
    target.mTvXieyi = null;
    target.mBtn = null;
    target.mTvLogin = null;
    target.mImgClear = null;

    // Listeners are removed through the saved views because the target's copies were just set to
    // null above; this order must be kept.
    llGerenView.setOnClickListener(null);
    llGerenView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    checkBoxReadView.setOnClickListener(null);
    checkBoxReadView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;

    this.target = null;
  }
}
