/*
 * Fills each @BindView field of ExchangeConfirmActivity by finding its view id in the source, and
 * nulls those fields again on unbind. findRequiredViewAsType fails if a view is missing or has the
 * wrong type, and the quoted field name goes into that error message. One binding object serves
 * one target for one bind–unbind cycle.
 */
package com.zalbero.qmwj.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class ExchangeConfirmActivity_ViewBinding<T extends ExchangeConfirmActivity> implements Unbinder {
  protected T target;

  public ExchangeConfirmActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field order follows the declarations in the activity. Every lookup is required, so the
    // layout must contain all thirteen ids.
    target.exchange_confirm_main = finder.findRequiredViewAsType(source, R.id.exchange_confirm_main, "field 'exchange_confirm_main'", LinearLayout.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ll_address = finder.findRequiredViewAsType(source, R.id.exchange_confirm_ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_notice = finder.findRequiredViewAsType(source, R.id.common_address_item_textView_notice, "field 'tv_notice'", TextView.class);
    target.ll_info = finder.findRequiredViewAsType(source, R.id.common_address_item_linearLayout_info, "field 'll_info'", LinearLayout.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.common_address_item_textView_name, "field 'tv_name'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.common_address_item_textView_address, "field 'tv_address'", TextView.class);
    target.img_goods = finder.findRequiredViewAsType(source, R.id.exchange_confirm_img_goods, "field 'img_goods'", ImageView.class);
    target.tv_goods_name = finder.findRequiredViewAsType(source, R.id.exchange_confirm_tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_num = finder.findRequiredViewAsType(source, R.id.exchange_confirm_tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tv_account = finder.findRequiredViewAsType(source, R.id.exchange_confirm_tv_account, "field 'tv_account'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.exchange_confirm_tv_price, "field 'tv_price'", TextView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.exchange_confirm_btn_commit, "field 'btn_commit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exchange_confirm_main = null;
    target.titleBar = null;
    target.ll_address = null;
    target.tv_notice = null;
    target.ll_info = null;
    target.tv_name = null;
    target.tv_address = null;
    target.img_goods = null;
    target.tv_goods_name = null;
    target.tv_goods_num = null;
    target.tv_account = null;
    target.tv_price = null;
    target.btn_commit = null;

    // Dropping the reference lets the activity be collected and marks this binding as used up.
    this.target = null;
  }
}
