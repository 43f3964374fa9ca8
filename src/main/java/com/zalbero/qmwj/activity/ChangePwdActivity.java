/*
 * Lets a logged-in user change their password and then logs them out. onViewClicked checks the
 * three fields in a fixed order and stops at the first failure with a toast. It then posts MD5
 * hashes of the old and new passwords through OkHttpUtils, tagged with the activity. A response
 * with status "1" leads to exitLogin, which logs out of EMClient, clears stored user data, queues
 * a JPush alias update through mHandler and opens LoginActivity. mHandler and mAliasCallback form
 * a retry loop for the alias call, and onDestroy cancels both the pending messages and the tagged
 * request.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.utils.MD5Util;
import com.zalbero.qmwj.utils.Validation;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_change_pwd_oldpwd)
    EditText mOldpwd;
    @BindView(R.id.activity_change_pwd_newpwd)
    EditText mNewpwd;
    @BindView(R.id.activity_change_pwd_confirmpwd)
    EditText mConfirmpwd;

    /**
     * Identifies alias-update messages on mHandler; the alias string travels in msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;

    // 设置别名
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only code 6002 triggers anything: the same alias is posted again after 1000 * 60 =
            // 60000 ms. Every other code, success included, ends the loop.
            switch (code) {
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

            }

        }
    };

    /**
     * Created with no explicit looper, so it runs on the looper of the thread that constructs the
     * activity.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The result comes back to mAliasCallback, which may schedule another attempt
                    // through this handler.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }

    };
    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);

        mTitleBar.setTitle("修改密码");
        mTitleBar.leftBack(this);
    }

    @OnClick(R.id.activity_change_pwd_btn)
    public void onViewClicked() {
        // Values are trimmed before they are checked and hashed, so " abc123 " and "abc123" are
        // treated as the same password.
        String oldpwd = mOldpwd.getText().toString().trim();
        String newpwd = mNewpwd.getText().toString().trim();
        String confirmpwd = mConfirmpwd.getText().toString().trim();

        // For each field the empty check runs before the format check, and fields are checked old,
        // new, confirm; only the first failing check is reported.
        if(TextUtils.isEmpty(oldpwd)){
            showToast("请输入当前密码!");
            return;
        }
        if(!Validation.isPassword(oldpwd)){
            showToast("当前密码格式不正确!");
            return;
        }
        if(TextUtils.isEmpty(newpwd)){
            showToast("请输入新密码!");
            return;
        }
        if(!Validation.isPassword(newpwd)){
            showToast("新密码格式不正确!");
            return;
        }
        if(TextUtils.isEmpty(confirmpwd)){
            showToast("请输入确认密码!");
            return;
        }
        if(!Validation.isPassword(confirmpwd)){
            showToast("确认密码格式不正确!");
            return;
        }
        // The match is checked only after all three values have passed the format check.
        if(!confirmpwd.equals(newpwd)){
            showToast("新密码与确认密码不一致!");
            return;
        }

        // The progress dialog is hidden on every callback path: network error, a parsed response,
        // and a JSON parse failure.
        CustomProgress.show(this, "修改中...", true, null);
        OkHttpUtils
                .post()
                .url("https://www.app-host.example/index.php?m=api.updatePassword")
                .tag(this)
                .params(S_RequestParams.getChangePwdParams(MD5Util.toMD5_32(oldpwd),MD5Util.toMD5_32(newpwd)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络不给力，请稍后再试");
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CustomProgress.hideProgress();
                            JSONObject obj = new JSONObject(response);
                            // Status is compared as the string "1". A missing "status" key, or a
                            // missing "msg" on the failure branch, throws JSONException and ends
                            // in the generic network toast.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                               showToast("修改成功！");
                                exitLogin();
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("网络不给力，请稍后再试");
                        }

                    }
                });
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Local user data is cleared only in onSuccess; if logout fails, onError does nothing and
        // the user stays on this screen still logged in.
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                MyApplication.getInstance().removeUserAllinfomation();
                // Routed through mHandler so the first alias attempt and any later retries share
                // the same path.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, MyApplication.getInstance().getBaseSharePreference().readUserId()));
                Intent intent = new Intent(ChangePwdActivity.this, LoginActivity.class);
                // Marks the launch with jump_type "changepwd" for LoginActivity.
                intent.putExtra("jump_type","changepwd");
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued or delayed alias retries so none fire after destroy, and cancels the
        // request that was tagged with this activity.
        mHandler.removeCallbacksAndMessages(null);
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
