/*
 * Shows the user's résumés in two tabs, personal and group, each a fragment in its own
 * FrameLayout; tabs switch by toggling visibility, and the fragments are never replaced. The title
 * bar's right text works as an online/offline toggle for the personal résumé. A MyResumeEvent
 * supplies the résumé id and its current state, a tap posts the new state, and a successful reply
 * flips the label. Requests are tagged with the activity so that onDestroy can cancel them.
 */
package com.zalbero.qmwj.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.event.MyResumeEvent;
import com.zalbero.qmwj.fragment.GroupResumeFragment;
import com.zalbero.qmwj.fragment.PersonalResumeFragment;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyResumeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_machinery_trading_fl_01)
    FrameLayout fl_01;
    @BindView(R.id.activity_machinery_trading_fl_02)
    FrameLayout fl_02;

    @BindView(R.id.activity_machinery_trading_iv_01)
    ImageView iv_01;
    @BindView(R.id.activity_machinery_trading_iv_02)
    ImageView iv_02;
    @BindView(R.id.activity_machinery_trading_tv_01)
    TextView tv_01;
    @BindView(R.id.activity_machinery_trading_tv_02)
    TextView tv_02;

    /**
     * Tab labels: index 0 is personal and index 1 is group, matching mFragments and the _01/_02
     * views.
     */
    private String[] mTitles = {"个人", "团体"};
    private Fragment[] mFragments = new Fragment[2];

    /**
     * resumeId and the right-text label both come from MyResumeEvent; until one arrives, resumeId
     * is null and the label is empty.
     */
    private String resumeId, isonline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machinery_trading);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        titleBar.setTitle("我的简历");
        titleBar.leftBack(this);

        tv_01.setText(mTitles[0]);
        tv_02.setText(mTitles[1]);

        titleBar.setRightText("");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label names the action to take: '上线' (go online) sends isonline "1", and any
                // other label sends "0".
                if (TextUtils.equals("上线", titleBar.getRightText())) {
                    isonline = "1";
                } else {
                    isonline = "0";
                }
                setIsonline(resumeId, isonline);
            }
        });

        // 初始化Fragment
        configViews();
    }

    /**
     * After the activity is recreated, the FragmentManager has already restored the fragments into
     * their containers, so those are reused instead of adding new ones. The freshly built
     * instances are added only to an empty container. One transaction commits whichever adds are
     * needed, then the personal tab becomes the visible default.
     */
    private void configViews() {
        PersonalResumeFragment mFragment = new PersonalResumeFragment();
        mFragments[0] = mFragment;
        GroupResumeFragment mFragment2 = new GroupResumeFragment();
        mFragments[1] = mFragment2;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();

        Fragment restored0 = fragmentManager.findFragmentById(R.id.activity_machinery_trading_fl_01);
        Fragment restored1 = fragmentManager.findFragmentById(R.id.activity_machinery_trading_fl_02);
        if (restored0 != null) {
            mFragments[0] = restored0;
        } else {
            beginTransaction.add(R.id.activity_machinery_trading_fl_01, mFragments[0]);
        }
        if (restored1 != null) {
            mFragments[1] = restored1;
        } else {
            beginTransaction.add(R.id.activity_machinery_trading_fl_02, mFragments[1]);
        }

        beginTransaction.commit();

        //设置默认显示
        fl_01.setVisibility(View.VISIBLE);
        iv_01.setSelected(true);
        tv_01.setSelected(true);

        fl_02.setVisibility(View.GONE);
        iv_02.setSelected(false);
        tv_02.setSelected(false);
    }


    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }


    /**
     * Switches tabs by visibility and selected state; the online toggle in the title bar is
     * visible only on the personal tab.
     */
    @Override
    @OnClick({R.id.activity_machinery_trading_ll_01, R.id.activity_machinery_trading_ll_02})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_machinery_trading_ll_01:
                titleBar.setRightTextVisible(View.VISIBLE);

                fl_01.setVisibility(View.VISIBLE);
                iv_01.setSelected(true);
                tv_01.setSelected(true);

                fl_02.setVisibility(View.GONE);
                iv_02.setSelected(false);
                tv_02.setSelected(false);
                break;
            case R.id.activity_machinery_trading_ll_02:
                titleBar.setRightTextVisible(View.GONE);

                fl_01.setVisibility(View.GONE);
                iv_01.setSelected(false);
                tv_01.setSelected(false);

                fl_02.setVisibility(View.VISIBLE);
                iv_02.setSelected(true);
                tv_02.setSelected(true);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(MyResumeEvent event) {
        // Type "1" means the résumé is online, so the label offers '下线' (go offline); any other
        // type offers '上线'.
        resumeId = event.getId();
        if (TextUtils.equals("1", event.getType())) {
            titleBar.setRightText("下线");
        } else {
            titleBar.setRightText("上线");
        }
    }

    private void setIsonline(String resumeId, String isonline) {
        OkHttpUtils.post()
                .url("https://api.example/index.php?m=api.jianli_isonline")
                .tag(this)
                .params(Z_RequestParams.resumeIsonlineParams(resumeId, isonline))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Calls cancelled through the activity tag are kept silent.
                        if (!call.isCanceled()) {
                            showToast("网络请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            LogUtils.e("response", response);
                            if ("1".equals(obj.getString("status"))) {
                                // On success the label flips to the opposite action, judged from
                                // the label at reply time, not from the value that was sent.
                                if (TextUtils.equals("上线", titleBar.getRightText())) {
                                    titleBar.setRightText("下线");
                                } else {
                                    titleBar.setRightText("上线");
                                }
                                showToast(obj.getString("msg"));
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when the reply is not JSON or lacks the status or msg key.
                            showToast("数据解析失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any pending request tagged with this activity, pairing with .tag(this) in
        // setIsonline.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
