/*
 * Sends the user's feedback text to the server. The button click runs feedBack, which checks
 * connectivity and non-blank input, shows a progress dialog and posts the trimmed text. Every
 * callback path hides the dialog. Status "1" closes the screen and any other status keeps it open;
 * both cases show the server's "msg". onDestroy cancels requests tagged with this activity.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_feed_back_et)
    EditText mEt;

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        mTitleBar.setTitle("意见反馈");
        mTitleBar.leftBack(this);
    }

    @OnClick(R.id.activity_feed_back_btn)
    public void onViewClicked() {
        feedBack();
    }

    private void feedBack() {
        // Checked first, so no progress dialog appears when the device is offline.
        if (!NetUtils.isConnected(FeedBackActivity.this)) {
            showToast("网络不可用");
            return;
        }
        // The text is trimmed before this check, so whitespace-only input is rejected; the same
        // trimmed text is what gets sent.
        if (TextUtils.isEmpty(mEt.getText().toString().trim())) {
            showToast("请输入反馈意见");
            return;
        }
        CustomProgress.show(this, "提交中...", true, null);
        OkHttpUtils
                .post()
                .url("https://www.shop.example/index.php?m=api.feedback")
                .params(S_RequestParams.getFeedBackParams(mEt.getText().toString().trim()))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response);
                        } catch (JSONException e) {
                            CustomProgress.hideProgress();
                            showToast("网络不给力");
                            return;
                        }
                        try {
                            // The dialog is hidden before "status" and "msg" are read, so it
                            // closes even if those keys are missing and the JSONException is
                            // swallowed.
                            CustomProgress.hideProgress();
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                // The toast is still shown after finish() and carries the server's
                                // message.
                                finish();
                                showToast(obj.getString("msg"));
                            } else {
                                showToast(obj.getString("msg"));
                            }

                        } catch (JSONException e) {
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the feedback request if the user leaves before it completes.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
