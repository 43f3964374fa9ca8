/*
 * Fills the row holder's divider, text and image fields by looking up each view by id in the
 * source, and clears those fields on unbind.
 */
package com.zalbero.qmwj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class PositionNameItemAdapter$ViewHolder_ViewBinding<T extends PositionNameItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PositionNameItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails when the id is absent, so the row layout must contain all three
    // views.
    target.v_divider = finder.findRequiredView(source, R.id.item_position_name_item_v_divider, "field 'v_divider'");
    target.textView = finder.findRequiredViewAsType(source, R.id.item_position_name_item_tv, "field 'textView'", TextView.class);
    target.img = finder.findRequiredViewAsType(source, R.id.item_position_name_item_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_divider = null;
    target.textView = null;
    target.img = null;

    this.target = null;
  }
}
