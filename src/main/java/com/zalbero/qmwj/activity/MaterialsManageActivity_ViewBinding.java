/*
 * Looks up five views of MaterialsManageActivity by id and stores them in its fields. Clicks on
 * the sort row are sent to the activity's onClick, so that method receives the row as v. unbind
 * nulls the five fields, removes the listener and clears target, and a second call throws
 * IllegalStateException.
 */
package com.zalbero.qmwj.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class MaterialsManageActivity_ViewBinding<T extends MaterialsManageActivity> implements Unbinder {
  protected T target;

  /**
   * The sort row has no field in the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View view2131493152;

  public MaterialsManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_materials_tl, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.activity_materials_vp, "field 'viewPager'", ViewPager.class);
    target.tv_sort = finder.findRequiredViewAsType(source, R.id.activity_material_tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = finder.findRequiredViewAsType(source, R.id.activity_material_iv_sort, "field 'iv_sort'", ImageView.class);
    view = finder.findRequiredView(source, R.id.activity_materials_ll_sort, "method 'onClick'");
    view2131493152 = view;
    // The captured final target receives each click that DebouncingOnClickListener does not
    // suppress as a repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.tv_sort = null;
    target.iv_sort = null;

    view2131493152.setOnClickListener(null);
    view2131493152 = null;

    this.target = null;
  }
}
