/*
 * Binds the personal-info screen's views to fields of a PersonalInfoActivity and sends clicks on
 * five of its rows to the activity's onViewClicked method. The constructor looks up each view by
 * id and stores it on the target. For the clickable rows it also keeps its own reference and
 * attaches a listener. unbind reverses this: it nulls the target's fields, detaches those
 * listeners and drops the target, so it can run only once per binding.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.CircleImageView;
import com.zalbero.qmwj.view.EaseTitleBar;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null at the end of unbind; a null value is what makes a
   * second unbind call fail.
   */
  protected T target;

  /**
   * The five view fields keep the clickable rows so that unbind can remove their click listeners
   * after the target's own fields have been nulled.
   */
  private View view2131493308;

  private View view2131493310;

  private View view2131493312;

  private View view2131493314;

  private View view2131493315;

  public PersonalInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field, and Finder uses it in the error it raises when a
    // required view is missing or has the wrong type.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_personal_info_scrollView, "field 'mScrollView'", ScrollView.class);
    // These rows are fetched as plain Views first and cast afterwards because the same view object
    // also receives a click listener and is stored in a view field below.
    view = finder.findRequiredView(source, R.id.activity_personal_info_linearLayout_portrait, "field 'll_portrai' and method 'onViewClicked'");
    target.ll_portrai = finder.castView(view, R.id.activity_personal_info_linearLayout_portrait, "field 'll_portrai'", LinearLayout.class);
    view2131493308 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. Each row forwards
    // the clicked view, so the single onViewClicked method serves all five rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civ_portrait = finder.findRequiredViewAsType(source, R.id.activity_personal_info_circleImageView, "field 'civ_portrait'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_tv_name, "field 'mTvName'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_me_ll_name, "field 'mLlName' and method 'onViewClicked'");
    target.mLlName = finder.castView(view, R.id.activity_me_ll_name, "field 'mLlName'", LinearLayout.class);
    view2131493310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSex = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_tv_sex, "field 'mTvSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_me_ll_sex, "field 'mLlSex' and method 'onViewClicked'");
    target.mLlSex = finder.castView(view, R.id.activity_me_ll_sex, "field 'mLlSex'", LinearLayout.class);
    view2131493312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_me_ll_addressmanage, "field 'mLlAddressmanage' and method 'onViewClicked'");
    target.mLlAddressmanage = finder.castView(view, R.id.activity_me_ll_addressmanage, "field 'mLlAddressmanage'", LinearLayout.class);
    view2131493314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.activity_personalinfo_tv_address, "field 'mTvAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_me_ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = finder.castView(view, R.id.activity_me_ll_address, "field 'mLlAddress'", LinearLayout.class);
    view2131493315 = view;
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
    // A second unbind on the same binding throws here instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mScrollView = null;
    target.ll_portrai = null;
    target.civ_portrait = null;
    target.mTvName = null;
    target.mLlName = null;
    target.mTvSex = null;
    target.mLlSex = null;
    target.mLlAddressmanage = null;
    target.mTvAddress = null;
    target.mLlAddress = null;

    // Listeners are removed so that the retained row views no longer call back into the activity.
    view2131493308.setOnClickListener(null);
    view2131493308 = null;
    view2131493310.setOnClickListener(null);
    view2131493310 = null;
    view2131493312.setOnClickListener(null);
    view2131493312 = null;
    view2131493314.setOnClickListener(null);
    view2131493314 = null;
    view2131493315.setOnClickListener(null);
    view2131493315 = null;

    this.target = null;
  }
}
