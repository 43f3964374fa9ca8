/*
 * Gives ButterKnife a binder that creates a TalentDetailActivity_ViewBinding for the given target,
 * finder and source.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TalentDetailActivity_ViewBinder implements ViewBinder<TalentDetailActivity> {




  @Override
  public Unbinder bind(final Finder finder, final TalentDetailActivity target, Object source) {
    return new TalentDetailActivity_ViewBinding<>(target, finder, source);
  }
}
