/*
 * Shows a two-tab screen in which each tab is a MachineryTradingFragment held in its own
 * FrameLayout. onCreate sets the layout, binds the views, sets the title and tab labels, then
 * calls configViews. configViews builds the two fragments, adds only those the FragmentManager has
 * not already restored, and shows the first tab. onClick switches tabs by toggling container
 * visibility and the selected state of each tab's icon and label. Both fragments therefore stay
 * attached and keep their state while hidden.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.fragment.MachineryTradingFragment;
import com.zalbero.qmwj.view.EaseTitleBar;

public class MachineryLeasingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.activity_machinery_trading_fl_01)
    FrameLayout fl_01;
    @BindView(R.id.activity_machinery_trading_fl_02)
    FrameLayout fl_02;

    @BindView(R.id.activity_machinery_trading_iv_01)
    ImageView iv_01;
    @BindView(R.id.activity_machinery_trading_iv_02)
    ImageView iv_02;

    @BindView(R.id.activity_machinery_trading_tv_01)
    TextView tv_01;
    @BindView(R.id.activity_machinery_trading_tv_02)
    TextView tv_02;

    /**
     * Tab labels: index 0 goes to tv_01 and the fl_01 tab, index 1 goes to tv_02 and the fl_02
     * tab.
     */
    private String[] mTitles = {"我要出租", "我要求租"};
    /**
     * Slot i holds the fragment for container i+1. A restored instance replaces the new one when
     * it exists.
     */
    private Fragment[] mFragments = new Fragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machinery_trading);
        // Must follow setContentView, because the bound fields are looked up in that layout. Until
        // then titleBar and the tab views are null.
        ButterKnife.bind(this);

        titleBar.setTitle("机械租赁");
        titleBar.leftBack(this);

        tv_01.setText(mTitles[0]);
        tv_02.setText(mTitles[1]);

        configViews();
    }

    /**
     * 配置UI
     */
    private void configViews() {

        for (int i = 0; i < 2; i++) {

            Bundle mBundle = new Bundle();
            // The fragment's "type" argument is offset from the loop index: i=0 gives "2" and i=1
            // gives "3".
            mBundle.putString("type", String.valueOf(i + 2));

            // A new instance is built on every onCreate, even when a restored one replaces it
            // below.
            MachineryTradingFragment mFragment = new MachineryTradingFragment();
            mFragment.setArguments(mBundle);

            mFragments[i] = mFragment;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Each fragment goes into its own container, and both stay attached. Hiding a tab sets its
        // container to GONE rather than removing the fragment. A rebuilt screen keeps the restored ones.
        Fragment restored01 = fragmentManager.findFragmentById(R.id.activity_machinery_trading_fl_01);
        Fragment restored02 = fragmentManager.findFragmentById(R.id.activity_machinery_trading_fl_02);
        // A restored fragment already carries its saved arguments. Adding the new one as well
        // would stack a second fragment in the same container.
        if (restored01 != null) {
            mFragments[0] = restored01;
        } else {
            beginTransaction.add(R.id.activity_machinery_trading_fl_01, mFragments[0]);
        }
        if (restored02 != null) {
            mFragments[1] = restored02;
        } else {
            beginTransaction.add(R.id.activity_machinery_trading_fl_02, mFragments[1]);
        }
        // commit schedules the transaction, so the added fragments attach after this method
        // returns, not immediately.
        beginTransaction.commit();

        // The first tab is shown on every onCreate, including after a restore, whichever tab was
        // visible before.
        fl_01.setVisibility(View.VISIBLE);
        iv_01.setSelected(true);
        tv_01.setSelected(true);

        fl_02.setVisibility(View.GONE);
        iv_02.setSelected(false);
        tv_02.setSelected(false);
    }


    /**
     * Returns a color resource id, not a resolved color value.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    /**
     * Both tab rows route here. The onClick method also serves as the View.OnClickListener
     * implementation.
     */
    @OnClick({
            R.id.activity_machinery_trading_ll_01,
            R.id.activity_machinery_trading_ll_02,
    })
    @Override
    public void onClick(View v) {
        // Any other id matches no case and leaves the tabs unchanged.
        switch (v.getId()) {
            case R.id.activity_machinery_trading_ll_01:
                fl_01.setVisibility(View.VISIBLE);
                iv_01.setSelected(true);
                tv_01.setSelected(true);

                fl_02.setVisibility(View.GONE);
                iv_02.setSelected(false);
                tv_02.setSelected(false);
                break;
            case R.id.activity_machinery_trading_ll_02:
                fl_01.setVisibility(View.GONE);
                iv_01.setSelected(false);
                tv_01.setSelected(false);

                fl_02.setVisibility(View.VISIBLE);
                iv_02.setSelected(true);
                tv_02.setSelected(true);
                break;
        }
    }
}
