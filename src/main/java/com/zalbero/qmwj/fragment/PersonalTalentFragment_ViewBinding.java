/*
 * Fills PersonalTalentFragment's four view fields from the source and sends clicks on the offline
 * button to onViewClicked through a debouncing listener. The button view is kept so that unbind
 * can detach that listener. unbind then clears every field and the target, and a second call
 * throws.
 */
package com.zalbero.qmwj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class PersonalTalentFragment_ViewBinding<T extends PersonalTalentFragment> implements Unbinder {
  protected T target;

  private View btnOfflineView;

  public PersonalTalentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks any of these ids fails at bind time, and the
    // quoted field name appears in the error.
    target.rl_title = finder.findRequiredViewAsType(source, R.id.personal_talent_rl_title, "field 'rl_title'", LinearLayout.class);
    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.personal_talent_swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.personal_talent_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.personal_talent_btn_offline, "field 'btn_offline' and method 'onViewClicked'");
    target.btn_offline = finder.castView(view, R.id.personal_talent_btn_offline, "field 'btn_offline'", Button.class);
    btnOfflineView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_title = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.btn_offline = null;

    // Detaching the listener keeps the button from calling back into a fragment whose fields are
    // already null.
    btnOfflineView.setOnClickListener(null);
    btnOfflineView = null;

    this.target = null;
  }
}
