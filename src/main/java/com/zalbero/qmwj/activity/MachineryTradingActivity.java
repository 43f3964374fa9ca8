/*
 * Hosts two MachineryTradingFragment instances, with type "0" and "1", in two frame containers,
 * showing one at a time through two clickable rows. configViews reuses any fragment the
 * FragmentManager has already restored into a container and adds a new one only where a container
 * is empty, so recreating the activity does not stack duplicates. The first container is visible
 * at start and after a click on row 01; a click on row 02 reverses this. Each row's icon and text
 * carry the selected state of their container.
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

/**
 * 机械买卖
 */
public class MachineryTradingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_machinery_trading_tv_01)
    TextView tv_01;
    @BindView(R.id.activity_machinery_trading_tv_02)
    TextView tv_02;
    @BindView(R.id.activity_machinery_trading_iv_01)
    ImageView iv_01;
    @BindView(R.id.activity_machinery_trading_iv_02)
    ImageView iv_02;
    @BindView(R.id.activity_machinery_trading_fl_01)
    FrameLayout fl_01;
    @BindView(R.id.activity_machinery_trading_fl_02)
    FrameLayout fl_02;

    private String[] mTitles = {"我要采购", "我要出售"};
    /**
     * Index 0 belongs to fl_01 and index 1 belongs to fl_02.
     */
    private Fragment[] mFragments = new Fragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machinery_trading);
        ButterKnife.bind(this);
        titleBar.setTitle("机械买卖");
        titleBar.leftBack(this);
        tv_01.setText(mTitles[0]);
        tv_02.setText(mTitles[1]);
        configViews();
    }

    private void configViews() {
        // The loop index becomes the fragment's "type": "0" for the first container and "1" for
        // the second.
        for (int i = 0; i < 2; i++) {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", String.valueOf(i));
            MachineryTradingFragment mFragment = new MachineryTradingFragment();
            mFragment.setArguments(mBundle);
            mFragments[i] = mFragment;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // After recreation the containers may already hold restored fragments; these replace the
        // fresh instances in mFragments, and the fresh ones are never added.
        Fragment restored01 = fragmentManager.findFragmentById(R.id.activity_machinery_trading_fl_01);
        Fragment restored02 = fragmentManager.findFragmentById(R.id.activity_machinery_trading_fl_02);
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
        // Committed even when both containers were restored and nothing was added.
        beginTransaction.commit();
        // The starting state matches a click on row 01.
        fl_01.setVisibility(View.VISIBLE);
        iv_01.setSelected(true);
        tv_01.setSelected(true);
        fl_02.setVisibility(View.GONE);
        iv_02.setSelected(false);
        tv_02.setSelected(false);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @OnClick({R.id.activity_machinery_trading_ll_01, R.id.activity_machinery_trading_ll_02})
    @Override
    public void onClick(View view) {
        // Each branch shows one container and sets the other to GONE so it takes no space, and
        // marks only the matching icon and text selected.
        switch (view.getId()) {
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
