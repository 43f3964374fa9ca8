/*
 * Binds CompanyDataActivity's view fields by resource id and wires three views to its
 * onViewClicked. The constructor assigns each looked-up view straight into the activity's field
 * and keeps the submit button, company-type row and date row so unbind can later detach their
 * listeners. unbind nulls the fields, removes the listeners and clears target, so calling it twice
 * throws.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;

public class CompanyDataActivity_ViewBinding<T extends CompanyDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the clickable views again and remove their listeners.
   */
  private View btnView;
  private View companyTypeView;
  private View dateView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public CompanyDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the three clickable lookups that follow.
    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.activity_company_data_gv, "field 'mGridView'", NoScrollGridView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.activity_company_data_tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCompanyType = finder.findRequiredViewAsType(source, R.id.activity_company_data_tv_companytype, "field 'mTvCompanyType'", TextView.class);
    target.mTvDate = finder.findRequiredViewAsType(source, R.id.activity_company_data_tv_date, "field 'mTvDate'", TextView.class);
    target.ll_add = finder.findRequiredViewAsType(source, R.id.footview_company_certificate_add, "field 'll_add'", LinearLayout.class);
    target.mScroll = finder.findRequiredViewAsType(source, R.id.activity_company_data_scroll, "field 'mScroll'", ScrollView.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.activity_company_data_et_name, "field 'mEtName'", EditText.class);
    target.mLLAddress = finder.findRequiredViewAsType(source, R.id.activity_company_data_ll_address, "field 'mLLAddress'", LinearLayout.class);
    target.mEtExperience = finder.findRequiredViewAsType(source, R.id.activity_company_data_et_experience, "field 'mEtExperience'", EditText.class);
    target.ll_addzizhi = finder.findRequiredViewAsType(source, R.id.ll_addzizhi, "field 'll_addzizhi'", LinearLayout.class);
    target.mRightImageType = finder.findRequiredViewAsType(source, R.id.right_image_type, "field 'mRightImageType'", ImageView.class);
    target.mRightImageDate = finder.findRequiredViewAsType(source, R.id.right_image_date, "field 'mRightImageDate'", ImageView.class);
    // This id is read as a RecyclerView here but as a NoScrollListView in CompanyData2Activity's
    // binding, so the two layouts must differ in that view's type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_company_data_listview, "field 'mRecyclerView'", RecyclerView.class);
    // An untyped lookup is enough, because the button only gets a listener and no field.
    view = finder.findRequiredView(source, R.id.activity_company_data_btn, "method 'onViewClicked'");
    btnView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // All three views share onViewClicked, which has to tell them apart by clickedView's id.
    view = finder.findRequiredView(source, R.id.activity_company_data_ll_companytype, "method 'onViewClicked'");
    companyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_company_data_ll_date, "method 'onViewClicked'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mGridView = null;
    target.mTvAddress = null;
    target.mTvCompanyType = null;
    target.mTvDate = null;
    target.ll_add = null;
    target.mScroll = null;
    target.mEtName = null;
    target.mLLAddress = null;
    target.mEtExperience = null;
    target.ll_addzizhi = null;
    target.mRightImageType = null;
    target.mRightImageDate = null;
    target.mRecyclerView = null;

    // Removing each listener releases the target reference it captured, so the views no longer
    // keep the activity reachable.
    btnView.setOnClickListener(null);
    btnView = null;
    companyTypeView.setOnClickListener(null);
    companyTypeView = null;
    dateView.setOnClickListener(null);
    dateView = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
