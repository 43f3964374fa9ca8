/*
 * Looks up each bound view of EditAddressActivity in the given source and assigns it to the
 * activity's field. Clicks on the region text view are routed to onViewClicked. unbind reverses
 * this by clearing the fields and the listener, and it may be called only once.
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
import com.zalbero.qmwj.view.button.ToggleButton;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View view2131493097;

  public EditAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.activity_editaddress_et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.activity_editaddress_et_phone, "field 'mEtPhone'", EditText.class);
    // Found as a plain View first, because the same view serves both the field and the click
    // binding.
    view = finder.findRequiredView(source, R.id.activity_editaddress_tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = finder.castView(view, R.id.activity_editaddress_tv_address, "field 'mTvAddress'", TextView.class);
    view2131493097 = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTb = finder.findRequiredViewAsType(source, R.id.activity_editaddress_tb, "field 'mTb'", ToggleButton.class);
    target.mEtAddressDetail = finder.findRequiredViewAsType(source, R.id.activity_editaddress_et_addressDetail, "field 'mEtAddressDetail'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvAddress = null;
    target.mTb = null;
    target.mEtAddressDetail = null;

    // Detaching the listener also drops its reference to the activity.
    view2131493097.setOnClickListener(null);
    view2131493097 = null;

    this.target = null;
  }
}
