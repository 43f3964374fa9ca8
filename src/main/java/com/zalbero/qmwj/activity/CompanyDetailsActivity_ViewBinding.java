/*
 * Connects a company-details screen to its layout. The constructor looks up each required view by
 * its resource id and stores it in the matching field of the target. For six of those views it
 * also installs a debounced click listener that passes the clicked view to the target's single
 * onViewClicked(View) handler. These six views are kept in this object's own fields so that
 * unbind() can later detach their listeners. unbind() must come after construction and only once:
 * it clears every target field and listener, then drops the target reference.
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
import com.zalbero.qmwj.view.ObservableScrollView;
import com.zalbero.qmwj.view.RatingBar;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class CompanyDetailsActivity_ViewBinding<T extends CompanyDetailsActivity> implements Unbinder {
  /**
   * Screen being bound. The constructor sets it and unbind() clears it; unbind() treats null here
   * as proof it has already run.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener set on this view. The other five view
   * fields below do the same for their own views.
   */
  private View view2131493060;

  private View view2131493063;

  private View view2131493064;

  private View view2131493072;

  private View view2131493074;

  private View view2131493071;

  /**
   * source is the object the views are looked up in, and finder says how to look them up. Every
   * lookup is required, so a missing view or one of the wrong type fails the whole bind instead of
   * leaving a null field.
   */
  public CompanyDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLlTitle = finder.findRequiredViewAsType(source, R.id.activity_company_detail_ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.activity_company_detail_title, "field 'mTitle'", TextView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_company_detail_acroll, "field 'mScrollView'", ObservableScrollView.class);
    target.mRb = finder.findRequiredViewAsType(source, R.id.activity_company_detail_rb, "field 'mRb'", RatingBar.class);
    target.mTvCollectnum = finder.findRequiredViewAsType(source, R.id.activity_company_detail_tv_collectnum, "field 'mTvCollectnum'", TextView.class);
    // A view that is both a field and a click target goes through four steps: it is found once,
    // cast for the field, remembered for unbind(), then given a listener. The same steps repeat
    // for each such view below.
    view = finder.findRequiredView(source, R.id.activity_company_detail_ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
    target.mLlCollect = finder.castView(view, R.id.activity_company_detail_ll_collect, "field 'mLlCollect'", LinearLayout.class);
    view2131493060 = view;
    // The debounced listener drops repeat clicks that arrive while one is still being handled. It
    // passes the view itself, so the single handler can tell by id which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_company_detail_ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = finder.castView(view, R.id.activity_company_detail_ll_phone, "field 'mLlPhone'", LinearLayout.class);
    view2131493063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_company_detail_ll_connect, "field 'mLlConnect' and method 'onViewClicked'");
    target.mLlConnect = finder.castView(view, R.id.activity_company_detail_ll_connect, "field 'mLlConnect'", LinearLayout.class);
    view2131493064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_workexperience = finder.findRequiredViewAsType(source, R.id.activity_company_detail_tv_workexperience, "field 'tv_workexperience'", TextView.class);
    // Plain fields like this one get no listener, so unbind() only has to null them.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_company_detail_aptitude_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.activity_company_detail_leftbact, "field 'mImgLeftbact' and method 'onViewClicked'");
    target.mImgLeftbact = finder.castView(view, R.id.activity_company_detail_leftbact, "field 'mImgLeftbact'", ImageView.class);
    view2131493072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_company_detail_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = finder.castView(view, R.id.activity_company_detail_share, "field 'mImgShare'", ImageView.class);
    view2131493074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_company_detail_rly_title, "field 'mRlyTitle' and method 'onViewClicked'");
    target.mRlyTitle = finder.castView(view, R.id.activity_company_detail_rly_title, "field 'mRlyTitle'", RelativeLayout.class);
    view2131493071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = finder.findRequiredViewAsType(source, R.id.activity_company_detail_convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.mTvCollect = finder.findRequiredViewAsType(source, R.id.activity_company_detail_tv_collect, "field 'mTvCollect'", TextView.class);
    target.mImgCollect = finder.findRequiredViewAsType(source, R.id.activity_company_detail_img_collect, "field 'mImgCollect'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.activity_company_detail_tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = finder.findRequiredViewAsType(source, R.id.activity_company_detail_tv_type, "field 'mTvType'", TextView.class);
    target.mTvData = finder.findRequiredViewAsType(source, R.id.activity_company_detail_tv_date, "field 'mTvData'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.activity_company_detail_tv_address, "field 'mTvAddress'", TextView.class);
    target.helperview = finder.findRequiredViewAsType(source, R.id.ll_helperview, "field 'helperview'", LinearLayout.class);
  }

  /**
   * The fields are nulled first and the listeners removed after. Both steps rely on the
   * constructor having set every one of them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here, before it would reach the already-nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitle = null;
    target.mTitle = null;
    target.mScrollView = null;
    target.mRb = null;
    target.mTvCollectnum = null;
    target.mLlCollect = null;
    target.mLlPhone = null;
    target.mLlConnect = null;
    target.tv_workexperience = null;
    target.mRecyclerView = null;
    target.mImgLeftbact = null;
    target.mImgShare = null;
    target.mRlyTitle = null;
    target.mBanner = null;
    target.mTvCollect = null;
    target.mImgCollect = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mTvData = null;
    target.mTvAddress = null;
    target.helperview = null;

    // Removing each listener drops the anonymous listener that holds the target, so the views no
    // longer keep the screen reachable.
    view2131493060.setOnClickListener(null);
    view2131493060 = null;
    view2131493063.setOnClickListener(null);
    view2131493063 = null;
    view2131493064.setOnClickListener(null);
    view2131493064 = null;
    view2131493072.setOnClickListener(null);
    view2131493072 = null;
    view2131493074.setOnClickListener(null);
    view2131493074 = null;
    view2131493071.setOnClickListener(null);
    view2131493071 = null;

    this.target = null;
  }
}
