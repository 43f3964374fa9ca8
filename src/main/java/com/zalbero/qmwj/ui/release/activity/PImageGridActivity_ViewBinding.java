/*
 * Binds the list, title, cancel and back views of the single-pick grid screen to its fields, and
 * sets them to null again in unbind.
 */
package com.zalbero.qmwj.ui.release.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class PImageGridActivity_ViewBinding<T extends PImageGridActivity> implements Unbinder {
  protected T target;

  public PImageGridActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Only the list id is this screen's own; the title, cancel and back lookups below use the same
    // ids that ImageGridActivity_ViewBinding uses.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_pimage_grid_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.activity_image_grid_textView_title, "field 'title'", TextView.class);
    target.cancel = finder.findRequiredViewAsType(source, R.id.activity_image_grid_textView_cancel, "field 'cancel'", TextView.class);
    target.rl_back = finder.findRequiredViewAsType(source, R.id.activity_image_grid_linearLayout_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.title = null;
    target.cancel = null;
    target.rl_back = null;

    this.target = null;
  }
}
