/*
 * Binds the views of a MaterialsDetailActivity to its fields and sends clicks on seven of those
 * views to its onViewClicked method, then undoes all of it in unbind. The constructor looks up
 * each view by resource id in source through the Finder and casts it to the field's declared type.
 * Each view that gets a listener is also kept in a private field, so unbind can detach it later.
 * unbind nulls all 29 bound fields, removes the seven listeners and clears target, so the
 * constructor must run first and unbind may run only once.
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
import com.bigkoo.convenientbanner.ConvenientBanner;

public class MaterialsDetailActivity_ViewBinding<T extends MaterialsDetailActivity> implements Unbinder {
  /**
   * The activity being bound, and the object the click listeners call. unbind sets it to null,
   * which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Holds the view that received a click listener, so unbind can remove that listener. The six
   * View fields below follow the same pattern, one per clickable view.
   */
  private View view2131493272;

  private View view2131493273;

  private View view2131493283;

  private View view2131493285;

  private View view2131493282;

  private View view2131493281;

  private View view2131493269;

  /**
   * Each lookup passes a quoted description naming the field or method the view is for, which the
   * Finder uses when reporting a failed required lookup. Each listener captures the final target
   * parameter, so clicks reach the activity passed in here.
   */
  public MaterialsDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.material_detail = finder.findRequiredViewAsType(source, R.id.activity_materials_detail, "field 'material_detail'", RelativeLayout.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.activity_materials_detail_convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.mlTvName = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_name, "field 'mlTvName'", TextView.class);
    target.mTvMoney = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_money, "field 'mTvMoney'", TextView.class);
    // A view that is both a field and a click source is found once as a plain View and then cast.
    // This way the instance stored in the field is the same one that gets the listener.
    view = finder.findRequiredView(source, R.id.activity_material_detail_ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = finder.castView(view, R.id.activity_material_detail_ll_phone, "field 'mLlPhone'", LinearLayout.class);
    view2131493272 = view;
    // DebouncingOnClickListener runs doClick only for clicks it does not suppress as repeats. All
    // seven listeners forward the clicked view to the same onViewClicked, so the activity has to
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_material_detail_ll_connect, "field 'mLlConnect' and method 'onViewClicked'");
    target.mLlConnect = finder.castView(view, R.id.activity_material_detail_ll_connect, "field 'mLlConnect'", LinearLayout.class);
    view2131493273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = finder.findRequiredViewAsType(source, R.id.activity_materials_detail_rv, "field 'mRv'", RecyclerView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_material_detail_acroll, "field 'mScrollView'", ObservableScrollView.class);
    // The leftbact image, the share image and both title containers below follow the same find,
    // cast, store and listen sequence as the phone row.
    view = finder.findRequiredView(source, R.id.activity_material_detail_leftbact, "field 'mImgLeftbact' and method 'onViewClicked'");
    target.mImgLeftbact = finder.castView(view, R.id.activity_material_detail_leftbact, "field 'mImgLeftbact'", ImageView.class);
    view2131493283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = finder.findRequiredViewAsType(source, R.id.activity_material_detail_title, "field 'mTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_material_detail_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = finder.castView(view, R.id.activity_material_detail_share, "field 'mImgShare'", ImageView.class);
    view2131493285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_material_detail_rly_title, "field 'mRlyTitle' and method 'onViewClicked'");
    target.mRlyTitle = finder.castView(view, R.id.activity_material_detail_rly_title, "field 'mRlyTitle'", RelativeLayout.class);
    view2131493282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_material_detail_ll_title, "field 'mLlTitle' and method 'onViewClicked'");
    target.mLlTitle = finder.castView(view, R.id.activity_material_detail_ll_title, "field 'mLlTitle'", LinearLayout.class);
    view2131493281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCollect = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_collect, "field 'mTvCollect'", TextView.class);
    target.mImgCollect = finder.findRequiredViewAsType(source, R.id.activity_material_detail_img_collect, "field 'mImgCollect'", ImageView.class);
    target.mTvMaterialType = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_type, "field 'mTvMaterialType'", TextView.class);
    target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_companyname, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAddress = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvType = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_status, "field 'mTvType'", TextView.class);
    target.mTvUnit = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_unit, "field 'mTvUnit'", TextView.class);
    target.mLlNeedNum = finder.findRequiredViewAsType(source, R.id.activity_material_detail_ll_neednum, "field 'mLlNeedNum'", LinearLayout.class);
    target.mTvNeednum = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_neednum, "field 'mTvNeednum'", TextView.class);
    target.mLlCollect1 = finder.findRequiredViewAsType(source, R.id.activity_material_detail_ll_collectnum1, "field 'mLlCollect1'", LinearLayout.class);
    target.mLlCollect2 = finder.findRequiredViewAsType(source, R.id.activity_material_detail_ll_collectnum2, "field 'mLlCollect2'", LinearLayout.class);
    target.mTvCollectNum1 = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_collectnum1, "field 'mTvCollectNum1'", TextView.class);
    target.mTvCollectNum2 = finder.findRequiredViewAsType(source, R.id.activity_material_detail_tv_collectnum2, "field 'mTvCollectNum2'", TextView.class);
    target.mLlName = finder.findRequiredViewAsType(source, R.id.activity_material_detail_ll_name, "field 'mLlName'", LinearLayout.class);
    target.helperview = finder.findRequiredViewAsType(source, R.id.ll_helperview, "field 'helperview'", LinearLayout.class);
    target.ll_guige = finder.findRequiredViewAsType(source, R.id.activity_material_detail_ll_guige, "field 'll_guige'", LinearLayout.class);
    // The collect container only has a click handler and no target field. view2131493269 is
    // therefore the only reference to it, and unbind uses that reference to detach the listener.
    view = finder.findRequiredView(source, R.id.activity_material_detail_ll_collect, "method 'onViewClicked'");
    view2131493269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied into a local before the null check, and the nulling steps below all go
    // through that local.
    T target = this.target;
    // A second unbind finds target already null and fails here instead of calling
    // setOnClickListener on the view fields, which were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding views after binding ends. Code that
    // reads these fields after unbind gets null.
    target.material_detail = null;
    target.mBanner = null;
    target.mlTvName = null;
    target.mTvMoney = null;
    target.mLlPhone = null;
    target.mLlConnect = null;
    target.mRv = null;
    target.mScrollView = null;
    target.mImgLeftbact = null;
    target.mTitle = null;
    target.mImgShare = null;
    target.mRlyTitle = null;
    target.mLlTitle = null;
    target.mTvCollect = null;
    target.mImgCollect = null;
    target.mTvMaterialType = null;
    target.mTvCompanyName = null;
    target.mTvCompanyAddress = null;
    target.mTvType = null;
    target.mTvUnit = null;
    target.mLlNeedNum = null;
    target.mTvNeednum = null;
    target.mLlCollect1 = null;
    target.mLlCollect2 = null;
    target.mTvCollectNum1 = null;
    target.mTvCollectNum2 = null;
    target.mLlName = null;
    target.helperview = null;
    target.ll_guige = null;

    // Removing each listener drops the view's hold on the anonymous listener, which holds target.
    // The field is then cleared so this object no longer references the view.
    view2131493272.setOnClickListener(null);
    view2131493272 = null;
    view2131493273.setOnClickListener(null);
    view2131493273 = null;
    view2131493283.setOnClickListener(null);
    view2131493283 = null;
    view2131493285.setOnClickListener(null);
    view2131493285 = null;
    view2131493282.setOnClickListener(null);
    view2131493282 = null;
    view2131493281.setOnClickListener(null);
    view2131493281 = null;
    view2131493269.setOnClickListener(null);
    view2131493269 = null;

    // Clearing target last lets the guard at the top of unbind reject any later call.
    this.target = null;
  }
}
