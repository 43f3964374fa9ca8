/*
 * Fills SelectCityActivity's seven @BindView fields from the layout and clears them again. It
 * attaches no listeners, because the activity sets its own in onCreate. The instance is the
 * Unbinder the activity's views depend on until unbind is called.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing or has the wrong view type, so a layout without any
   * one of these ids fails at bind time rather than at first use.
   */
  public SelectCityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.selectorCityScroll = finder.findRequiredViewAsType(source, R.id.selector_city_scroll, "field 'selectorCityScroll'", ScrollView.class);
    target.hotRecyclerView = finder.findRequiredViewAsType(source, R.id.select_city_hot_recyclerview, "field 'hotRecyclerView'", RecyclerView.class);
    target.otherRecyclerView = finder.findRequiredViewAsType(source, R.id.select_city_other_recyclerview, "field 'otherRecyclerView'", RecyclerView.class);
    target.selectorCityLocationTv = finder.findRequiredViewAsType(source, R.id.selector_city_location_tv, "field 'selectorCityLocationTv'", TextView.class);
    target.selectorCityHintTv = finder.findRequiredViewAsType(source, R.id.selector_city_hint_tv, "field 'selectorCityHintTv'", TextView.class);
    target.selectorCityLocationLinear = finder.findRequiredViewAsType(source, R.id.selector_city_location_linear, "field 'selectorCityLocationLinear'", LinearLayout.class);
  }

  /**
   * Only the fields are reset, since no listeners were attached. A second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.selectorCityScroll = null;
    target.hotRecyclerView = null;
    target.otherRecyclerView = null;
    target.selectorCityLocationTv = null;
    target.selectorCityHintTv = null;
    target.selectorCityLocationLinear = null;

    this.target = null;
  }
}
