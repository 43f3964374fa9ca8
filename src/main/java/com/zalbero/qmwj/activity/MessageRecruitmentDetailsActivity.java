/*
 * Shows a recruitment-notice detail screen that binds its layout and sets up a back-arrow title
 * bar with a fixed title. It reads no extras from its intent.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.view.EaseTitleBar;

/**
 * <p>招聘通知详情
 */

public class MessageRecruitmentDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_recruitment_details);
        // Must follow setContentView so the title_bar view exists to be found.
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        titleBar.setTitle("招聘通知");
    }

}
