/*
 * Settings screen logic. After binding, it seeds the message checkbox from stored preferences. One
 * click handler then either opens the password or feedback screen, saves the checkbox state, or
 * logs out. Logout goes through the chat client first; only its success callback clears local user
 * data, resets the push alias, opens the login screen and closes this one.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.Set;

/**
 * 设置：修改密码、意见反馈、消息通知开关、退出登录
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_setting_cb_msg)
    CheckBox mCbMsg;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mTitleBar.setTitle("设置");
        mTitleBar.leftBack(this);
        // Reads the saved flag so the box shows the stored choice each time the screen opens.
        mCbMsg.setChecked(MyApplication.getInstance().getBaseSharePreference().readReceiveMsg());
    }

    /**
     * Every bound view routes here and is told apart by id; an id not in the switch does nothing.
     */
    @OnClick({R.id.activity_setting_ll_changepwd, R.id.activity_setting_ll_feedback, R.id.activity_setting_cb_msg, R.id.activity_setting_btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_setting_ll_changepwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.activity_setting_ll_feedback:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.activity_setting_cb_msg:
                // A CheckBox toggles before its click listeners run, so isChecked already holds
                // the new value being saved.
                MyApplication.getInstance().getBaseSharePreference().saveReceiveMsg(mCbMsg.isChecked());
                break;
            case R.id.activity_setting_btn_exit:
                exitLogin();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Local data is cleared only after the chat server confirms logout; on error the user
        // stays logged in and only sees the message.
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                MyApplication.getInstance().removeUserAllinfomation();
                // An empty alias stops pushes addressed to the user who left.
                JPushInterface.setAliasAndTags(getApplicationContext(), "", null, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                    }
                });
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                // LoginActivity receives this extra; the value is passed as it stands.
                intent.putExtra("jump_type", "changepwd");
                startActivity(intent);
                // Closing settings keeps a back press from returning to a screen that belonged to
                // the logged-out user.
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }
}
