/*
 * Binds the title bar and text field of FeedBackActivity and wires the submit button to
 * onViewClicked. unbind clears the fields and removes the click listener, and a second call
 * throws.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * The button is kept so unbind can detach the listener that was attached here.
   */
  private View feedBackBtn;

  public FeedBackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mEt = finder.findRequiredViewAsType(source, R.id.activity_feed_back_et, "field 'mEt'", EditText.class);
    View view = finder.findRequiredView(source, R.id.activity_feed_back_btn, "method 'onViewClicked'");
    feedBackBtn = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
    // repeated taps on the submit button.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mEt = null;

    // Removing the listener stops later clicks from reaching an activity whose bindings are
    // cleared.
    feedBackBtn.setOnClickListener(null);
    feedBackBtn = null;

    this.target = null;
  }
}
