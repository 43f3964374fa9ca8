/*
 * Connects CompanyApproveActivity to its layout by finding each view by id and storing it in the
 * matching activity field. Five of these views also get a click listener that forwards to the
 * activity's onViewClicked: the address text, the button and the three cards. Those five are also
 * kept in private fields so unbind can remove their listeners after clearing the activity's
 * fields. A second unbind throws IllegalStateException because target is already null by then.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class CompanyApproveActivity_ViewBinding<T extends CompanyApproveActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry a click listener, kept here so unbind can detach it after the activity's own
   * fields are nulled.
   */
  private View tvAddressView;

  private View btnView;

  private View cv1View;

  private View cv2View;

  private View cv3View;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public CompanyApproveActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.activity_company_approve_et_name, "field 'mEtName'", EditText.class);
    // Lookup and type check are split into findRequiredView and castView so the same View can fill
    // the field and also receive the listener. The description string names the field and method
    // for the error message.
    View view = finder.findRequiredView(source, R.id.activity_company_approve_tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = finder.castView(view, R.id.activity_company_approve_tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener lets one click through within a short window, so a quick double
    // tap reaches onViewClicked once. onViewClicked gets the tapped view, so it must tell its five
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddressdetail = finder.findRequiredViewAsType(source, R.id.activity_company_approve_et_addressdetail, "field 'mEtAddressdetail'", EditText.class);
    target.mImgBusinesslicense = finder.findRequiredViewAsType(source, R.id.activity_company_approve_businesslicense, "field 'mImgBusinesslicense'", ImageView.class);
    target.mRlyBusinesslicense = finder.findRequiredViewAsType(source, R.id.activity_company_approve_rly_businesslicense, "field 'mRlyBusinesslicense'", LinearLayout.class);
    target.mLlyPositive = finder.findRequiredViewAsType(source, R.id.activity_company_approve_lly_positive, "field 'mLlyPositive'", LinearLayout.class);
    target.mImgPositive = finder.findRequiredViewAsType(source, R.id.activity_company_approve_positive, "field 'mImgPositive'", ImageView.class);
    target.mLlyReverse = finder.findRequiredViewAsType(source, R.id.activity_company_approve_lly_reverse, "field 'mLlyReverse'", LinearLayout.class);
    target.mImgReverse = finder.findRequiredViewAsType(source, R.id.activity_company_approve_reverse, "field 'mImgReverse'", ImageView.class);
    // The local view variable is reused for each clickable view, so its value is copied into the
    // matching private field before the next lookup.
    view = finder.findRequiredView(source, R.id.activity_company_approve_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = finder.castView(view, R.id.activity_company_approve_btn, "field 'mBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_company_approve_scroll, "field 'mScrollView'", ScrollView.class);
    // The three cards share onViewClicked with the address text and the button.
    view = finder.findRequiredView(source, R.id.activity_company_approve_cv_1, "field 'mcv1' and method 'onViewClicked'");
    target.mcv1 = finder.castView(view, R.id.activity_company_approve_cv_1, "field 'mcv1'", CardView.class);
    cv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_company_approve_cv_2, "field 'mcv2' and method 'onViewClicked'");
    target.mcv2 = finder.castView(view, R.id.activity_company_approve_cv_2, "field 'mcv2'", CardView.class);
    cv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_company_approve_cv_3, "field 'mcv3' and method 'onViewClicked'");
    target.mcv3 = finder.castView(view, R.id.activity_company_approve_cv_3, "field 'mcv3'", CardView.class);
    cv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three fields are plain lookups without listeners.
    target.mImg_right = finder.findRequiredViewAsType(source, R.id.activity_company_approve_right_image, "field 'mImg_right'", ImageView.class);
    target.mTvHint = finder.findRequiredViewAsType(source, R.id.activity_company_approve_tv_hint, "field 'mTvHint'", TextView.class);
    target.mEtYyzhhm = finder.findRequiredViewAsType(source, R.id.activity_company_approve_et_registercode, "field 'mEtYyzhhm'", EditText.class);
  }

  /**
   * The order is: check not already unbound, null all eighteen activity fields, detach and drop
   * the five listener views, then null target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mEtName = null;
    target.mTvAddress = null;
    target.mEtAddressdetail = null;
    target.mImgBusinesslicense = null;
    target.mRlyBusinesslicense = null;
    target.mLlyPositive = null;
    target.mImgPositive = null;
    target.mLlyReverse = null;
    target.mImgReverse = null;
    target.mBtn = null;
    target.mScrollView = null;
    target.mcv1 = null;
    target.mcv2 = null;
    target.mcv3 = null;
    target.mImg_right = null;
    target.mTvHint = null;
    target.mEtYyzhhm = null;

    // Removing the listener drops the anonymous listener that holds target, so the activity is no
    // longer reachable through these views.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    cv1View.setOnClickListener(null);
    cv1View = null;
    cv2View.setOnClickListener(null);
    cv2View = null;
    cv3View.setOnClickListener(null);
    cv3View = null;

    // Cleared last, so a later unbind sees null and throws.
    this.target = null;
  }
}
