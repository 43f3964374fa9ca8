/*
 * Looks up each view PersonalTalentDetailActivity needs in source, stores it in the activity's
 * fields, and wires four clickable layouts to onViewClicked through debouncing listeners. The
 * clickable views are kept in private fields so that unbind can detach their listeners. unbind
 * also nulls every activity field. It may run once; a second call throws. Each required lookup
 * throws, citing the quoted description, if the view is absent or has the wrong type.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class PersonalTalentDetailActivity_ViewBinding<T extends PersonalTalentDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so that unbind can clear the listener.
   */
  private View viewTel;

  private View viewChat;

  private View viewCollect;
  private View viewYingpin;

  public PersonalTalentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener.
    View view;
    target.detail_rl = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_rl, "field 'detail_rl'", RelativeLayout.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tv_position = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_tv_position, "field 'tv_position'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_tv_price, "field 'tv_price'", TextView.class);
    target.tv_experience = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_tv_experience, "field 'tv_experience'", TextView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_tv_date, "field 'tv_date'", TextView.class);
    target.iv_logo = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_companyname = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_tv_companyname, "field 'tv_companyname'", TextView.class);
    target.tv_demand = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_tv_demand, "field 'tv_demand'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.personal_talent_detail_tv_address, "field 'tv_address'", TextView.class);
    // Uses findRequiredView followed by castView because this one view both fills a field and
    // receives a listener.
    view = finder.findRequiredView(source, R.id.personal_talent_detail_ll_tel, "field 'll_tel' and method 'onViewClicked'");
    target.ll_tel = finder.castView(view, R.id.personal_talent_detail_ll_tel, "field 'll_tel'", LinearLayout.class);
    viewTel = view;
    // Debounces rapid repeated taps, then forwards the clicked view so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_talent_detail_ll_chat, "field 'll_chat' and method 'onViewClicked'");
    target.ll_chat = finder.castView(view, R.id.personal_talent_detail_ll_chat, "field 'll_chat'", LinearLayout.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCollect = finder.findRequiredViewAsType(source, R.id.activity_personaltalent_detail_tv_collect, "field 'mTvCollect'", TextView.class);
    target.mImgCollect = finder.findRequiredViewAsType(source, R.id.activity_personaltalent_detail_img_collect, "field 'mImgCollect'", ImageView.class);
    // The collect and apply layouts have no field in the activity, so only a listener is attached
    // to them.
    view = finder.findRequiredView(source, R.id.activity_personaltalent_detail_ll_collect, "method 'onViewClicked'");
    viewCollect=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_talent_detail_ll_yingpin, "method 'onViewClicked'");
    viewYingpin = view;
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
    // A second unbind call fails here instead of hitting a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detail_rl = null;
    target.titleBar = null;
    target.tv_position = null;
    target.tv_price = null;
    target.tv_experience = null;
    target.tv_date = null;
    target.iv_logo = null;
    target.tv_companyname = null;
    target.tv_demand = null;
    target.tv_address = null;
    target.ll_tel = null;
    target.ll_chat = null;
    target.mTvCollect = null;
    target.mImgCollect = null;

    // Detaching the listeners drops their references to the activity, so the activity is not kept
    // alive after unbinding.
    viewTel.setOnClickListener(null);
    viewTel = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewCollect.setOnClickListener(null);
    viewCollect=null;
    viewYingpin.setOnClickListener(null);
    viewYingpin=null;

    this.target = null;
  }
}
