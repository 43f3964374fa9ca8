/*
 * Binds the title bar, tab layout and pager of TalentManagementActivity into its fields. No
 * listeners are set here; the activity installs its own title-bar click handler.
 */
package com.zalbero.qmwj.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class TalentManagementActivity_ViewBinding<T extends TalentManagementActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed, so a missing view or a view of another class stops binding
   * with an error naming the field.
   */
  public TalentManagementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_talent_management_tl, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.activity_talent_management_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; afterwards target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
