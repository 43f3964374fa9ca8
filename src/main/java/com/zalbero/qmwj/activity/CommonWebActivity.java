/*
 * Shows a web page inside a screen with a title bar. The title and address come from intent extras
 * and JavaScript is enabled. Back presses first walk the page's own history before closing the
 * screen.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.view.EaseTitleBar;

/**
 * 网页（协议、公告、资讯、轮播图）：extras "title" 与 "url"
 */
public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_commenweb_web)
    WebView web;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        mTitleBar.leftBack(this);
        mTitleBar.setTitle(getIntent().getStringExtra("title"));

        web.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no "url" extra the view stays blank rather than loading anything.
        if (url != null) {
            web.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the view; the screen closes only when the view
        // has no earlier page.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the view's resources before the screen is torn down, so the view must not be
        // used after this.
        web.destroy();
        super.onDestroy();
    }
}
