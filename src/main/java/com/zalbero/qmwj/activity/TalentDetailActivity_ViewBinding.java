/*
 * Attaches TalentDetailActivity to its layout. It fills twenty-four of the activity's fields with
 * views found by id. For six of them it also installs a debouncing listener that calls the
 * activity's onViewClicked. Because those six are both fields and click targets, each is found
 * once, cast to its field type, stored here for unbind and given its listener. Lookups run in the
 * order written, so a missing or wrongly typed view stops binding at that point with an error
 * naming the field. Unbind nulls all fields, detaches the six listeners and then clears target.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.CircleImageView;
import com.zalbero.qmwj.view.ObservableScrollView;
import com.zalbero.qmwj.view.RatingBar;

/**
 * Returned to the activity as its Unbinder; the type parameter lets subclasses of the activity
 * share it.
 */
public class TalentDetailActivity_ViewBinding<T extends TalentDetailActivity> implements Unbinder {
  /**
   * Stays set until unbind; a null value here marks the binding as already cleared.
   */
  protected T target;

  /**
   * These six hold the click views so unbind can remove their listeners. view2131493491 holds the
   * leftbact image, view2131493479 the collect row, view2131493483 the connect row, view2131493482
   * the phone row, view2131493490 the title layout and view2131493493 the share image.
   */
  private View view2131493479;
  private View view2131493482;
  private View view2131493483;
  private View view2131493491;
  private View view2131493493;
  private View view2131493490;

  /**
   * Binding is eager and complete when this returns, so the activity may use every field right
   * after binding.
   */
  public TalentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found untyped first, because the same object is needed both as a View for the listener and
    // as the typed field.
    view = finder.findRequiredView(source, R.id.activity_talent_detail_leftbact, "field 'mImgLeftbact' and method 'onViewClicked'");
    // castView checks the class: a view under this id that is not an ImageView fails here,
    // reported as mImgLeftbact.
    target.mImgLeftbact = finder.castView(view, R.id.activity_talent_detail_leftbact, "field 'mImgLeftbact'", ImageView.class);
    view2131493491 = view;
    // All six listeners forward to one method, so onViewClicked has to branch on the view it
    // receives. The debouncing base skips a click delivered before the previous click's handling
    // has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener and go straight through the typed lookup.
    target.mlHeadimg = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_headimg, "field 'mlHeadimg'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_tv_name, "field 'mTvName'", TextView.class);
    target.mTvStatues = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_tv_statues, "field 'mTvStatues'", TextView.class);
    target.mTvWorkyear = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_workyear, "field 'mTvWorkyear'", TextView.class);
    // The cast targets the app's own RatingBar class imported above, not the platform widget.
    target.mRb = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_rb, "field 'mRb'", RatingBar.class);
    target.mTvCollectnum = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_tv_collectnum, "field 'mTvCollectnum'", TextView.class);
    target.mImgCollect = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_img_collect, "field 'mImgCollect'", ImageView.class);
    target.mTvCollect = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_tv_collect, "field 'mTvCollect'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_talent_detail_ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
    target.mLlCollect = finder.castView(view, R.id.activity_talent_detail_ll_collect, "field 'mLlCollect'", LinearLayout.class);
    view2131493479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvJob = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_tv_job, "field 'mTvJob'", TextView.class);
    target.mTvSalary = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_tv_salary, "field 'mTvSalary'", TextView.class);
    target.mtvExperience = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_tv_experience, "field 'mtvExperience'", TextView.class);
    target.mPartnerRv = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_partner_rv, "field 'mPartnerRv'", RecyclerView.class);
    target.mLlPartner = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_ll_partner, "field 'mLlPartner'", LinearLayout.class);
    target.mImgHeadBac = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_img_headbackground, "field 'mImgHeadBac'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_title, "field 'mTitle'", TextView.class);
    target.mLlTitle = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_ll_title, "field 'mLlTitle'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.activity_talent_detail_ll_connect, "field 'mLlConnect' and method 'onViewClicked'");
    target.mLlConnect = finder.castView(view, R.id.activity_talent_detail_ll_connect, "field 'mLlConnect'", LinearLayout.class);
    view2131493483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_talent_detail_ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = finder.castView(view, R.id.activity_talent_detail_ll_phone, "field 'mLlPhone'", LinearLayout.class);
    view2131493482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.helperview = finder.findRequiredViewAsType(source, R.id.ll_helperview, "field 'helperview'", LinearLayout.class);
    // Cast to the app's ObservableScrollView rather than a platform scroll view, so the field has
    // that type.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_talent_detail_acroll, "field 'mScrollView'", ObservableScrollView.class);
    // The title layout is itself a click target, separate from the leftbact image bound first.
    view = finder.findRequiredView(source, R.id.activity_talent_detail_rly_title, "field 'mRlyTitle' and method 'onViewClicked'");
    target.mRlyTitle = finder.castView(view, R.id.activity_talent_detail_rly_title, "field 'mRlyTitle'", RelativeLayout.class);
    view2131493490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_talent_detail_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = finder.castView(view, R.id.activity_talent_detail_share, "field 'mImgShare'", ImageView.class);
    view2131493493 = view;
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
    // A second unbind throws here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity holds no views after
    // unbinding.
    target.mImgLeftbact = null;
    target.mlHeadimg = null;
    target.mTvName = null;
    target.mTvStatues = null;
    target.mTvWorkyear = null;
    target.mRb = null;
    target.mTvCollectnum = null;
    target.mImgCollect = null;
    target.mTvCollect = null;
    target.mLlCollect = null;
    target.mTvJob = null;
    target.mTvSalary = null;
    target.mtvExperience = null;
    target.mPartnerRv = null;
    target.mLlPartner = null;
    target.mImgHeadBac = null;
    target.mTitle = null;
    target.mLlTitle = null;
    target.mLlConnect = null;
    target.mLlPhone = null;
    target.helperview = null;
    target.mScrollView = null;
    target.mRlyTitle = null;
    target.mImgShare = null;

    // Listeners come off in a different order than they went on; each is independent, so the order
    // does not matter. Removing them drops the anonymous listeners' hold on target.
    view2131493479.setOnClickListener(null);
    view2131493479 = null;
    view2131493482.setOnClickListener(null);
    view2131493482 = null;
    view2131493483.setOnClickListener(null);
    view2131493483 = null;
    view2131493491.setOnClickListener(null);
    view2131493491 = null;
    view2131493493.setOnClickListener(null);
    view2131493493 = null;
    view2131493490.setOnClickListener(null);
    view2131493490 = null;

    this.target = null;
  }
}
