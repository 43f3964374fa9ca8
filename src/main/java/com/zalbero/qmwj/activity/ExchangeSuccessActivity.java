/*
 * Shows the result of an exchange, displaying the points value that ExchangeConfirmActivity passes
 * as the "price" extra.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.view.EaseTitleBar;

/**
 * 兑换成功
 */
public class ExchangeSuccessActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.activity_pay_price)
    TextView pay_price;

    private String price;


    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("兑换结果");

        // If the extra is absent, getStringExtra returns null and the TextView shows empty text.
        price =  getIntent().getStringExtra("price");
        pay_price.setText(price);
    }

    @Override
    public void onBackPressed() {
        // Back navigation keeps the default behaviour.
        super.onBackPressed();
    }
}
