/*
 * Binds the single title bar view of ECChatActivity by resource id and clears it in unbind(),
 * which throws if run a second time. The lookup is required, so the bind fails when the layout
 * lacks that view.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class ECChatActivity_ViewBinding<T extends ECChatActivity> implements Unbinder {
  protected T target;

  public ECChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;

    this.target = null;
  }
}
