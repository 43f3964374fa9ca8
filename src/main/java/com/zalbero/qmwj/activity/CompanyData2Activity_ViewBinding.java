/*
 * Binds CompanyData2Activity's view fields by resource id and clears them again on unbind. The
 * constructor looks up each view under source and assigns it straight into the activity's
 * package-visible field. unbind nulls those same fields and then its own target reference, so a
 * second unbind throws.
 */
package com.zalbero.qmwj.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;
import com.zalbero.qmwj.view.NoScrollListView;

public class CompanyData2Activity_ViewBinding<T extends CompanyData2Activity> implements Unbinder {
  protected T target;

  public CompanyData2Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent under source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mGridView = finder.findRequiredViewAsType(source, R.id.activity_company_data_gv, "field 'mGridView'", NoScrollGridView.class);
    // Here this id is typed as NoScrollListView, while CompanyDataActivity's binding reads the
    // same id as a RecyclerView, so each activity's layout must declare the type its binding
    // expects.
    target.mListview = finder.findRequiredViewAsType(source, R.id.activity_company_data_listview, "field 'mListview'", NoScrollListView.class);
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
    // Only the field is bound for the button; no click listener is attached to it here.
    target.bBtn = finder.findRequiredViewAsType(source, R.id.activity_company_data_btn, "field 'bBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards a repeated unbind, since target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views once it is unbound.
    target.titleBar = null;
    target.mGridView = null;
    target.mListview = null;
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
    target.bBtn = null;

    this.target = null;
  }
}
