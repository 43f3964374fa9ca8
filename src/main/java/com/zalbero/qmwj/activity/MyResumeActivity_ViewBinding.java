/*
 * Binds views found in a layout source into fields of a MyResumeActivity and routes clicks on two
 * views to its onClick, then undoes all of this in unbind. The constructor does all binding
 * eagerly. The target reference also marks whether bindings are live, so unbind works only once
 * per binding.
 */
package com.zalbero.qmwj.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class MyResumeActivity_ViewBinding<T extends MyResumeActivity> implements Unbinder {

    protected T target;
    private View view2131493239;
    private View view2131493242;

    /**
     * Each findRequired call fails when its view is absent from source, so every listed id must
     * exist in the layout before the activity's fields are set.
     */
    public MyResumeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.fl_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_fl_01, "field 'fl_01'", FrameLayout.class);
        target.fl_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_fl_02, "field 'fl_02'", FrameLayout.class);
        target.iv_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_iv_01, "field 'iv_01'", ImageView.class);
        target.iv_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_iv_02, "field 'iv_02'", ImageView.class);
        target.tv_01 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_tv_01, "field 'tv_01'", TextView.class);
        target.tv_02 = finder.findRequiredViewAsType(source, R.id.activity_machinery_trading_tv_02, "field 'tv_02'", TextView.class);
        view2131493239 = finder.findRequiredView(source, R.id.activity_machinery_trading_ll_01, "method 'onClick'");
        // The debouncing listener suppresses rapid repeat clicks. Both views share one onClick,
        // which receives the clicked view to tell them apart.
        view2131493239.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131493242 = finder.findRequiredView(source, R.id.activity_machinery_trading_ll_02, "method 'onClick'");
        view2131493242.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of unbind, a second call lands here and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.fl_01 = null;
        target.fl_02 = null;
        target.iv_01 = null;
        target.iv_02 = null;
        target.tv_01 = null;
        target.tv_02 = null;


        // Detaching the listeners stops these views from keeping the anonymous listeners, which
        // capture target, alive after unbinding.
        view2131493239.setOnClickListener(null);
        view2131493239 = null;
        view2131493242.setOnClickListener(null);
        view2131493242 = null;

        this.target = null;
    }
}
