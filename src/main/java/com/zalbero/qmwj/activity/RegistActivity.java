/*
 * Runs the sign-up screen: the user picks account type "1" or "2" with two rows, enters a phone
 * number, requests an SMS code, then submits a password to register. getCode validates the phone
 * and posts to the send-message endpoint. On status 1 it starts the 60-second MyCount countdown,
 * which locks the get-code label, and keeps the code and phone from that reply. registe checks the
 * inputs against those stored values and posts the password's MD5 with the type. On success it
 * saves the returned user id, phone and hash in preferences and opens MainActivity or
 * CompanyApproveActivity depending on type. onDestroy cancels both the timer and pending requests
 * tagged with this activity.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.main.MainActivity;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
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
 * 注册
 */
public class RegistActivity extends BaseActivity {

    /**
     * These views are assigned by ButterKnife.bind(this) in onCreate through
     * RegistActivity_ViewBinding, so they are null until that call and must not be used before it.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_regist_img_geren)
    ImageView mImgBoxGeren;
    @BindView(R.id.activity_regist_tv_geren)
    TextView mTvGeren;
    @BindView(R.id.activity_regist_ll_geren)
    LinearLayout mLlGeren;
    @BindView(R.id.activity_regist_img_company)
    ImageView mImgCompany;
    @BindView(R.id.activity_regist_tv_company)
    TextView mTvCompany;
    @BindView(R.id.activity_regist_ll_company)
    LinearLayout mLlCompany;
    @BindView(R.id.activity_findpwd_phone)
    EditText mEtPhone;
    @BindView(R.id.activity_findpwd_code)
    EditText mEtCode;
    @BindView(R.id.activity_findpwd_getCode)
    TextView mTvGetCode;
    @BindView(R.id.activity_findpwd_pwd)
    EditText mEtPwd;
    @BindView(R.id.activity_regist_checkBox_read)
    CheckBox mCheckBoxRead;
    @BindView(R.id.activity_regist_tv_xieyi)
    TextView mTvXieyi;
    @BindView(R.id.activity_regist_btn)
    Button mBtn;
    @BindView(R.id.activity_regist_login)
    TextView mTvLogin;
    @BindView(R.id.activity_regist_img_clear)
    ImageView mImgClear;

    /**
     * Filled only from a send-message reply with status 1; registe requires the typed code to
     * equal it.
     */
    private String code_real = "";
    /**
     * The single countdown instance that timer(), both type-switch cases and onDestroy start or
     * cancel.
     */
    private MyCount mc = new MyCount(60000, 1000);// 倒计时
    /**
     * Sent as the type parameter of the registration request and also decides which screen opens
     * after success.
     */
    private String type = "1";//用户类型1个人用户2企业用户
    /**
     * Set from the phone field only after a successful code request; registe rejects submission if
     * the field text no longer matches, so editing the number afterwards requires a new code
     * request.
     */
    private String phone_number = "";//获取到验证码的手机号

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        setStatuBarTextColor();
        // Must follow setContentView, because the binding looks up each view by id in the inflated
        // layout and throws if a required one is absent.
        ButterKnife.bind(this);
        mTitleBar.leftBack(this);
        mTitleBar.setTitle("注册");
        mTitleBar.setBackgroundColor(UIUtils.getColor(R.color.white));
        mTitleBar.setTitleTextColor(R.color.text_black_101010);
        mTitleBar.setLeftImageResource(R.drawable.login_back);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only this callback acts: any text shows the clear icon and tints the get-code label
            // blue, an empty field hides and greys them; the tint is only visual, because getCode
            // does its own checks.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    mImgClear.setVisibility(View.VISIBLE);
                    mTvGetCode.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                } else {
                    mImgClear.setVisibility(View.GONE);
                    mTvGetCode.setTextColor(UIUtils.getColor(R.color.text_gray_a9a9a9));
                }
            }
        });
    }

    @OnClick({R.id.activity_findpwd_getCode, R.id.activity_regist_checkBox_read, R.id.activity_regist_ll_geren, R.id.activity_regist_ll_company, R.id.activity_regist_img_clear, R.id.activity_regist_tv_xieyi, R.id.activity_regist_btn, R.id.activity_regist_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_findpwd_getCode:
                getCode();
                break;
            case R.id.activity_regist_ll_geren:
            // Acts only when switching away from type "2": it cancels the countdown, swaps the two
            // indicator images, empties all three fields and restores the get-code label. Emptying
            // the phone field fires the watcher's grey, which the explicit color set afterwards
            // overrides.
            if(TextUtils.equals("2",type)) {
                mc.cancel();
                mImgBoxGeren.setImageResource(R.drawable.agree_02);
                mImgCompany.setImageResource(R.drawable.agree_01);
                mEtPhone.setText("");
                mEtCode.setText("");
                mEtPwd.setText("");
                mTvGetCode.setTextColor(getResources().getColor(R.color.text_gray_858585));
                mTvGetCode.setText("获取验证码");
                mTvGetCode.setClickable(true);
                // The button label differs by type because type 1 ends at registration while type
                // 2 goes on to CompanyApproveActivity.
                mBtn.setText("完成");
                type = "1";
            }
                break;
            case R.id.activity_regist_ll_company:
            // Mirror of the case above, for switching from type "1" to type "2".
            if(TextUtils.equals("1",type)) {
                mc.cancel();
                mImgCompany.setImageResource(R.drawable.agree_02);
                mImgBoxGeren.setImageResource(R.drawable.agree_01);
                mEtPhone.setText("");
                mEtCode.setText("");
                mEtPwd.setText("");
                mTvGetCode.setTextColor(getResources().getColor(R.color.text_gray_858585));
                mTvGetCode.setText("获取验证码");
                mTvGetCode.setClickable(true);
                mBtn.setText("下一步");
                type = "2";
            }
                break;
            case R.id.activity_regist_img_clear:
                // Emptying the field fires the watcher, which hides this icon again.
                mEtPhone.setText("");
                break;
            case R.id.activity_regist_tv_xieyi:
                Intent intent = new Intent(RegistActivity.this, CommonWebActivity.class);
                intent.putExtra("title", "服务协议及隐私条款");
                intent.putExtra("url", "https://www.app-service.example/index.php?m=content.ubb&id=2");
                startActivity(intent);
                break;
            case R.id.activity_regist_btn:
                registe();
                break;
            case R.id.activity_regist_login:
                finish();
                break;
        }

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Checks run in order (network, empty, format), each stopping with a toast; the progress
        // dialog is shown only after all pass, so every callback path below must hide it.
        final String phone = mEtPhone.getText().toString().trim();
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用!");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号!");
            return;
        }
        if (!Validation.isPhoneNum(phone)) {
            showToast("手机号格式不正确!");
            return;
        }
        CustomProgress.show(this, "发送中...", true, null);
        // Tagged with this activity so that onDestroy's cancelTag can cancel the request.
        OkHttpUtils.post().url("https://www.app-service.example/index.php?m=api.sendMsg").tag(this)
                .params(S_RequestParams.getRegisteCodeParams("1", phone)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络不给力!");
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The dialog is hidden and the server msg shown for any parsed reply, success
                    // or not; a reply missing a read key throws JSONException and ends in the
                    // catch.
                    CustomProgress.hideProgress();
                    showToast(obj.getString("msg"));
                    if (obj.getInt("status") == 1) {
                        // timer() runs before code is read, so a status-1 reply without code still
                        // starts the countdown while code_real and phone_number stay unchanged.
                        timer();
                        code_real = obj.getString("code");
                        // Stored untrimmed, which matches the untrimmed comparison in registe.
                        phone_number=mEtPhone.getText().toString();
                    }
                } catch (JSONException e) {
                    CustomProgress.hideProgress();
                    showToast("网络不给力!");

                }
            }
        });
    }

    /**
     * 注册
     */
    private void registe() {
        // Validation order is network, phone empty, phone format, code empty, same phone as the
        // code request, code match, password empty, password format, agreement box. Example: a
        // user who requested a code for one number and then edited the field fails at the phone
        // check even with the right code.
        final String phone = mEtPhone.getText().toString().trim();
        final String pwd = mEtPwd.getText().toString().trim();
        final String code = mEtCode.getText().toString().trim();
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用!");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号!");
            return;
        }
        if (!Validation.isPhoneNum(phone)) {
            showToast("手机号格式不正确!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码!");
            return;
        }
        if (!phone_number.equals(mEtPhone.getText().toString())) {
            showToast("该手机号尚未获取验证码!");
            return;
        }
        if (!TextUtils.equals(code, code_real)) {
            showToast("验证码不正确,请重新输入!");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码!");
            return;
        }
        if (!Validation.isPassword(pwd)) {
            showToast("请输入6-20位英文字母或数字!");
            return;
        }
        if (!mCheckBoxRead.isChecked()) {
            showToast("完成注册须接受《服务协议及隐私条款》!");
            return;
        }

        CustomProgress.show(this, "注册中...", true, null);
        // Only the MD5_32 hash of the password is sent, and the same hash is saved locally on
        // success.
        OkHttpUtils.post().url("https://www.app-service.example/index.php?m=api.reg").tag(this).params(S_RequestParams.getRegisteParams(phone, MD5Util.toMD5_32(pwd), type)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络不给力!");
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    CustomProgress.hideProgress();
                    // Status is compared as a string here, and getString turns a numeric 1 into
                    // "1", so a numeric status works as well.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        MyApplication.getInstance().getBaseSharePreference().saveUserId(obj.getString("userid"));
                        MyApplication.getInstance().getBaseSharePreference().saveUserPhone(phone);
                        MyApplication.getInstance().getBaseSharePreference().savePassword(MD5Util.toMD5_32(pwd));
                        if (TextUtils.equals("1", type)) {
                            MyApplication.getInstance().getBaseSharePreference().saveUserType("1");
                            // Personal path: opens MainActivity with the clear flags and then
                            // calls finish() on this screen.
                            Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            MyApplication.getInstance().getBaseSharePreference().saveUserType("2");
                            // Company path: passes type=regist as an extra; finish() is not
                            // called, so this activity stays on the back stack.
                            Intent intent = new Intent(RegistActivity.this, CompanyApproveActivity.class);
                            intent.putExtra("type", "regist");
                            startActivity(intent);
                        }
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    CustomProgress.hideProgress();
                    showToast("网络不给力!");

                }
            }
        });
    }

    /**
     * An inner class so it can update this activity's views; onDestroy cancels it.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_gray_858585));
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Locks the label on every tick and shows whole seconds by integer division, e.g.
            // 45300 ms left shows "45s".
            mTvGetCode.setClickable(false);
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_black_101010));
            mTvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Called only from a successful send-message reply.
     */
    private void timer() {
        mc.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from updating views of a destroyed activity; cancelTag asks OkHttpUtils to
        // cancel requests tagged in getCode and registe.
        mc.cancel();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
