/*
 * Binds five views of a GroupResumeFragment's layout into its fields and sends clicks on two of
 * them, ll_uplode and btn_offline, to the fragment's onClick. The constructor does every lookup
 * from the given source and keeps the two clickable views in private fields. unbind then clears
 * the fragment's fields and detaches those listeners; it works once, and a second call throws.
 */
package com.zalbero.qmwj.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;

public class GroupResumeFragment_ViewBinding<T extends GroupResumeFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is also how a repeated unbind is detected.
     */
    protected T target;

    private View view2131493648;

    private View view2131493644;

    public GroupResumeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup fails if the id is absent from source or the view is not of the
        // named type, so a layout that drops one of these ids breaks binding at construction.
        target.common_ll = finder.findRequiredViewAsType(source, R.id.fragment_common_ll, "field 'common_ll'", LinearLayout.class);
        target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_common_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_common_rv, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click listener: the view is found once, cast
        // into ll_uplode, then given the listener.
        View view = finder.findRequiredView(source, R.id.fragment_common_ll_uplode, "field 'll_uplode' and method 'onClick'");
        target.ll_uplode = finder.castView(view, R.id.fragment_common_ll_uplode, "field 'll_uplode'", LinearLayout.class);
        // Kept here so unbind can still remove the listener after the fragment's field has been
        // set to null.
        view2131493648 = view;
        // The debouncing listener filters rapid repeat clicks; both clickable views forward to the
        // same onClick, with the clicked view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_common_btn_offline, "field 'btn_offline' and method 'onClick'");
        target.btn_offline = finder.castView(view, R.id.fragment_common_btn_offline, "field 'btn_offline'", Button.class);
        view2131493644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.common_ll = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.ll_uplode = null;
        target.btn_offline = null;

        // Each anonymous listener captures the fragment, so removing them stops the views from
        // keeping the fragment reachable.
        view2131493648.setOnClickListener(null);
        view2131493648 = null;
        view2131493644.setOnClickListener(null);
        view2131493644 = null;

        this.target = null;
    }
}
