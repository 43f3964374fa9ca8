/*
 * Binds a position-name screen's list and title bar to target fields and nulls them on unbind; it
 * adds no listeners.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class PositionNameActivity_ViewBinding<T extends PositionNameActivity> implements Unbinder {
  protected T target;

  public PositionNameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails when binding.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_position_name_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.titleBar = null;

    this.target = null;
  }
}
