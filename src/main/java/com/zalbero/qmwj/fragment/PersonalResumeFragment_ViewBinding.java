/*
 * Connects a PersonalResumeFragment's form to its fields: name and description inputs, two radio
 * buttons, four choice labels and a picture. Taps on the picture and five other views all go to
 * the fragment's single onClick. The constructor finds every view in the inflated source. unbind
 * nulls the fields, detaches every listener and forgets the target, so it may run only once.
 * Because one onClick receives all six kinds of tap, it has to tell them apart by the clicked
 * view's id.
 */
package com.zalbero.qmwj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class PersonalResumeFragment_ViewBinding<T extends PersonalResumeFragment> implements Unbinder {
  protected T target;

  /**
   * These six references exist so unbind can detach the listeners. Five of these views (the four
   * rows and the button) have no field on the fragment.
   */
  private View fragmentPersonalResumeLlTimeView;
  private View fragmentPersonalResumeLlSalaryView;
  private View fragmentPersonalResumeLlJobView;
  private View fragmentPersonalResumeLlAddressView;
  private View fragmentPersonalResumeIvView;
  private View fragmentPersonalResumeBtnView;

  public PersonalResumeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_name = finder.findRequiredViewAsType(source, R.id.fragment_personal_resume_et_name, "field 'et_name'", EditText.class);
    target.rb1 = finder.findRequiredViewAsType(source, R.id.fragment_personal_resume_rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = finder.findRequiredViewAsType(source, R.id.fragment_personal_resume_rb2, "field 'rb2'", RadioButton.class);
    // tv_experience is filled from the _tv_time view id, so the field name and the id name differ.
    target.tv_experience = finder.findRequiredViewAsType(source, R.id.fragment_personal_resume_tv_time, "field 'tv_experience'", TextView.class);
    target.tv_salary = finder.findRequiredViewAsType(source, R.id.fragment_personal_resume_tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_job = finder.findRequiredViewAsType(source, R.id.fragment_personal_resume_tv_job, "field 'tv_job'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.fragment_personal_resume_tv_address, "field 'tv_address'", TextView.class);
    target.et_description = finder.findRequiredViewAsType(source, R.id.fragment_personal_resume_et_description, "field 'et_description'", EditText.class);
    // The picture is looked up once as a plain View, then cast for the field and reused for the
    // listener, so both refer to the same view.
    view = finder.findRequiredView(source, R.id.fragment_personal_resume_iv, "field 'iv_pic' and method 'onClick'");
    target.iv_pic = finder.castView(view, R.id.fragment_personal_resume_iv, "field 'iv_pic'", ImageView.class);
    fragmentPersonalResumeIvView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the first one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time, salary, job and address rows and the button get only a listener; the fragment
    // holds no field for them.
    view = finder.findRequiredView(source, R.id.fragment_personal_resume_ll_time, "method 'onClick'");
    fragmentPersonalResumeLlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_resume_ll_salary, "method 'onClick'");
    fragmentPersonalResumeLlSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_resume_ll_job, "method 'onClick'");
    fragmentPersonalResumeLlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_resume_ll_address, "method 'onClick'");
    fragmentPersonalResumeLlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_resume_btn, "method 'onClick'");
    fragmentPersonalResumeBtnView = view;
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
    // A second unbind finds the target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tv_experience = null;
    target.tv_salary = null;
    target.tv_job = null;
    target.tv_address = null;
    target.et_description = null;
    target.iv_pic = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the fragment.
    fragmentPersonalResumeLlTimeView.setOnClickListener(null);
    fragmentPersonalResumeLlTimeView = null;
    fragmentPersonalResumeLlSalaryView.setOnClickListener(null);
    fragmentPersonalResumeLlSalaryView = null;
    fragmentPersonalResumeLlJobView.setOnClickListener(null);
    fragmentPersonalResumeLlJobView = null;
    fragmentPersonalResumeLlAddressView.setOnClickListener(null);
    fragmentPersonalResumeLlAddressView = null;
    fragmentPersonalResumeIvView.setOnClickListener(null);
    fragmentPersonalResumeIvView = null;
    fragmentPersonalResumeBtnView.setOnClickListener(null);
    fragmentPersonalResumeBtnView = null;

    this.target = null;
  }
}
