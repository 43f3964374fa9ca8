/*
 * Binds a machine listing screen with tabs and a pager. The tab bar, pager, city and sort labels
 * and the sort icon become target fields. Four click-only views (left layout, search text, city
 * row and sort row) forward to the target's onClick. Each of those four is held in a private field
 * so unbind can detach its listener, and unbind must run only once.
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

public class HomeMachineActivity_ViewBinding<T extends HomeMachineActivity> implements Unbinder {
  protected T target;

  /**
   * None of the four click views is stored on the target, so these fields are the only handle for
   * removing their listeners.
   */
  private View view_left_layout;

  private View view_search;

  private View view_city;

  private View view_sort;

  public HomeMachineActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of another type makes binding fail at
    // once instead of leaving a null field.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_materials_tl, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.activity_materials_vp, "field 'viewPager'", ViewPager.class);
    target.tv_city = finder.findRequiredViewAsType(source, R.id.activity_machine_tv_city, "field 'tv_city'", TextView.class);
    target.tv_sort = finder.findRequiredViewAsType(source, R.id.activity_material_tv_sort, "field 'tv_sort'", TextView.class);
    target.iv_sort = finder.findRequiredViewAsType(source, R.id.activity_material_iv_sort, "field 'iv_sort'", ImageView.class);
    view = finder.findRequiredView(source, R.id.left_layout, "method 'onClick'");
    view_left_layout = view;
    // The debouncing listener filters immediate repeat clicks, so near-simultaneous taps on a row
    // call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_machine_tv, "method 'onClick'");
    view_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_machine_ll_city, "method 'onClick'");
    view_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_materials_ll_sort, "method 'onClick'");
    view_sort = view;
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
    // Unbinding twice throws here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.viewPager = null;
    target.tv_city = null;
    target.tv_sort = null;
    target.iv_sort = null;

    // Removing listeners before dropping the references keeps later clicks from reaching a target
    // whose fields are null.
    view_left_layout.setOnClickListener(null);
    view_left_layout = null;
    view_search.setOnClickListener(null);
    view_search = null;
    view_city.setOnClickListener(null);
    view_city = null;
    view_sort.setOnClickListener(null);
    view_sort = null;

    this.target = null;
  }
}
