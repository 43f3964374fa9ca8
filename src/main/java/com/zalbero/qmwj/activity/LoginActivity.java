/*
 * Login screen that checks the phone and password fields, then posts the phone and an MD5Util hash
 * of the password to a login endpoint. On a status of "1" it logs into the Hyphenate chat client
 * with the same phone and hash. It then stores the returned profile and opens MainActivity in
 * place of the current stack. Control runs login, then the HTTP callback, then signIn, then the
 * chat callback, which hands its UI work to the main thread. A jump_type extra of "changepwd"
 * makes both back paths reopen MainActivity first.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.main.MainActivity;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.chat.utils.PreferenceManager;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.MD5Util;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.Validation;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_login_phone)
    EditText mPhone;
    @BindView(R.id.activity_login_pwd)
    EditText mPwd;
    @BindView(R.id.activity_login_registe)
    TextView mRegiste;
    @BindView(R.id.activity_login_find)
    TextView mFind;

    /**
     * Read from the launching intent at the end of onCreate; it is null when the extra is absent.
     */
    private String jump_type;


    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatuBarTextColor();
        ButterKnife.bind(this);
        mTitleBar.setTitle("登录");
        mTitleBar.setBackgroundColor(UIUtils.getColor(R.color.white));
        mTitleBar.setTitleTextColor(R.color.text_black_101010);
        mTitleBar.setLeftImageResource(R.drawable.login_back);
        mTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming from the change-password flow, MainActivity is restarted with CLEAR_TOP
                // and CLEAR_TASK before this screen finishes. With any other jump_type the screen
                // just finishes.
                if (!TextUtils.isEmpty(jump_type) && TextUtils.equals(jump_type, "changepwd")) {
                    Intent mIntent = new Intent(LoginActivity.this, MainActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                }
                finish();
            }
        });
        jump_type = getIntent().getStringExtra("jump_type");
    }

    /**
     * A single handler serves three ids; the view binding passes in the tapped view, and its id
     * picks the action.
     */
    @OnClick({R.id.activity_login_btn, R.id.activity_login_registe, R.id.activity_login_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_btn:
                login();
                break;
            case R.id.activity_login_registe:
                startActivity(RegistActivity.class);
                break;
            case R.id.activity_login_find:
                startActivity(FindPwdActivity.class);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The checks run in order and stop at the first failure: network, empty phone, phone
        // format, then empty password. For example, a blank phone with no network shows only the
        // network toast. Inputs are trimmed, so a password of only spaces counts as empty.
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用!");
        } else if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            showToast("请输入手机号!");
        } else if (!Validation.isPhoneNum(mPhone.getText().toString().trim())) {
            showToast("手机号格式不正确!");
        } else if (TextUtils.isEmpty(mPwd.getText().toString().trim())) {
            showToast("请输入密码!");
        } else {
            final String phone = mPhone.getText().toString().trim();
            String pwd = mPwd.getText().toString().trim();
            // The progress dialog opened here is closed in whichever HTTP callback runs.
            CustomProgress.show(this, "登录中...", true, null);
            // The request is tagged with this activity so cancelTag in onDestroy can cancel it if
            // it is still pending.
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.login").tag(this);
            // Only the MD5Util.toMD5_32 hash of the password is sent. The same hash is used for
            // the chat login and stored in preferences.
            postFormBuilder.params(S_RequestParams.getLoginParams(phone, MD5Util.toMD5_32(pwd))).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("网络不给力，请稍后再试");
                    CustomProgress.hideProgress();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("==========", response);
                    try {
                        // The dialog is hidden before parsing, so a malformed body still closes
                        // it.
                        CustomProgress.hideProgress();
                        JSONObject obj = new JSONObject(response);
                        // A status of "1" passes the "data" object to signIn, and any other status
                        // shows the server's "msg". A missing status, data or msg key throws
                        // JSONException and shows "登录失败".
                        if (TextUtils.equals("1", obj.getString("status"))) {
                        JSONObject data = obj.getJSONObject("data");
                        signIn(data);
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("登录失败");
                }
            }
        });
        }

    }

    private void signIn(final JSONObject data) {
        // The fields are read again here; the phone number serves as the chat username.
        String username = mPhone.getText().toString().trim();
        String password = mPwd.getText().toString().trim();
        // The hash is saved before the chat login starts, so it stays stored even if that login
        // then fails.
        MyApplication.getInstance().getBaseSharePreference().savePassword(MD5Util.toMD5_32(password));
        EMClient.getInstance().login(username, MD5Util.toMD5_32(password), new EMCallBack() {
            @Override
            public void onSuccess() {
                // The chat callback's work is moved onto the UI thread because it shows toasts and
                // starts an activity.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // load all local conversations
                        EMClient.getInstance().chatManager().loadAllConversations();
                        showToast("登录成功");
                        // All saves share one try block, so a missing key stops the saves after
                        // it. For example, with no "nickname" the type, mobile and both
                        // authentication values are not saved, yet navigation to MainActivity
                        // still happens.
                        try {
                            MyApplication.getInstance().getBaseSharePreference().saveUserPic(data.getString("headimgurl"));
                            MyApplication.getInstance().getBaseSharePreference().saveUserId(data.getString("id"));
                            MyApplication.getInstance().getBaseSharePreference().saveNickName(data.getString("nickname"));
                            MyApplication.getInstance().getBaseSharePreference().saveUserType(data.getString("type"));
                            MyApplication.getInstance().getBaseSharePreference().saveUserPhone(data.getString("mobile"));
                            MyApplication.getInstance().getBaseSharePreference().saveAuthentication(data.getString("authentication"));
                            MyApplication.getInstance().getBaseSharePreference().saveCAuthentication(data.getString("cauthentication"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The chat avatar comes from the stored picture path after
                        // BaseContent.getCompleteImageUrl; the nickname comes from readUsername.
                        PreferenceManager.getInstance().setCurrentUserAvatar(BaseContent.getCompleteImageUrl(MyApplication.getInstance().getBaseSharePreference().readUserPic()));
                        PreferenceManager.getInstance().setCurrentUserNick(MyApplication.getInstance().getBaseSharePreference().readUsername());
                        Intent mIntent = new Intent(LoginActivity.this, MainActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The same CLEAR_TOP and CLEAR_TASK flags as the back paths, followed by
                        // finish, so the login screen does not remain on the stack.
                        startActivity(mIntent);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        LogUtils.e("loginTag", "登录失败 Error code:" + code + ", message:" + message);
                        // Known Hyphenate error codes get a specific message, and any other code
                        // falls to the default. Every toast includes the code and the server
                        // message.
                        switch (code) {
                            case 2:
                                showToast("网络错误 code: " + code + ", message:" + message);
                                break;
                            case 101:
                                showToast("无效的用户名 code: " + code + ", message:" + message);
                                break;
                            case 102:
                                showToast("无效的密码 code: " + code + ", message:" + message);
                                break;
                            case 202:
                                showToast("用户认证失败，用户名或密码错误 code: " + code + ", message:" + message);
                                break;
                            case 204:
                                showToast("用户不存在 code: " + code + ", message:" + message);
                                break;
                            case 300:
                                showToast("无法访问到服务器 code: " + code + ", message:" + message);
                                break;
                            case 301:
                                showToast("等待服务器响应超时 code: " + code + ", message:" + message);
                                break;
                            case 302:
                                showToast("服务器繁忙 code: " + code + ", message:" + message);
                                break;
                            case 303:
                                showToast("未知的服务器异常 code: " + code + ", message:" + message);
                                break;
                            default:
                                showToast("登录失败 Error code:" + code + ", message:" + message);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same MainActivity restart as the title-bar back button; super.onBackPressed then
        // finishes this screen.
        if (!TextUtils.isEmpty(jump_type) && TextUtils.equals(jump_type, "changepwd")) {
            Intent mIntent = new Intent(LoginActivity.this, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any login request still in flight so its callback does not run against a
        // destroyed activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
