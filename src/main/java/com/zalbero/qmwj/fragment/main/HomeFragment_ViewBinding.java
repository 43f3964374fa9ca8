/*
 * Binds the home fragment's views into its fields: city selector, banner, grids, hot list,
 * recycler views, "more" layouts, scroll view and search bar, all looked up in the source. Seven
 * layouts get click listeners that forward to the fragment's single onClick, which must tell them
 * apart by the clicked view, and six of them are also stored in fields. The constructor runs every
 * lookup in order and stops at the first missing or wrongly typed view. Unbind nulls the fields,
 * detaches the seven listeners and may run only once.
 */
package com.zalbero.qmwj.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.NoScrollGridView;
import com.zalbero.qmwj.view.NoScrollListView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Each holds a view that got a click listener, so unbind can remove it; llSearchView is the only
   * one with no matching fragment field.
   */
  private View llCityView;
  private View llMoreprojectView;
  private View llMorecompanyView;
  private View llMoredeviceView;
  private View llMorematerialView;
  private View llMoremallView;
  private View llSearchView;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One lookup serves both the field and the listener, and the description names both uses so an
    // error for a missing view reports them.
    View view = finder.findRequiredView(source, R.id.fragment_home_ll_city, "field 'll_city' and method 'onClick'");
    // castView checks that the view already found is a LinearLayout, instead of searching the
    // source again.
    target.ll_city = finder.castView(view, R.id.fragment_home_ll_city, "field 'll_city'", LinearLayout.class);
    llCityView=view;
    // Clicks go to target.onClick with the clicked view, and the debouncing wrapper ignores
    // further clicks until the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});

    target.tv_city = finder.findRequiredViewAsType(source, R.id.fragment_home_tv_city, "field 'tv_city'", TextView.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.fragment_home_convenientBanner, "field 'mBanner'", ConvenientBanner.class);
    target.mainGridView = finder.findRequiredViewAsType(source, R.id.fragment_home_gridview_main, "field 'mainGridView'", NoScrollGridView.class);
    target.projectGridView = finder.findRequiredViewAsType(source, R.id.fragment_home_gridview_project, "field 'projectGridView'", NoScrollGridView.class);


    // Same pattern as the city layout: find the view once, cast it into the field, remember it for
    // unbind, then attach the forwarding listener.
    view = finder.findRequiredView(source, R.id.fragment_home_ll_moreproject, "field 'll_moreproject' and method 'onClick'");
    target.ll_moreproject = finder.castView(view, R.id.fragment_home_ll_moreproject, "field 'll_moreproject'", LinearLayout.class);
    llMoreprojectView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});


    target.listview_hot = finder.findRequiredViewAsType(source, R.id.fragment_home_listview_hot, "field 'listview_hot'", NoScrollListView.class);

    target.companyRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_home_recyclerview_company, "field 'companyRecyclerView'", RecyclerView.class);
    view=finder.findRequiredView(source, R.id.fragment_home_ll_morecompany, "field 'll_morecompany' and method 'onClick'");
    target.ll_morecompany = finder.castView(view, R.id.fragment_home_ll_morecompany, "field 'll_morecompany'", LinearLayout.class);
    llMorecompanyView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});

    target.deviceRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_home_recyclerview_device, "field 'deviceRecyclerView'", RecyclerView.class);
    view=finder.findRequiredView(source, R.id.fragment_home_ll_moredevice, "field 'll_moredevice' and method 'onClick'");
    target.ll_moredevice = finder.castView(view, R.id.fragment_home_ll_moredevice, "field 'll_moredevice'", LinearLayout.class);
    llMoredeviceView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});


    target.materialRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_home_recyclerview_material, "field 'materialRecyclerView'", RecyclerView.class);
    view=finder.findRequiredView(source, R.id.fragment_home_ll_morematerial, "field 'll_morematerial' and method 'onClick'");
    target.ll_morematerial = finder.castView(view, R.id.fragment_home_ll_morematerial, "field 'll_morematerial'", LinearLayout.class);
    llMorematerialView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});


    target.mallGridView = finder.findRequiredViewAsType(source, R.id.fragment_home_gridview_mall, "field 'mallGridView'", NoScrollGridView.class);
    view=finder.findRequiredView(source, R.id.fragment_home_ll_moremall, "field 'll_moremall' and method 'onClick'");
    target.ll_moremall = finder.castView(view, R.id.fragment_home_ll_moremall, "field 'll_moremall'", LinearLayout.class);
    llMoremallView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});
    // The scroll view is bound after the last "more" layout; the lookup order decides which
    // missing view is reported first.
    target.mScroll = finder.findRequiredViewAsType(source, R.id.fragment_home_scroll, "field 'mScroll'", ScrollView.class);

    // The search bar has no fragment field, so findRequiredView alone is used and the view is kept
    // only in llSearchView.
    view=finder.findRequiredView(source, R.id.fragment_home_ll_search,        "method 'onClick'");
    llSearchView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View clickedView) {target.onClick(clickedView);}});


  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the fields lets the views be collected once nothing else references them, even while
    // the fragment object lives on.
    target.ll_city = null;
    target.tv_city = null;
    target.mBanner = null;
    target.mainGridView = null;
    target.projectGridView = null;
    target.ll_moreproject = null;
    target.listview_hot = null;
    target.companyRecyclerView = null;
    target.ll_morecompany = null;
    target.deviceRecyclerView = null;
    target.ll_moredevice = null;
    target.materialRecyclerView = null;
    target.ll_morematerial = null;
    target.mallGridView = null;
    target.ll_moremall = null;
    target.mScroll = null;

    // Each listener captured target, so removing it stops these views from keeping the fragment
    // reachable.
    llCityView.setOnClickListener(null);
    llCityView = null;

    llMoreprojectView.setOnClickListener(null);
    llMoreprojectView = null;

    llMorecompanyView.setOnClickListener(null);
    llMorecompanyView = null;

    llMoredeviceView.setOnClickListener(null);
    llMoredeviceView = null;

    llMorematerialView.setOnClickListener(null);
    llMorematerialView = null;

    llMoremallView.setOnClickListener(null);
    llMoremallView = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;

    // Clearing target marks the binding as used up for the guard above.
    this.target = null;
  }
}
