/*
 * ButterKnife binding for AboutMeActivity: the constructor looks up each @BindView field by id and
 * wires the agreement text's click to onViewClicked, and unbind() reverses all of it. Lookup
 * failures surface from the Finder at bind time rather than as later nulls.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class AboutMeActivity_ViewBinding<T extends AboutMeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener it set on this view.
   */
  private View view2131492991;

  public AboutMeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mLeveal = finder.findRequiredViewAsType(source, R.id.activity_about_me_leveal, "field 'mLeveal'", TextView.class);
    // Looked up as a plain View first, because the same view both gets a click listener and is
    // cast into mXieyi.
    view = finder.findRequiredView(source, R.id.activity_about_me_xieyi, "field 'mXieyi' and method 'onViewClicked'");
    target.mXieyi = finder.castView(view, R.id.activity_about_me_xieyi, "", TextView.class);
    view2131492991 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks opens the web page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNet = finder.findRequiredViewAsType(source, R.id.activity_about_me_net, "field 'mNet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mLeveal = null;
    target.mXieyi = null;
    target.mNet = null;

    view2131492991.setOnClickListener(null);
    view2131492991 = null;

    this.target = null;
  }
}
