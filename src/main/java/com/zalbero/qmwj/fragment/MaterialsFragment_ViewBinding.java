/*
 * Binds the fragment's swipe layout, list and action button fields, and routes button clicks to
 * `MaterialsFragment.onClick`. `unbind` clears those fields and the listener, and it may run only
 * once.
 */
package com.zalbero.qmwj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class MaterialsFragment_ViewBinding<T extends MaterialsFragment> implements Unbinder {
  protected T target;

  private View btnOfflineView;

  public MaterialsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_common_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_common_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The button is looked up once and serves as both the `btn_offline` field and the click
    // source.
    view = finder.findRequiredView(source, R.id.fragment_common_btn_offline, "field 'btn_offline' and method 'onClick'");
    target.btn_offline = finder.castView(view, R.id.fragment_common_btn_offline, "field 'btn_offline'", Button.class);
    btnOfflineView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once `target` has been cleared, a second `unbind` call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.btn_offline = null;

    // The listener is removed so the button no longer holds a reference that leads back to the
    // fragment.
    btnOfflineView.setOnClickListener(null);
    btnOfflineView = null;

    this.target = null;
  }
}
