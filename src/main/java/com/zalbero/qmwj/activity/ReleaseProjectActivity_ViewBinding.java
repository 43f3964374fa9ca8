/*
 * Binds the views of ReleaseProjectActivity's layout to its fields with ButterKnife and routes
 * clicks on six of them to the activity's single onClick method. The constructor does all the
 * lookups and listener wiring at once. It writes ten view references into the activity and keeps
 * the six clickable views in its own fields. unbind reverses this: it nulls the activity's fields,
 * detaches every listener and drops its own references. It throws if called a second time.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;

public class ReleaseProjectActivity_ViewBinding<T extends ReleaseProjectActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that it already ran.
   */
  protected T target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners later; the
   * activity itself gets no field for them.
   */
  private View view2131493419;

  private View view2131493421;

  private View view2131493423;

  private View view2131493425;

  private View view2131493431;

  private View view2131493427;

  public ReleaseProjectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view is not of the given class. The quoted string names the field so that failure message
    // says which binding broke.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.activity_release_project_gv, "field 'mGridView'", NoScrollGridView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.activity_release_project_et_name, "field 'et_name'", EditText.class);
    target.et_code = finder.findRequiredViewAsType(source, R.id.activity_release_project_et_code, "field 'et_code'", EditText.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.activity_release_project_tv_type, "field 'tv_type'", TextView.class);
    target.tv_start = finder.findRequiredViewAsType(source, R.id.activity_release_project_tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = finder.findRequiredViewAsType(source, R.id.activity_release_project_tv_end, "field 'tv_end'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.activity_release_project_tv_area, "field 'tv_area'", TextView.class);
    target.mEtSurvey = finder.findRequiredViewAsType(source, R.id.activity_company_data_et_survey, "field 'mEtSurvey'", EditText.class);
    target.tv_way = finder.findRequiredViewAsType(source, R.id.activity_release_project_tv_way, "field 'tv_way'", TextView.class);
    // The same local variable is reused for each clickable view; its value is stored in a
    // dedicated field before the variable is overwritten by the next lookup.
    view = finder.findRequiredView(source, R.id.activity_release_project_ll_type, "method 'onClick'");
    view2131493419 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_project_ll_start, "method 'onClick'");
    view2131493421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_project_ll_end, "method 'onClick'");
    view2131493423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_project_ll_way, "method 'onClick'");
    view2131493425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button shares the one onClick with the five rows, so the activity has to tell the
    // clicked views apart by the view it receives.
    view = finder.findRequiredView(source, R.id.activity_release_project_btn, "method 'onClick'");
    view2131493431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_project_ll_area, "method 'onClick'");
    view2131493427 = view;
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
    // A second unbind on the same binding throws here instead of failing on the already-nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mGridView = null;
    target.et_name = null;
    target.et_code = null;
    target.tv_type = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_area = null;
    target.mEtSurvey = null;
    target.tv_way = null;

    // Each listener is removed before the field is cleared; otherwise the view would keep a
    // listener that calls back into a detached activity.
    view2131493419.setOnClickListener(null);
    view2131493419 = null;
    view2131493421.setOnClickListener(null);
    view2131493421 = null;
    view2131493423.setOnClickListener(null);
    view2131493423 = null;
    view2131493425.setOnClickListener(null);
    view2131493425 = null;
    view2131493431.setOnClickListener(null);
    view2131493431 = null;
    view2131493427.setOnClickListener(null);
    view2131493427 = null;

    // Cleared last, after all fields, so the null check at the top only trips once every release
    // step has finished.
    this.target = null;
  }
}
