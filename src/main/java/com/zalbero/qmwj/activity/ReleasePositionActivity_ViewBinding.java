/*
 * Connects a ReleasePositionActivity to its layout. The constructor looks up nine views by id and
 * stores them in the activity's fields. It then attaches debouncing click listeners to six more
 * views, and all six forward to the activity's single onClick. Only these six click views are also
 * kept here, because the activity has no field for them and unbind needs them to detach the
 * listeners. Binding must happen after the layout is set. Unbind may run once: it nulls the
 * activity's fields and this binding's view references.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

/**
 * Acts as the Unbinder returned for one activity instance; the type parameter lets a subclass of
 * the activity reuse the same binding.
 */
public class ReleasePositionActivity_ViewBinding<T extends ReleasePositionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the flag that rejects a second
   * unbind.
   */
  protected T target;

  /**
   * Six click targets held only so unbind can clear their listeners; none of them is handed to the
   * activity.
   */
  private View activityReleasePositionLlNameView;
  private View activityReleasePositionLlExperienceView;
  private View activityReleasePositionLlAreaView;
  private View activityReleasePositionBtnCommitView;
  private View activityReleasePositionLlSalaryView;
  private View activityReleasePositionLlProjectView;

  /**
   * Source is whatever the finder searches for views. Every lookup here is required, so a missing
   * id stops binding with an error that quotes the description string, rather than leaving a null
   * field behind.
   */
  public ReleasePositionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The typed lookup also casts, so a view of another class under this id fails here and names
    // the field, not later at first use.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.activity_release_position_tv_name, "field 'tv_name'", TextView.class);
    target.tv_experience = finder.findRequiredViewAsType(source, R.id.activity_release_position_tv_experience, "field 'tv_experience'", TextView.class);
    target.et_description = finder.findRequiredViewAsType(source, R.id.activity_release_position_et_description, "field 'et_description'", EditText.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.activity_release_position_tv_area, "field 'tv_area'", TextView.class);
    target.tv_salary = finder.findRequiredViewAsType(source, R.id.activity_release_position_tv_salary, "field 'tv_salary'", TextView.class);
    target.mTvNeedNum = finder.findRequiredViewAsType(source, R.id.activity_release_position_tv_neednum, "field 'mTvNeedNum'", TextView.class);
    target.tv_project = finder.findRequiredViewAsType(source, R.id.activity_release_position_tv_project, "field 'tv_project'", TextView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // Views that have a click handler but no field are fetched untyped; the same local is reused
    // for each of the six.
    view = finder.findRequiredView(source, R.id.activity_release_position_ll_name, "method 'onClick'");
    activityReleasePositionLlNameView = view;
    // ButterKnife's debouncing listener ignores a click delivered before the previous click's
    // handling has finished. Because all six sources reach the same onClick, the activity must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_position_ll_experience, "method 'onClick'");
    activityReleasePositionLlExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_position_ll_area, "method 'onClick'");
    activityReleasePositionLlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_position_btn_commit, "method 'onClick'");
    activityReleasePositionBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_position_ll_salary, "method 'onClick'");
    activityReleasePositionLlSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_release_position_ll_project, "method 'onClick'");
    activityReleasePositionLlProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the activity's nine fields are nulled first, then the six listeners
   * are detached.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tv_name = null;
    target.tv_experience = null;
    target.et_description = null;
    target.tv_area = null;
    target.tv_salary = null;
    target.mTvNeedNum = null;
    target.tv_project = null;
    target.mScrollView = null;

    // Removing each listener drops the anonymous class's reference to target, so a view that
    // outlives the activity no longer reaches it through this listener.
    activityReleasePositionLlNameView.setOnClickListener(null);
    activityReleasePositionLlNameView = null;
    activityReleasePositionLlExperienceView.setOnClickListener(null);
    activityReleasePositionLlExperienceView = null;
    activityReleasePositionLlAreaView.setOnClickListener(null);
    activityReleasePositionLlAreaView = null;
    activityReleasePositionBtnCommitView.setOnClickListener(null);
    activityReleasePositionBtnCommitView = null;
    activityReleasePositionLlSalaryView.setOnClickListener(null);
    activityReleasePositionLlSalaryView = null;
    activityReleasePositionLlProjectView.setOnClickListener(null);
    activityReleasePositionLlProjectView = null;

    this.target = null;
  }
}
