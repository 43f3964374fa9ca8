/*
 * Gives ButterKnife a ReleaseManagerFragment_ViewBinding that fills the fragment's four view
 * fields from source and returns it as the Unbinder.
 */
package com.zalbero.qmwj.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseManagerFragment_ViewBinder implements ViewBinder<ReleaseManagerFragment> {
  @Override public Unbinder bind(Finder finder, ReleaseManagerFragment target, Object source) {
    return new ReleaseManagerFragment_ViewBinding<>(target, finder, source);
  }
}
