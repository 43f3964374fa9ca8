/*
 * Runs the phone-based password reset screen. getCode validates the phone number and posts a send
 * request. On status "1" it starts a 60-second countdown on the Get Code view and stores the
 * returned code and the phone field text in code_real and phone_number. findPwd checks the form
 * against those two fields locally, then posts the phone with an MD5 hash of the new password and
 * closes the screen on status "1". A reset can therefore pass only after a successful send for the
 * same phone text, and onDestroy stops the countdown and cancels requests tagged with this
 * activity.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.MD5Util;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.Validation;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */

public class FindPwdActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_findpwd_phone)
    EditText mPhone;
    @BindView(R.id.activity_findpwd_code)
    EditText mCode;
    @BindView(R.id.activity_findpwd_getCode)
    TextView mGetCode;
    @BindView(R.id.activity_findpwd_pwd)
    EditText mPwd;


    /**
     * Counts down 60000 ms in 1000 ms steps; with 59400 ms left, onTick shows 59400 / 1000 =
     * "59s".
     */
    private MyCount mc = new MyCount(60000, 1000);
    /**
     * Set only from a successful send response; findPwd requires the entered code to equal it
     * exactly.
     */
    private String code_real = "";
    /**
     * Holds the untrimmed phone field text read when the send response arrived. findPwd compares
     * it with the current untrimmed text, so any edit after sending, even added spaces, triggers
     * the "no code yet" toast.
     */
    private String phone_number = "";

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        setStatuBarTextColor();
        // Must follow setContentView so the bound views exist before the title bar and the watcher
        // below use them.
        ButterKnife.bind(this);
        mTitleBar.leftBack(this);
        mTitleBar.setTitle("找回密码");
        mTitleBar.setBackgroundColor(UIUtils.getColor(R.color.white));
        mTitleBar.setTitleTextColor(R.color.text_black_101010);
        mTitleBar.setLeftImageResource(R.drawable.login_back);
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only recolors the Get Code text and leaves clickability to the countdown; during a
            // countdown the next onTick sets the color back to black within a second.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mPhone.getText().toString())) {
                    mGetCode.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                } else {
                    mGetCode.setTextColor(UIUtils.getColor(R.color.text_gray_a9a9a9));
                }
            }
        });
    }

    /**
     * Both views share this handler and are told apart by id.
     */
    @OnClick({R.id.activity_findpwd_getCode, R.id.activity_findpwd_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_findpwd_getCode:
                getCode();
                break;
            case R.id.activity_findpwd_btn:
                findPwd();
                break;
        }
    }

    private void getCode() {
        final String phone = mPhone.getText().toString().trim();
        // The checks run in order, and the first one that fails shows its toast and sends nothing.
        if (!NetUtils.isConnected(FindPwdActivity.this)) {
            showToast("网络不可用!");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号!");
        } else if (!Validation.isPhoneNum(phone)) {
            showToast("手机号格式不正确!");
        } else {
            // Every callback path below hides this dialog, including a reply body that is not
            // valid JSON.
            CustomProgress.show(this, "发送中...", true, null);
            OkHttpUtils.post().url("https://www.loan-service.example/index.php?m=api.sendMsg").tag(this)
                    .params(S_RequestParams.getRegisteCodeParams("2", phone))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CustomProgress.hideProgress();
                    showToast("网络不给力!");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        CustomProgress.hideProgress();
                        showToast(obj.getString("msg"));
                        // Any status other than "1" only shows the server message, so the button
                        // stays usable for another try.
                        if (TextUtils.equals("1", obj.getString("status"))) {
                            // The countdown starts before "code" is read. A success body without
                            // "code" therefore still disables the button for 60 s while leaving
                            // the stored code and phone unchanged.
                            timer();
                            code_real = obj.getString("code");
                            phone_number = mPhone.getText().toString();
                        }

                    } catch (JSONException e) {
                        CustomProgress.hideProgress();
                        showToast("网络不给力!");
                    }
                }
            });
        }

    }

    private void findPwd() {
        final String phone = mPhone.getText().toString().trim();
        String pwd = mPwd.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        // Checks run top to bottom. The code must match code_real exactly, case included, and the
        // password check runs last, so a wrong code is reported before an empty password.
        if (!NetUtils.isConnected(FindPwdActivity.this)) {
            showToast("网络不可用!");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号!");
        } else if (!Validation.isPhoneNum(phone)) {
            showToast("手机号格式不正确!");
        } else if (!(phone_number.equals(mPhone.getText().toString()))) {
            showToast("该手机号尚未获取验证码!");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码!");
        } else if (!TextUtils.equals(code, code_real)) {
            showToast("验证码不正确,请重新输入!");
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码!");
        } else if (!Validation.isPassword(pwd)) {
            showToast("请输入6-20位英文字母或数字!");
        } else {
            CustomProgress.show(this, "正在更换密码...", true, null);
            // The request carries only the trimmed phone and MD5Util.toMD5_32 of the trimmed
            // password; the code is checked locally above and is not sent.
            OkHttpUtils.post().url("https://www.loan-service.example/index.php?m=api.findPassword").tag(FindPwdActivity.this)
                    .params(S_RequestParams.getLoginParams(phone, MD5Util.toMD5_32(pwd)))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("网络不给力!");
                    CustomProgress.hideProgress();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("==========", response);
                    // Hiding the dialog before parsing clears it even when the body is not JSON,
                    // in which case the catch below shows nothing.
                    CustomProgress.hideProgress();

                    try {
                        JSONObject obj = new JSONObject(response);
                        showToast(obj.getString("msg"));
                        if (TextUtils.equals("1", obj.getString("status"))) {
                            // Closes the screen only on status "1"; otherwise the user stays on
                            // the form with the server message shown.
                            finish();
                        }
                    } catch (JSONException e) {

                    }


                }
            });
        }
    }

    /**
     * 倒计时
     */
    private void timer() {
        mc.start();
    }


    /**
     * Declared as an inner, non-static class so its callbacks can reach mGetCode and the
     * activity's resources.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Called about once a second while counting; each call makes the view unclickable and
         * black, so a recolor from the phone watcher lasts at most one tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 按钮计时不可点击
            mGetCode.setClickable(false);
            mGetCode.setTextColor(getResources().getColor(R.color.text_black_101010));
            mGetCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            mGetCode.setTextColor(getResources().getColor(R.color.text_gray_858585));
            mGetCode.setText("获取验证码");
            // Re-enables the view only after the count ends; the gray set here can still be
            // changed by the phone watcher on the next edit.
            mGetCode.setClickable(true);
        }
    }

    // 页面销毁时取消网络请求
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick callbacks from touching views after the activity is destroyed, and
        // cancelTag drops both requests because each was tagged with this activity.
        mc.cancel();
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
