/*
 * Binds a material purchase form. The title bar, the project, type, unit and area labels, the name
 * and quantity inputs, a grid and a list become target fields. Six click-only views all call the
 * target's single onClick with the tapped view: rows for project, type, unit and area, an add row
 * and a commit button. Only the private fields hold those six views, so unbind uses them to remove
 * listeners, and unbind runs only once.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;

public class PurchasingMaterialsActivity_ViewBinding<T extends PurchasingMaterialsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; the target has no field for the project row.
   */
  private View viewLlProject;

  private View viewLlType;

  private View viewLlUnit;

  private View viewLlArea;

  private View viewLlAdd;

  /**
   * Commit shares onClick with the picker rows, so onClick must branch on the tapped view.
   */
  private View viewBtnCommit;

  public PurchasingMaterialsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or the view has another type, so every id
    // here must stay in the layout.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tv_project = finder.findRequiredViewAsType(source, R.id.activity_purchasing_materials_tv_project, "field 'tv_project'", TextView.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.activity_purchasing_materials_tv_type, "field 'tv_type'", TextView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.activity_purchasing_materials_et_name, "field 'et_name'", EditText.class);
    target.et_num = finder.findRequiredViewAsType(source, R.id.activity_purchasing_materials_et_num, "field 'et_num'", EditText.class);
    target.tv_unit = finder.findRequiredViewAsType(source, R.id.activity_purchasing_materials_tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.activity_purchasing_materials_tv_area, "field 'tv_area'", TextView.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.activity_purchasing_materials_gv, "field 'mGridView'", NoScrollGridView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_urchasing_materials_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.activity_purchasing_materials_ll_project, "method 'onClick'");
    viewLlProject = view;
    // Debouncing means near-simultaneous taps on a row call onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_purchasing_materials_ll_type, "method 'onClick'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_purchasing_materials_ll_unit, "method 'onClick'");
    viewLlUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_purchasing_materials_ll_area, "method 'onClick'");
    viewLlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add row forwards to the same onClick as the others.
    view = finder.findRequiredView(source, R.id.activity_purchasing_materials_ll_add, "method 'onClick'");
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_purchasing_materials_btn_commit, "method 'onClick'");
    viewBtnCommit = view;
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
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the form's views be released; the target must not use them after
    // unbind.
    target.titleBar = null;
    target.tv_project = null;
    target.tv_type = null;
    target.et_name = null;
    target.et_num = null;
    target.tv_unit = null;
    target.tv_area = null;
    target.mGridView = null;
    target.mRecyclerView = null;

    // Each listener is removed before its reference is dropped, so a late tap cannot reach the
    // unbound form.
    viewLlProject.setOnClickListener(null);
    viewLlProject = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlUnit.setOnClickListener(null);
    viewLlUnit = null;
    viewLlArea.setOnClickListener(null);
    viewLlArea = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
