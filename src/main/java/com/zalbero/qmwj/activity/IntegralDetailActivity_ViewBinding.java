/*
 * Binds a detail screen's title bar, list and pull-to-refresh container to target fields and
 * clears them on unbind. It attaches no listeners, so unbind only nulls fields.
 */
package com.zalbero.qmwj.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class IntegralDetailActivity_ViewBinding<T extends IntegralDetailActivity> implements Unbinder {
  protected T target;

  public IntegralDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail at once if the layout lacks the id or holds another view type.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_integraldetail_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipRefreshLayout = finder.findRequiredViewAsType(source, R.id.activity_integraldetail_sr, "field 'mSwipRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSwipRefreshLayout = null;

    this.target = null;
  }
}
