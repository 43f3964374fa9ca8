/*
 * Gives ButterKnife a binding for IntentionalCustomerActivity by creating the matching
 * ViewBinding, which performs the actual view lookups.
 */
package com.zalbero.qmwj.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntentionalCustomerActivity_ViewBinder implements ViewBinder<IntentionalCustomerActivity> {
  @Override public Unbinder bind(Finder finder, IntentionalCustomerActivity target, Object source
  ) {
    return new IntentionalCustomerActivity_ViewBinding<>(target, finder, source);
  }
}
