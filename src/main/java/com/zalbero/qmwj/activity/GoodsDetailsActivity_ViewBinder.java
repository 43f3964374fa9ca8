/*
 * Creates a GoodsDetailsActivity_ViewBinding for the given target and source, and returns it as
 * the Unbinder that later clears those view fields.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsDetailsActivity_ViewBinder implements ViewBinder<GoodsDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsDetailsActivity target, Object source) {
    return new GoodsDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
