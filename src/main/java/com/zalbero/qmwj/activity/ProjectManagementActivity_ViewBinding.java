/*
 * Binds ProjectManagementActivity to its layout. Five views are looked up as required and stored
 * in the activity's fields, and the sort container gets a click handler that forwards to the
 * activity's onClick. unbind clears those fields, detaches the handler, and throws if it is called
 * twice.
 */
package com.zalbero.qmwj.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class ProjectManagementActivity_ViewBinding<T extends ProjectManagementActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener, because the sort container has no field in the
     * activity.
     */
    private View view2131493152;

    public ProjectManagementActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.activity_materials_tl, "field 'mTabLayout'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.activity_materials_vp, "field 'viewPager'", ViewPager.class);
        target.tv_sort = finder.findRequiredViewAsType(source, R.id.activity_material_tv_sort, "field 'tv_sort'", TextView.class);
        target.iv_sort = finder.findRequiredViewAsType(source, R.id.activity_material_iv_sort, "field 'iv_sort'", ImageView.class);
        // The description names only the method, because this view is not stored in any activity
        // field.
        view = finder.findRequiredView(source, R.id.activity_materials_ll_sort, "method 'onClick'");
        view2131493152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick switches on the view id, so the id bound here must match its case for
                // the click to do anything.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run on this binding.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.titleBar = null;
            target.mTabLayout = null;
            target.viewPager = null;
            target.tv_sort = null;
            target.iv_sort = null;
            this.view2131493152.setOnClickListener(null);
            this.view2131493152 = null;
            this.target = null;
        }
    }
}
