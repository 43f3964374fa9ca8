/*
 * Butter Knife binder entry point that creates the ProcurementMessageFragmnet_ViewBinding, which
 * fills the fragment's annotated view fields from the given source.
 */
package com.zalbero.qmwj.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProcurementMessageFragmnet_ViewBinder implements ViewBinder<ProcurementMessageFragmnet> {
  @Override public Unbinder bind(Finder finder, ProcurementMessageFragmnet target, Object source) {
    return new ProcurementMessageFragmnet_ViewBinding<>(target, finder, source);
  }
}
