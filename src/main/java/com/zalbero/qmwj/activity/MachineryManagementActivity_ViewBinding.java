/*
 * Looks up the views MachineryManagementActivity requires from the source, assigns them to its
 * fields, and routes clicks on the sort container to its onClick. unbind reverses all of this and
 * may run only once.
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

public class MachineryManagementActivity_ViewBinding<T extends MachineryManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the sort container.
   */
  private View sortView;

  public MachineryManagementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_materials_tl, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.activity_materials_vp, "field 'viewPager'", ViewPager.class);
    target.tv_sort = finder.findRequiredViewAsType(source, R.id.activity_material_tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = finder.findRequiredViewAsType(source, R.id.activity_material_iv_sort, "field 'iv_sort'", ImageView.class);
    // A required lookup, so a layout without this id fails at bind time and not later on click.
    View view = finder.findRequiredView(source, R.id.activity_materials_ll_sort, "method 'onClick'");
    sortView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before calling
    // the activity.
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.tv_sort = null;
    target.iv_sort = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener and, through it, the activity.
    sortView.setOnClickListener(null);
    sortView = null;

    this.target = null;
  }
}
