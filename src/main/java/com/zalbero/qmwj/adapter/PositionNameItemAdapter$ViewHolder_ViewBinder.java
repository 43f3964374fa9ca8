/*
 * Runs the ButterKnife bind step for PositionNameItemAdapter's row holder by creating a binding
 * that fills the holder's view fields from the given source.
 */
package com.zalbero.qmwj.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PositionNameItemAdapter$ViewHolder_ViewBinder implements ViewBinder<PositionNameItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final PositionNameItemAdapter.ViewHolder target,
      Object source) {
    return new PositionNameItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
