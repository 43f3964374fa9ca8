/*
 * Shows the two values returned by the integralconfig API and offers a share popup for inviting
 * friends. getJiFen fills the screen and also stores the invite link in shareHttp, while
 * getDataShare fetches the share description and image. onCreate starts both requests, and neither
 * waits for the other. Once description and image are known, the button shows the popup directly;
 * until then it fetches them first behind a progress dialog and opens the popup from that
 * response. The platform callbacks at the end only report the share outcome as a toast.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.popup.ShapePopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_invite_friend_img)
    ImageView mImg;
    @BindView(R.id.activity_invite_friend_tv_jifen1)
    TextView mTvJifen1;
    @BindView(R.id.activity_invite_friend_tv_jifen2)
    TextView mTvJifen2;
    @BindView(R.id.activity_invite_friend_helper)
    LinearLayout helperview;
    /**
     * Switches the helper layout between loading, error and data states for the getJiFen request.
     */
    private VaryViewHelper mHelper;
    /**
     * The title stays fixed; description and image are replaced by getDataShare, and an empty
     * shareImg is what makes the button refetch.
     */
    private String shareTitle = "城建通";
    private String shareDescription = "好友分享";
    private String shareImg = "";
    /**
     * Set by getJiFen; the user id is appended to it as &userid= when the popup is filled.
     */
    private String shareHttp = "";

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        mHelper = new VaryViewHelper(helperview);
        mTitleBar.setTitle("邀请好友");
        mTitleBar.leftBack(this);
        // Both requests start together; this silent share fetch only caches text and image and
        // never opens the popup.
        getJiFen();
        getDataShare(false);

    }

    private void getDataShare(final boolean isShow) {
        // isShow marks a fetch started by the button; it drives both the progress dialog and the
        // popup at the end.
        if (isShow) {
            CustomProgress.show(InviteFriendActivity.this, "加载中", true, null);
        }
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.sharetxt").tag(this).params(Z_RequestParams.getEmptyParams()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (isShow) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject obj = new JSONObject(s);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        // data is read as a string and parsed again, which works whether the
                        // server sends a nested object or a JSON-encoded string.
                        JSONObject object = new JSONObject(obj.getString("data"));
                        shareDescription = object.getString("fenhaohaoyou");
                        // logo is a path under the site root and is prefixed to form the full
                        // image URL.
                        shareImg = "https://www.app-host.example/" + object.getString("logo");
                        if (isShow) {
                            CustomProgress.hideProgress();
                            ShapePopupWindow sharePopupWindow = new ShapePopupWindow(InviteFriendActivity.this, InviteFriendActivity.this, new ShapePopupWindow.ShapePopupLisenter() {
                                @Override
                                public void ok() {

                                }

                                @Override
                                public void no() {

                                }
                            });
                            // The popup is still shown if this check fails, just without share
                            // data set.
                            if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescription) && !TextUtils.isEmpty(shareImg)) {
                                sharePopupWindow.setShareDate(shareHttp + "&userid=" + MyApplication.getInstance().getBaseSharePreference().readUserId(), shareTitle, shareDescription, shareImg);
                            }
                            sharePopupWindow.showAtLocation((View) findViewById(R.id.activity_invite_friend), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else if (isShow) {
                        CustomProgress.hideProgress();
                    }
                } catch (JSONException e) {
                    if (isShow) {
                        CustomProgress.hideProgress();
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    private void getJiFen() {
        // The loading view stays until one of the callbacks swaps it for the data or error view.
        mHelper.showLoadingView();
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.integralconfig").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getJiFen();
                    }
                });
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject obj = new JSONObject(s);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        JSONObject data = obj.getJSONObject("data");
                        mHelper.showDataView();
                        // Stored for the share link that is built when the popup is set up.
                        shareHttp = data.getString("yaoqinghttp");
                        mTvJifen1.setText(data.getString("yaoqing"));
                        mTvJifen2.setText(data.getString("yqsyjs"));
                    } else {
                        // A failed status and a parse error both show the retrying error view;
                        // only the failed status also toasts msg.
                        showJiFenError();
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    showJiFenError();
                }
            }
        });
    }

    /**
     * Same retry as the onError path: a tap on the error view reruns getJiFen.
     */
    private void showJiFenError() {
        mHelper.showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getJiFen();
            }
        });
    }

    @OnClick({R.id.activity_invite_friend_btn})
    public void onViewClicked() {
        // Until a share fetch succeeds shareImg is empty, so this branch fetches first and lets
        // getDataShare open the popup. After that, the popup opens at once from the cached values.
        if (TextUtils.isEmpty(shareDescription) || TextUtils.isEmpty(shareImg)) {
            getDataShare(true);
        } else {
            ShapePopupWindow sharePopupWindow = new ShapePopupWindow(this, this, new ShapePopupWindow.ShapePopupLisenter() {
                @Override
                public void ok() {

                }

                @Override
                public void no() {

                }
            });
            if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescription) && !TextUtils.isEmpty(shareImg)) {
                sharePopupWindow.setShareDate(shareHttp + "&userid=" + MyApplication.getInstance().getBaseSharePreference().readUserId(), shareTitle, shareDescription, shareImg);
            }
            sharePopupWindow.showAtLocation((View) findViewById(R.id.activity_invite_friend), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * These ShareSDK PlatformActionListener callbacks only toast the outcome of a share.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("取消分享");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity when it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
