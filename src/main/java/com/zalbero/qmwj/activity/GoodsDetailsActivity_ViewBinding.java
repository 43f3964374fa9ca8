/*
 * Binds the views of GoodsDetailsActivity. The constructor fills each view field of the target
 * from the source, matching by resource id and expected type, and unbind sets those fields back to
 * null. Unbind works once only, because it clears the stored target reference at the end.
 */
package com.zalbero.qmwj.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  protected T target;

  public GoodsDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required; the quoted field name goes into the failure message if the view is
    // absent or has another type.
    target.goods_details_main = finder.findRequiredViewAsType(source, R.id.goods_details_main, "field 'goods_details_main'", LinearLayout.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.goods_details_convenientBanner, "field 'banner'", ConvenientBanner.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.goods_details_tv_title, "field 'tv_title'", TextView.class);
    target.tv_number = finder.findRequiredViewAsType(source, R.id.goods_details_tv_numner, "field 'tv_number'", TextView.class);
    target.tv_explain = finder.findRequiredViewAsType(source, R.id.goods_details_tv_explain, "field 'tv_explain'", TextView.class);
    target.btn_exchange = finder.findRequiredViewAsType(source, R.id.goods_details_btn, "field 'btn_exchange'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goods_details_main = null;
    target.titleBar = null;
    target.banner = null;
    target.tv_title = null;
    target.tv_number = null;
    target.tv_explain = null;
    target.btn_exchange = null;

    this.target = null;
  }
}
