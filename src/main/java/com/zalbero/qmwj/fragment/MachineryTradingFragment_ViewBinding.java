/*
 * Binds twelve views of a MachineryTradingFragment's layout into its fields and adds click
 * handling to five more: the type, project, unit and area rows and the button. Those five are not
 * stored on the fragment. All five route to its single onClick through debounced listeners and are
 * kept only in this binding's private fields. unbind reverses everything once: it clears the
 * twelve fragment fields, removes the five listeners and drops the target, so a second call
 * throws.
 */
package com.zalbero.qmwj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.view.NoScrollGridView;

public class MachineryTradingFragment_ViewBinding<T extends MachineryTradingFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to mark that the bindings are
     * already cleared.
     */
    protected T target;

    /**
     * One of the five clickable views, held only so unbind can detach their listeners.
     */
    private View view2131493673;

    private View view2131493677;

    private View view2131493683;

    private View view2131493685;

    private View view2131493688;

    public MachineryTradingFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails at construction if the id is missing from source or the view is not of
        // the stated type; mGridView must be a NoScrollGridView.
        target.mGridView = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_gv, "field 'mGridView'", NoScrollGridView.class);
        target.ll_buy = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_ll_buy, "field 'll_buy'", LinearLayout.class);
        target.ll_sale = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_ll_sale, "field 'll_sale'", LinearLayout.class);
        target.tv_saleOrRentNotice = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_tv_saleOrRentNotice, "field 'tv_saleOrRentNotice'", TextView.class);
        target.et_name = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_et_name, "field 'et_name'", EditText.class);
        target.tv_type = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_tv_type, "field 'tv_type'", TextView.class);
        target.et_model = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_et_model, "field 'et_model'", EditText.class);
        target.tv_project = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_tv_project, "field 'tv_project'", TextView.class);
        target.et_num = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_et_num, "field 'et_num'", EditText.class);
        target.et_price = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_et_price, "field 'et_price'", EditText.class);
        target.tv_unit = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_area = finder.findRequiredViewAsType(source, R.id.fragment_machinery_trading_tv_area, "field 'tv_area'", TextView.class);
        // The description names only onClick, since this view is used for click handling and is
        // never assigned to a fragment field.
        View view = finder.findRequiredView(source, R.id.fragment_machinery_trading_ll_type, "method 'onClick'");
        view2131493673 = view;
        // The debounced listener filters rapid repeat taps and passes on the clicked view, so
        // onClick gets a different view for each of the five sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The same local variable is reused for each clickable view; its value is copied into a
        // dedicated field before it is overwritten.
        view = finder.findRequiredView(source, R.id.fragment_machinery_trading_ll_project, "method 'onClick'");
        view2131493677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_machinery_trading_ll_unit, "method 'onClick'");
        view2131493683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_machinery_trading_ll_area, "method 'onClick'");
        view2131493685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The button is wired the same way as the four rows.
        view = finder.findRequiredView(source, R.id.fragment_machinery_trading_btn, "method 'onClick'");
        view2131493688 = view;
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


        // Clearing these fields keeps the fragment from holding on to its views after unbinding.
        target.mGridView = null;
        target.ll_buy = null;
        target.ll_sale = null;
        target.tv_saleOrRentNotice = null;
        target.et_name = null;
        target.tv_type = null;
        target.et_model = null;
        target.tv_project = null;
        target.et_num = null;
        target.et_price = null;
        target.tv_unit = null;
        target.tv_area = null;

        // Each listener captures the fragment, so removing it breaks the link from the view back
        // to the fragment before the field is dropped.
        view2131493673.setOnClickListener(null);
        view2131493673 = null;
        view2131493677.setOnClickListener(null);
        view2131493677 = null;
        view2131493683.setOnClickListener(null);
        view2131493683 = null;
        view2131493685.setOnClickListener(null);
        view2131493685 = null;
        view2131493688.setOnClickListener(null);
        view2131493688 = null;

        // Set last; a later unbind sees null and throws.
        this.target = null;
    }
}
