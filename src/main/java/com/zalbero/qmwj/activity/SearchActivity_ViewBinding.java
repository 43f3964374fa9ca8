/*
 * Connects a SearchActivity to its layout. The constructor looks up eight required views into the
 * activity's fields and attaches click listeners to three more views, and all three listeners lead
 * to the activity's single onClick. unbind reverses every step. Each findRequired call throws an
 * exception naming the field if a view id is absent or has the wrong type. A binding can be
 * unbound only once.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View llSortView;

  private View tvCancelView;

  private View ivClearView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ll_title = finder.findRequiredViewAsType(source, R.id.activity_search_ll_title, "field 'll_title'", LinearLayout.class);
    target.tv_sort = finder.findRequiredViewAsType(source, R.id.activity_search_tv_sort, "field 'tv_sort'", TextView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.activity_search_et, "field 'et_search'", EditText.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_search_sv, "field 'mScrollView'", ScrollView.class);
    target.rl_result = finder.findRequiredViewAsType(source, R.id.activity_search_rl_result, "field 'rl_result'", RelativeLayout.class);
    target.hotRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_search_rv_hot, "field 'hotRecyclerView'", RecyclerView.class);
    target.recentRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_search_rv_recent, "field 'recentRecyclerView'", RecyclerView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_search_rv_result, "field 'mRecyclerView'", RecyclerView.class);
    // The description string appears only in the error raised when this view is missing from the
    // layout.
    View view = finder.findRequiredView(source, R.id.activity_search_ll_sort, "method 'onClick'");
    llSortView = view;
    // All three listeners call the same target.onClick, so the activity has to tell the clicks
    // apart by the view it is passed. DebouncingOnClickListener ignores a click that arrives while
    // an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_search_tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_search_iv_clear, "method 'onClick'");
    ivClearView = view;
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
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_title = null;
    target.tv_sort = null;
    target.et_search = null;
    target.mScrollView = null;
    target.rl_result = null;
    target.hotRecyclerView = null;
    target.recentRecyclerView = null;
    target.mRecyclerView = null;

    // The anonymous listeners capture target, so removing them stops these views from holding a
    // reference to the activity.
    llSortView.setOnClickListener(null);
    llSortView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;

    // Cleared last; this is what makes the check at the top reject a repeated call.
    this.target = null;
  }
}
