package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.utils.SystemUtil;
import com.zalbero.qmwj.view.EaseTitleBar;

/**
 * Activity showing a title bar with a back action and a label holding the app name plus version;
 * tapping the agreement text opens CommonWebActivity with a title and URL passed as extras.
 */
public class AboutMeActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_about_me_leveal)
    TextView mLeveal;
    @BindView(R.id.activity_about_me_xieyi)
    TextView mXieyi;
    @BindView(R.id.activity_about_me_net)
    TextView mNet;

    /**
     * Color resource the base activity uses for the status bar on this screen.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // Binding must come before initTitle, since the @BindView fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initTitle();


    }

    private void initTitle(){
        mTitleBar.leftBack(this);
        mTitleBar.setTitle("");
        // App name and version string are joined with no separator.
        mLeveal.setText(getString(R.string.app_name)+ SystemUtil.getVersion(MyApplication.getInstance()));
    }


    /**
     * Bound by the generated AboutMeActivity_ViewBinding to the agreement TextView through a
     * debouncing listener.
     */
    @OnClick(R.id.activity_about_me_xieyi)
    public void onViewClicked() {
        Intent intent = new Intent(this,CommonWebActivity.class);
        intent.putExtra("title", "服务协议及隐私条款");
        intent.putExtra("url", "https://www.app-service.example/index.php?m=content.ubb&id=2");
        startActivity(intent);
    }
}
