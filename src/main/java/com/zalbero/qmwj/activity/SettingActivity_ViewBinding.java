/*
 * Wires SettingActivity to its layout. The title bar and the message checkbox go into the
 * activity's fields. Four views (the checkbox, the password row, the feedback row and the exit
 * button) get debouncing listeners that all call onViewClicked. These four click views are also
 * kept here, so unbind can detach their listeners and drop every reference; after that, another
 * unbind throws.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Click targets kept only for unbind; viewMsg is the same object as target.mCbMsg.
   */
  private View viewChangepwd;

  private View viewFeedback;

  private View viewMsg;

  private View viewExit;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    // The checkbox is both a field and a click target, so it is found once and then cast, not
    // looked up twice.
    view = finder.findRequiredView(source, R.id.activity_setting_cb_msg, "field 'mCbMsg' and method 'onViewClicked'");
    target.mCbMsg = finder.castView(view, R.id.activity_setting_cb_msg, "", CheckBox.class);
    viewMsg = view;
    // The debouncing base ignores a click delivered before the previous click's handling has
    // finished; every listener here forwards to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_ll_changepwd, "method 'onViewClicked'");
    viewChangepwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_ll_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_setting_btn_exit, "method 'onViewClicked'");
    viewExit = view;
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
    // target also acts as the bound flag; once it is nulled, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mCbMsg = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // hold target.
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewChangepwd.setOnClickListener(null);
    viewChangepwd = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewExit.setOnClickListener(null);
    viewExit = null;

    this.target = null;
  }
}
