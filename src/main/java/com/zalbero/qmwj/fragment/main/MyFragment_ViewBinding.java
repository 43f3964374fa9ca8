/*
 * Connects MyFragment's profile screen to its fields. These are the title bar, avatar, level icon
 * and name, points texts, the two verification status labels, a divider, the company-verification
 * and loan rows, and the scroll view. Nine tappable rows, including the avatar row and the
 * company-verification row, all call the fragment's onViewClicked with the clicked view, so that
 * method must branch on the view id. unbind clears the thirteen fields, removes the nine listeners
 * and drops the target, and may run only once.
 */
package com.zalbero.qmwj.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.CircleImageView;
import com.zalbero.qmwj.view.EaseTitleBar;

/**
 * The type parameter lets the same binding serve subclasses of MyFragment, whose inherited fields
 * are set here.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, kept so unbind can detach its listener. Only the
   * company-verification row is also a fragment field.
   */
  private View llHeadimgView;
  private View llQiyerenzhengView;
  private View llGerenrenzhengView;
  private View llStoreView;
  private View llInvitefriendView;
  private View llLoanView;
  private View llConsultView;
  private View llSettingView;
  private View llAboutmeView;

  public MyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
    target.mHeadimg = finder.findRequiredViewAsType(source, R.id.fragment_me_civ_headimg, "field 'mHeadimg'", CircleImageView.class);
    target.mTvLeavelimg = finder.findRequiredViewAsType(source, R.id.fragment_me_tv_leavelimg, "field 'mTvLeavelimg'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.fragmnet_me_tv_name, "field 'mTvName'", TextView.class);
    target.mTvLeavelname = finder.findRequiredViewAsType(source, R.id.fragment_me_tv_leavelname, "field 'mTvLeavelname'", TextView.class);
    // mTvjifen2 and mTvMyjifen come from two separate ids, _myjifen2 and _myjifen.
    target.mTvjifen2 = finder.findRequiredViewAsType(source, R.id.fragment_me_tv_myjifen2, "field 'mTvjifen2'", TextView.class);
    target.mTvMyjifen = finder.findRequiredViewAsType(source, R.id.fragment_me_tv_myjifen, "field 'mTvMyjifen'", TextView.class);
    target.mGerenstatues = finder.findRequiredViewAsType(source, R.id.fragment_me_gerenstatues, "field 'mGerenstatues'", TextView.class);
    target.mQiyestatues = finder.findRequiredViewAsType(source, R.id.fragment_me_qiyestatues, "field 'mQiyestatues'", TextView.class);
    // line_com is bound as a plain View, so no type check is made for it.
    target.line_com = finder.findRequiredView(source, R.id.fragment_me_line_com, "field 'line_com'");
    // The company-verification row is fetched once and serves both as mLlCom and as a click
    // target.
    view = finder.findRequiredView(source, R.id.fragmnet_me_ll_qiyerenzheng, "field 'mLlCom' and method 'onViewClicked'");
    target.mLlCom = finder.castView(view, R.id.fragmnet_me_ll_qiyerenzheng, "field 'mLlCom'", LinearLayout.class);
    llQiyerenzhengView = view;
    // Debounced: after one tap, further taps on any debounced view are ignored until the main
    // thread has handled it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlLoan comes from fragment_me_ll_loan1, a different id from the fragment_me_ll_loan row
    // wired for clicks below. This binding gives the field no click listener.
    target.mLlLoan = finder.findRequiredViewAsType(source, R.id.fragment_me_ll_loan1, "field 'mLlLoan'", LinearLayout.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.fragment_my_scroll, "field 'mScrollView'", ScrollView.class);
    // The remaining eight rows are bound for clicks only; the fragment keeps no field for them.
    view = finder.findRequiredView(source, R.id.fragment_me_ll_headimg, "method 'onViewClicked'");
    llHeadimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_me_ll_gerenrenzheng, "method 'onViewClicked'");
    llGerenrenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_me_ll_store, "method 'onViewClicked'");
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_me_ll_invitefriend, "method 'onViewClicked'");
    llInvitefriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_me_ll_loan, "method 'onViewClicked'");
    llLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmnet_me_ll_consult, "method 'onViewClicked'");
    llConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmnet_me_ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_me_ll_aboutme, "method 'onViewClicked'");
    llAboutmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mHeadimg = null;
    target.mTvLeavelimg = null;
    target.mTvName = null;
    target.mTvLeavelname = null;
    target.mTvjifen2 = null;
    target.mTvMyjifen = null;
    target.mGerenstatues = null;
    target.mQiyestatues = null;
    target.line_com = null;
    target.mLlCom = null;
    target.mLlLoan = null;
    target.mScrollView = null;

    // Each listener is cleared before its reference, so a view that is still held no longer calls
    // into the fragment.
    llHeadimgView.setOnClickListener(null);
    llHeadimgView = null;
    llQiyerenzhengView.setOnClickListener(null);
    llQiyerenzhengView = null;
    llGerenrenzhengView.setOnClickListener(null);
    llGerenrenzhengView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llInvitefriendView.setOnClickListener(null);
    llInvitefriendView = null;
    llLoanView.setOnClickListener(null);
    llLoanView = null;
    llConsultView.setOnClickListener(null);
    llConsultView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llAboutmeView.setOnClickListener(null);
    llAboutmeView = null;

    // Dropping the target ends the binding's hold on the fragment.
    this.target = null;
  }
}
