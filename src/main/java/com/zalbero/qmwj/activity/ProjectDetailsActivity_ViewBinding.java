/*
 * Connects a ProjectDetailsActivity to its layout. The constructor looks up thirty views by
 * resource id through the Finder, stores each one in a field of the activity, and attaches click
 * handlers to six of them. unbind reverses all of this. Every lookup is required, so a missing id
 * or a view of the wrong class fails at bind time instead of leaving a null field. All six
 * handlers forward to the activity's single onViewClicked with the clicked view. The binding keeps
 * the target until unbind, and a second unbind throws.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.ObservableScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * T lets the same binding serve the activity or a subclass of it. The fields it writes are reached
 * through target from another class, so they cannot be private in ProjectDetailsActivity.
 */
public class ProjectDetailsActivity_ViewBinding<T extends ProjectDetailsActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind. A null value marks the binding as
     * already released.
     */
    protected T target;
    /**
     * These six fields keep the clickable views so that unbind can remove the listeners installed
     * on them. Views without a handler are not kept here, because only the activity fields refer
     * to them.
     */
    private View view2131493353;
    private View view2131493356;
    private View view2131493357;
    private View view2131493373;
    private View view2131493375;
    private View view2131493372;

    public ProjectDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        View view;
        // findRequiredViewAsType looks the id up in source and casts it to the given class. The
        // quoted text names the field in the exception raised when the view is absent or of
        // another type.
        target.project_detail = finder.findRequiredViewAsType(source, R.id.activity_project_detail, "field 'project_detail'", RelativeLayout.class);
        target.mLlTitle = finder.findRequiredViewAsType(source, R.id.activity_project_detail_ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mTitle = finder.findRequiredViewAsType(source, R.id.activity_project_detail_title, "field 'mTitle'", TextView.class);
        target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_project_detail_acroll, "field 'mScrollView'", ObservableScrollView.class);
        target.tv_number = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_number, "field 'tv_number'", TextView.class);
        target.mTvCollectnum = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_collectnum, "field 'mTvCollectnum'", TextView.class);
        // A view with a click handler is fetched untyped first and cast separately. The same
        // reference can then be cast into the activity field, kept in a view field, and given the
        // listener.
        view = finder.findRequiredView(source, R.id.activity_project_detail_ll_collect, "field 'mLlCollect' and method 'onViewClicked'");
        target.mLlCollect = finder.castView(view, R.id.activity_project_detail_ll_collect, "field 'mLlCollect'", LinearLayout.class);
        view2131493353 = view;
        // ButterKnife's DebouncingOnClickListener calls doClick only after its debounce check,
        // which drops repeated clicks that arrive in quick succession. The clicked view is passed
        // through unchanged, and it is the only thing that tells the six sources apart, since all
        // of them call the same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the captured constructor argument rather than this.target, so the call does
                // not depend on that field. unbind removes the listener to stop these calls.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_project_detail_ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
        target.mLlPhone = finder.castView(view, R.id.activity_project_detail_ll_phone, "field 'mLlPhone'", LinearLayout.class);
        view2131493356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_project_detail_ll_connect, "field 'mLlConnect' and method 'onViewClicked'");
        target.mLlConnect = finder.castView(view, R.id.activity_project_detail_ll_connect, "field 'mLlConnect'", LinearLayout.class);
        view2131493357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three lists are only looked up. No adapter or layout manager is set on them here.
        target.talentRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_project_detail_talent_rv, "field 'talentRecyclerView'", RecyclerView.class);
        target.machineRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_project_detail_machine_rv, "field 'machineRecyclerView'", RecyclerView.class);
        target.materialsRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_project_detail_materials_rv, "field 'materialsRecyclerView'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.activity_project_detail_leftbact, "field 'mImgLeftbact' and method 'onViewClicked'");
        target.mImgLeftbact = finder.castView(view, R.id.activity_project_detail_leftbact, "field 'mImgLeftbact'", ImageView.class);
        view2131493373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_project_detail_share, "field 'mImgShare' and method 'onViewClicked'");
        target.mImgShare = finder.castView(view, R.id.activity_project_detail_share, "field 'mImgShare'", ImageView.class);
        view2131493375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_project_detail_rly_title, "field 'mRlyTitle' and method 'onViewClicked'");
        target.mRlyTitle = finder.castView(view, R.id.activity_project_detail_rly_title, "field 'mRlyTitle'", RelativeLayout.class);
        view2131493372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCollect = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_collect, "field 'mTvCollect'", TextView.class);
        target.mImgCollect = finder.findRequiredViewAsType(source, R.id.activity_project_detail_img_collect, "field 'mImgCollect'", ImageView.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_name, "field 'mTvName'", TextView.class);
        target.mTvStartDate = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_starttime, "field 'mTvStartDate'", TextView.class);
        target.mTvEndDate = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_endtime, "field 'mTvEndDate'", TextView.class);
        target.mTvWay = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_way, "field 'mTvWay'", TextView.class);
        target.mLlJob = finder.findRequiredViewAsType(source, R.id.activity_project_detail_ll_job, "field 'mLlJob'", LinearLayout.class);
        target.mLlMachine = finder.findRequiredViewAsType(source, R.id.activity_project_detail_ll_machine, "field 'mLlMachine'", LinearLayout.class);
        target.mLlMaterial = finder.findRequiredViewAsType(source, R.id.activity_project_detail_ll_material, "field 'mLlMaterial'", LinearLayout.class);
        target.mBanner = finder.findRequiredViewAsType(source, R.id.activity_project_detail_convenientBanner, "field 'mBanner'", ConvenientBanner.class);
        target.mTvClass = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_class, "field 'mTvClass'", TextView.class);
        target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_companyname, "field 'mTvCompanyName'", TextView.class);
        target.mTvCompanyAddress = finder.findRequiredViewAsType(source, R.id.activity_project_detail_tv_companyaddress, "field 'mTvCompanyAddress'", TextView.class);
        // These two ids do not use the activity_project_detail prefix, but they are still required
        // to be present in the same source.
        target.helperview = finder.findRequiredViewAsType(source, R.id.ll_helperview, "field 'helperview'", LinearLayout.class);
        target.mTvSurvey = finder.findRequiredViewAsType(source, R.id.activity_company_data_tv_survey, "field 'mTvSurvey'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local so that the null check and the clearing work on one
        // reference.
        T target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulls every view field the constructor set, so the activity stops referring to the
            // bound view hierarchy after unbind.
            target.project_detail = null;
            target.mLlTitle = null;
            target.mTitle = null;
            target.mScrollView = null;
            target.tv_number = null;
            target.mTvCollectnum = null;
            target.mLlCollect = null;
            target.mLlPhone = null;
            target.mLlConnect = null;
            target.talentRecyclerView = null;
            target.machineRecyclerView = null;
            target.materialsRecyclerView = null;
            target.mImgLeftbact = null;
            target.mImgShare = null;
            target.mRlyTitle = null;
            target.mTvCollect = null;
            target.mImgCollect = null;
            target.mTvName = null;
            target.mTvStartDate = null;
            target.mTvEndDate = null;
            target.mTvWay = null;
            target.mLlJob = null;
            target.mLlMachine = null;
            target.mLlMaterial = null;
            target.mBanner = null;
            target.mTvClass = null;
            target.mTvCompanyName = null;
            target.mTvCompanyAddress = null;
            target.helperview = null;
            target.mTvSurvey = null;
            // Each listener holds the activity through the captured target. The listeners are
            // detached before the view references are dropped, so the views no longer reach the
            // activity.
            this.view2131493353.setOnClickListener(null);
            this.view2131493353 = null;
            this.view2131493356.setOnClickListener(null);
            this.view2131493356 = null;
            this.view2131493357.setOnClickListener(null);
            this.view2131493357 = null;
            this.view2131493373.setOnClickListener(null);
            this.view2131493373 = null;
            this.view2131493375.setOnClickListener(null);
            this.view2131493375 = null;
            this.view2131493372.setOnClickListener(null);
            this.view2131493372 = null;
            // Cleared last, so the state check above fails on any later call.
            this.target = null;
        }
    }
}
