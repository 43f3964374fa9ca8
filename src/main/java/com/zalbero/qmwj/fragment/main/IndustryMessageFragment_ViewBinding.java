/*
 * Binds the industry message fragment's title bar, tab layout, view pager and helper layout from
 * the source into its fields; no clicks are wired here. Each lookup throws if its view is missing
 * or of another type, and unbind nulls the four fields only once.
 */
package com.zalbero.qmwj.fragment.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class IndustryMessageFragment_ViewBinding<T extends IndustryMessageFragment> implements Unbinder {
  protected T target;

  public IndustryMessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is by id in the source view; the quoted string only names the field in error
    // messages.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mTabLayout =finder.findRequiredViewAsType(source,R.id.industroy_message_tablayout,"field 'mTabLayout'", TabLayout.class);
    target.mViewPager =finder.findRequiredViewAsType(source,R.id.industroy_message_viewpager,"field 'mViewPager'", ViewPager.class);

    target.helperview = finder.findRequiredViewAsType(source, R.id.ll_helperview, "field 'helperview'", LinearLayout.class);

  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.titleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    target.helperview = null;

    this.target = null;
  }
}
