/*
 * Finds the title bar, text box and picture grid in the source by id and stores them in
 * CommentActivity's fields. unbind nulls those fields and throws IllegalStateException if it is
 * called a second time.
 */
package com.zalbero.qmwj.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  public CommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout and the field types must agree.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.activity_write_evaluate_et_content, "field 'et_content'", EditText.class);
    target.mGridview = finder.findRequiredViewAsType(source, R.id.activity_release_requirement_gridView, "field 'mGridview'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.et_content = null;
    target.mGridview = null;

    this.target = null;
  }
}
