/*
 * Assigns each bound view found in source to the matching ReleaseManagerFragment field, and on
 * unbind sets those fields and the target back to null.
 */
package com.zalbero.qmwj.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class ReleaseManagerFragment_ViewBinding<T extends ReleaseManagerFragment> implements Unbinder {
  protected T target;

  public ReleaseManagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType requires each id to be present with the given type; the quoted text
    // names the field in its error.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_release_manager_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.personal_rv0 = finder.findRequiredViewAsType(source, R.id.fragment_release_manager_rv0, "field 'personal_rv0'", RecyclerView.class);
    target.release_helper = finder.findRequiredViewAsType(source, R.id.release_helper, "field 'release_helper'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mRecyclerView = null;
    target.personal_rv0 = null;
    target.release_helper = null;

    this.target = null;
  }
}
