/*
 * Binds the views of a PersonageApproveActivity layout to that activity's fields and routes clicks
 * on three of them to its onViewClicked method. The constructor looks up each view by resource id
 * through the Finder and assigns it to the matching field. The two card views and the button also
 * get a click listener and are kept in private fields. unbind later nulls every field and detaches
 * those listeners, and it may succeed only once per binding.
 */
package com.zalbero.qmwj.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.EaseTitleBar;

public class PersonageApproveActivity_ViewBinding<T extends PersonageApproveActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null is what marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Keeps the first clickable card so unbind can detach its listener; the next two fields do the
     * same for the second card and the button.
     */
    private View view2131493300;

    private View view2131493303;

    private View view2131493306;

    public PersonageApproveActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup fails when the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", EaseTitleBar.class);
        target.mEtName = finder.findRequiredViewAsType(source, R.id.activity_personage_approve_et_name, "field 'mEtName'", EditText.class);
        target.mEtIDnum = finder.findRequiredViewAsType(source, R.id.activity_personage_approve_et_IDnum, "field 'mEtIDnum'", EditText.class);
        target.mTvPhone = finder.findRequiredViewAsType(source, R.id.activity_personage_approve_tv_phone, "field 'mTvPhone'", TextView.class);
        target.mImgPositive = finder.findRequiredViewAsType(source, R.id.activity_personal_approve_img_positive, "field 'mImgPositive'", ImageView.class);
        target.mLlPositive = finder.findRequiredViewAsType(source, R.id.activity_personal_approve_ll_positive, "field 'mLlPositive'", LinearLayout.class);
        // Looked up and cast in two steps because the same view is both stored in a field and
        // given a listener; the description names both uses.
        View view = finder.findRequiredView(source, R.id.activity_personal_approve_cv_1, "field 'mCv1' and method 'onViewClicked'");
        target.mCv1 = finder.castView(view, R.id.activity_personal_approve_cv_1, "field 'mCv1'", CardView.class);
        view2131493300 = view;
        // The debouncing listener suppresses rapid repeat clicks, and all three listeners call the
        // same onViewClicked, so the activity must tell the views apart by the passed view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImgReverse = finder.findRequiredViewAsType(source, R.id.activity_personal_approve_img_reverse, "field 'mImgReverse'", ImageView.class);
        target.mLlReserve = finder.findRequiredViewAsType(source, R.id.activity_personal_approve_ll_reserve, "field 'mLlReserve'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.activity_personal_approve_cv_2, "field 'mCv2' and method 'onViewClicked'");
        target.mCv2 = finder.castView(view, R.id.activity_personal_approve_cv_2, "field 'mCv2'", CardView.class);
        view2131493303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mScrollView = finder.findRequiredViewAsType(source, R.id.activity_personage_approve_scroll, "field 'mScrollView'", ScrollView.class);
        view = finder.findRequiredView(source, R.id.activity_personal_approve_btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = finder.castView(view, R.id.activity_personal_approve_btn, "field 'mBtn'", Button.class);
        view2131493306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvHint = finder.findRequiredViewAsType(source, R.id.activity_personal_approve_tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time lands here, because the first call set target to null at
        // its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to the views.
        target.mTitleBar = null;
        target.mEtName = null;
        target.mEtIDnum = null;
        target.mTvPhone = null;
        target.mImgPositive = null;
        target.mLlPositive = null;
        target.mCv1 = null;
        target.mImgReverse = null;
        target.mLlReserve = null;
        target.mCv2 = null;
        target.mScrollView = null;
        target.mBtn = null;
        target.mTvHint = null;

        // Each anonymous listener captures target, so detaching it keeps a still-referenced view
        // from holding the activity reachable.
        view2131493300.setOnClickListener(null);
        view2131493300 = null;
        view2131493303.setOnClickListener(null);
        view2131493303 = null;
        view2131493306.setOnClickListener(null);
        view2131493306 = null;

        // Cleared last so the null guard above only trips after every field and listener has been
        // released.
        this.target = null;
    }
}
