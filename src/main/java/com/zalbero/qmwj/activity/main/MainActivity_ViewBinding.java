package com.zalbero.qmwj.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View[] views;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTabHome = finder.findRequiredViewAsType(source, R.id.activity_main_tab_home, "field 'mTabHome' and method 'onClick'", TextView.class);
    target.mTabNews = finder.findRequiredViewAsType(source, R.id.activity_main_tab_news, "field 'mTabNews' and method 'onClick'", TextView.class);
    target.mTabMessage = finder.findRequiredViewAsType(source, R.id.activity_main_tab_message, "field 'mTabMessage' and method 'onClick'", TextView.class);
    target.mTabRelease = finder.findRequiredViewAsType(source, R.id.activity_main_tab_release, "field 'mTabRelease' and method 'onClick'", TextView.class);
    target.mTabMy = finder.findRequiredViewAsType(source, R.id.activity_main_tab_my, "field 'mTabMy' and method 'onClick'", TextView.class);
    views = new View[]{target.mTabHome, target.mTabNews, target.mTabMessage, target.mTabRelease, target.mTabMy};
    for (View view : views) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
    target.mTabHome = null;
    target.mTabNews = null;
    target.mTabMessage = null;
    target.mTabRelease = null;
    target.mTabMy = null;

    this.target = null;
  }
}
