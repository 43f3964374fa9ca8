/*
 * Looks up views by resource id through the Finder, casts each to its declared type and stores it
 * in a field of the MachineDetailsActivity. Six of those views also get a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked. The binding keeps its
 * own reference to each of those six views so that unbind can detach their listeners. unbind then
 * nulls every field the constructor set and clears target, so a second unbind throws
 * IllegalStateException. The constructor needs the activity's layout already in place, because
 * every lookup is required and a missing id makes it fail.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.ObservableScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class MachineDetailsActivity_ViewBinding<T extends MachineDetailsActivity> implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Held only so that unbind can remove this view's click listener. The other five clickable-view
   * fields below serve the same purpose.
   */
  private View rlyTitleView;

  private View leftbactView;

  private View shareView;

  private View llCollectView;

  private View llPhoneView;

  private View llConnectView;

  public MachineDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mLlTitle = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_ll_title, "field 'mLlTitle'", LinearLayout.class);
    View view;
    // The description names both the field and the handler, so a failed lookup reports both uses
    // of this one view.
    view = finder.findRequiredView(source, R.id.activity_machine_detail_rly_title, "field 'mRlyTitle' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before it is assigned. A view of
    // another type makes the cast fail instead of storing a wrong type.
    target.mRlyTitle = finder.castView(view, R.id.activity_machine_detail_rly_title, "field 'mRlyTitle'", RelativeLayout.class);
    rlyTitleView = view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself on the
    // main thread, so a rapid double tap reaches onViewClicked once. All six clickable views share
    // that one handler, which must tell them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_acroll, "field 'mScrollView'", ObservableScrollView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_title, "field 'mTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_machine_detail_leftbact, "field 'mImgLeftbact' and method 'onViewClicked'");
    target.mImgLeftbact = finder.castView(view, R.id.activity_machine_detail_leftbact, "field 'mImgLeftbact'", ImageView.class);
    leftbactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_machine_detail_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = finder.castView(view, R.id.activity_machine_detail_share, "field 'mImgShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStatus = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_status, "field 'mTvStatus'", TextView.class);
    target.mLlPrice = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mLlCollect1 = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_ll_collect1, "field 'mLlCollect1'", LinearLayout.class);
    target.mLlCollect2 = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_ll_collect2, "field 'mLlCollect2'", LinearLayout.class);
    target.mTvCollect = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_collect, "field 'mTvCollect'", TextView.class);
    target.mImgCollect = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_img_collect, "field 'mImgCollect'", ImageView.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.mTvCollectNum1 = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_collectnum1, "field 'mTvCollectNum1'", TextView.class);
    target.mTvCollectNum2 = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_collectnum2, "field 'mTvCollectNum2'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlNeed = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_ll_need, "field 'mLlNeed'", LinearLayout.class);
    target.mTvType = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_type, "field 'mTvType'", TextView.class);
    target.mTvModel = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_model, "field 'mTvModel'", TextView.class);
    target.mTvNeedNum = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_need, "field 'mTvNeedNum'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCompanyname = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_name, "field 'mTvCompanyname'", TextView.class);
    target.mLlName = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_ll_name, "field 'mLlName'", LinearLayout.class);
    target.mTvPriceUnit = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    target.helperview = finder.findRequiredViewAsType(source, R.id.ll_helperview, "field 'helperview'", LinearLayout.class);
    target.mTvUnit = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.activity_machine_detail_tv_price, "field 'mTvPrice'", TextView.class);
    // This view is bound only for its click and no activity field is set. llCollectView is
    // therefore the only reference kept for unbind.
    view = finder.findRequiredView(source, R.id.activity_machine_detail_ll_collect, "method 'onViewClicked'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also click-only, like the collect row above, and routed to the same handler.
    view = finder.findRequiredView(source, R.id.activity_machine_detail_ll_phone, "method 'onViewClicked'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click-only view. Its reference is likewise kept only for unbind.
    view = finder.findRequiredView(source, R.id.activity_machine_detail_ll_connect, "method 'onViewClicked'");
    llConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and every field reset below use one consistent reference.
    T target = this.target;
    // Calling unbind twice fails here instead of dereferencing a null target further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after the screen is torn down. It
    // also means any later use of these fields in the activity will see null.
    target.mLlTitle = null;
    target.mRlyTitle = null;
    target.mScrollView = null;
    target.mTitle = null;
    target.mImgLeftbact = null;
    target.mImgShare = null;
    target.mTvStatus = null;
    target.mLlPrice = null;
    target.mLlCollect1 = null;
    target.mLlCollect2 = null;
    target.mTvCollect = null;
    target.mImgCollect = null;
    target.mBanner = null;
    target.mTvCollectNum1 = null;
    target.mTvCollectNum2 = null;
    target.mTvTitle = null;
    target.mLlNeed = null;
    target.mTvType = null;
    target.mTvModel = null;
    target.mTvNeedNum = null;
    target.mTvAddress = null;
    target.mTvCompanyname = null;
    target.mLlName = null;
    target.mTvPriceUnit = null;
    target.helperview = null;
    target.mTvUnit = null;
    target.mTvPrice = null;

    // Each anonymous listener captures target. Removing it before dropping the reference breaks
    // the view-to-listener-to-activity link.
    rlyTitleView.setOnClickListener(null);
    rlyTitleView = null;
    leftbactView.setOnClickListener(null);
    leftbactView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llConnectView.setOnClickListener(null);
    llConnectView = null;

    // Done last, after every use of target, so that the next unbind call hits the guard above.
    this.target = null;
  }
}
