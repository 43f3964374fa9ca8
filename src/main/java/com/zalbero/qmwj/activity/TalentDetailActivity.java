/*
 * Shows one talent's resume and lets the user save it, chat, call or share. onCreate binds the
 * views, makes room in the title bar for the status bar, and starts two requests: the resume
 * detail and the share text. The detail response fills the views and sets mData, tel, the collect
 * state and shareImg. Only after that does it attach the scroll listener that fades the title bar
 * in. The click handler reads that shared state to toggle the collect flag, open a chat or the
 * dialer, or show the share popup. Every request is tagged with the activity and cancelled in
 * onDestroy.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.PartenerAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.TalentDetailBean;
import com.zalbero.qmwj.chat.db.DemoDBManager;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CircleImageView;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.ObservableScrollView;
import com.zalbero.qmwj.view.RatingBar;
import com.zalbero.qmwj.view.popup.ShapePopupWindow;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人才详情界面
 */

public class TalentDetailActivity extends BaseActivity implements PlatformActionListener {


    @BindView(R.id.activity_talent_detail_leftbact)
    ImageView mImgLeftbact;
    @BindView(R.id.activity_talent_detail_headimg)
    CircleImageView mlHeadimg;
    @BindView(R.id.activity_talent_detail_tv_name)
    TextView mTvName;
    @BindView(R.id.activity_talent_detail_tv_statues)
    TextView mTvStatues;
    @BindView(R.id.activity_talent_detail_workyear)
    TextView mTvWorkyear;
    @BindView(R.id.activity_talent_detail_rb)
    RatingBar mRb;
    @BindView(R.id.activity_talent_detail_tv_collectnum)
    TextView mTvCollectnum;
    @BindView(R.id.activity_talent_detail_img_collect)
    ImageView mImgCollect;
    @BindView(R.id.activity_talent_detail_tv_collect)
    TextView mTvCollect;
    @BindView(R.id.activity_talent_detail_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.activity_talent_detail_tv_job)
    TextView mTvJob;
    @BindView(R.id.activity_talent_detail_tv_salary)
    TextView mTvSalary;
    @BindView(R.id.activity_talent_detail_tv_experience)
    TextView mtvExperience;
    @BindView(R.id.activity_talent_detail_partner_rv)
    RecyclerView mPartnerRv;
    @BindView(R.id.activity_talent_detail_ll_partner)
    LinearLayout mLlPartner;
    @BindView(R.id.activity_talent_detail_img_headbackground)
    ImageView mImgHeadBac;
    @BindView(R.id.activity_talent_detail_title)
    TextView mTitle;
    @BindView(R.id.activity_talent_detail_ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.activity_talent_detail_ll_connect)
    LinearLayout mLlConnect;
    @BindView(R.id.activity_talent_detail_ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_helperview)
    LinearLayout helperview;
    @BindView(R.id.activity_talent_detail_acroll)
    ObservableScrollView mScrollView;
    @BindView(R.id.activity_talent_detail_rly_title)
    RelativeLayout mRlyTitle;
    @BindView(R.id.activity_talent_detail_share)
    ImageView mImgShare;


    /**
     * Last parsed detail record, replaced on each successful getData response and read by the chat
     * and share click handlers.
     */
    private TalentDetailBean mData;

    private VaryViewHelper mHelper;
    /**
     * Resume id taken from the launching intent's "id" extra; it is sent with both the detail
     * request and the collect request.
     */
    private String id;
    private PartenerAdapter mPartenerAdapter;
    private List<String> mWorkPartenerList = new ArrayList<>();
    private String iscollection;
    /**
     * Peer phone number copied from the detail record; it serves as the chat user id and as the
     * dial target.
     */
    private String tel;
    /**
     * Share payload pieces: the title is fixed, the description comes from getDataShare and the
     * image URL from getData. The popup receives them only when all three are non-empty.
     */
    private String shareTitle = "城建通";
    private String shareDescription = "";
    private String shareImg = "";

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_detail);
        ButterKnife.bind(this);
        // The id and mHelper must be set before getData runs, because it sends id and shows the
        // loading view through mHelper.
        id = getIntent().getStringExtra("id");
        mHelper = new VaryViewHelper(helperview);
        initStatusTitleBar();
        initView();
        // Passing -1 makes getData show the loading view first. The share-text request runs
        // alongside it, and its result only matters once the share button is pressed.
        getData(-1);
        getDataShare();
    }

    private void initView() {
        // The team list is vertical with nested scrolling off, so the outer ObservableScrollView
        // handles all scrolling and drives the title fade; the list is also not focusable.
        mPartenerAdapter = new PartenerAdapter();
        mPartnerRv.setLayoutManager(new LinearLayoutManager(this));
        mPartnerRv.setAdapter(mPartenerAdapter);
        mPartnerRv.setNestedScrollingEnabled(false);
        mPartnerRv.setFocusable(false);
    }

    /**
     * Dispatches by view id: collect toggles the saved state, connect opens a chat, phone opens
     * the dialer, the back arrow finishes and share opens the share popup.
     */
    @OnClick({2131493479, 2131493482, 2131493483, 2131493491, 2131493493, 2131493490})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_talent_detail_ll_collect:
                collect();
                break;
            case R.id.activity_talent_detail_ll_connect:
                // Chat needs the personal-authentication check to pass and a tel that differs from
                // the logged-in user's phone. An empty tel shows the account-error toast.
                // TextUtils.equals treats two nulls as equal, so a null tel against a null stored
                // phone gives the self-chat toast.
                if (BaseMethod.isPersonalAuthentication(this)) {
                    if (!TextUtils.equals(tel,MyApplication.getInstance().getBaseSharePreference().readUserPhone())){
                        if (!TextUtils.isEmpty(tel)){
                            EaseUser easeUser = new EaseUser(tel);
                            easeUser.setAvatar(BaseContent.getCompleteImageUrl(mData.getHeadimgurl()));
                            easeUser.setNick(mData.getName());
                            // The peer is stored as a contact with the full avatar URL and name
                            // before ECChatActivity opens, with the phone number as the user id
                            // and a single-chat type.
                            DemoDBManager.getInstance().saveContact(easeUser);
                            Intent intent = new Intent(this, ECChatActivity.class);
                            intent.putExtra("userId", tel);
                            intent.putExtra("chatType",EMMessage.ChatType.Chat);
                            intent.putExtra("name",mData.getName());
                            startActivity(intent);
                            Log.d("log", "onViewClicked: "+mTvName.getText().toString()+"======"+mData.getName());
                        }else {
                            showToast("对方账号异常！");
                        }
                    }else {
                        showToast("自己不能和自己聊天！");
                    }
                }
                break;
            case R.id.activity_talent_detail_ll_phone:
                if (BaseMethod.isPersonalAuthentication(this)) {

                    if (!TextUtils.isEmpty(tel)) {
                        // ACTION_DIAL only pre-fills the dialer with the number; the user still
                        // places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        showToast("对方账号异常！");
                    }
                }
                break;
            case R.id.activity_talent_detail_leftbact:
                finish();
                break;
            case R.id.activity_talent_detail_share:
                // The popup's ok and no callbacks are both empty here; share results arrive
                // through this activity's PlatformActionListener methods.
                ShapePopupWindow sharePopupWindow = new ShapePopupWindow(this, this, new ShapePopupWindow.ShapePopupLisenter() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void no() {

                    }
                });
                // shareTitle is always non-empty, so this depends on getDataShare having filled
                // the description and getData the image. Otherwise the popup opens without
                // setShareDate being called.
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescription) && !TextUtils.isEmpty(shareImg)) {
                    sharePopupWindow.setShareDate(mData.getHttp(), shareTitle, shareDescription, shareImg);//分享的内容
                }
                // The popup is anchored to the scroll view at bottom centre.
                sharePopupWindow.showAtLocation((View) findViewById(R.id.activity_talent_detail_acroll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    private void getDataShare() {

        // Posts empty params. On status "1" the "data" field is itself a JSON string, so it is
        // parsed a second time to read "jianli" into shareDescription. Network and JSON errors are
        // ignored, leaving the description empty.
        OkHttpUtils.post()
                .url("https://www.app-host.example/index.php?m=api.sharetxt")
                .tag(this)
                .params(Z_RequestParams.getEmptyParams())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals("1", object.getString("status"))) {
                                object = new JSONObject(object.getString("data"));
                                shareDescription = object.getString("jianli");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * An isFirst of -1 shows the loading view before the request. Every caller here passes -1,
     * including the retry clicks on the empty view.
     */
    private void getData(int isFirst) {
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }

        LogUtils.d("log", "https://www.app-host.example/index.php?m=api.jianli_info" + "===" + S_RequestParams.getTalentDetail(id));
        OkHttpUtils.post()
                .url("https://www.app-host.example/index.php?m=api.jianli_info")
                .tag(this)
                .params(S_RequestParams.getTalentDetail(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure switches to the empty view, and clicking it reruns the
                        // full load.
                        mHelper.showEmptyView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            LogUtils.d("log", response);
                            // Only status "1" renders the record; any other status toasts the
                            // server's msg.
                            if (TextUtils.equals("1", object.getString("status"))) {
                                mHelper.showDataView();
                                mData = FastJsonUtils.parseObject(object.getString("data"), TalentDetailBean.class);
                                // shareImg is built through BaseContent.getCompleteImageUrl, while
                                // the Glide calls below join the host and the path directly.
                                shareImg = BaseContent.getCompleteImageUrl(mData.getHeadimgurl());
                                // The same head image fills the round avatar and the header
                                // background, each with its own placeholder.
                                Glide.with(TalentDetailActivity.this)
                                        .load("https://www.app-host.example/" + mData.getHeadimgurl())
                                        .dontAnimate()
                                        .placeholder(R.drawable.userheadimg)
                                        .into(mlHeadimg);
                                Glide.with(TalentDetailActivity.this).load("https://www.app-host.example/" + mData.getHeadimgurl())
                                        .dontAnimate()
                                        .placeholder(R.color.title_bar_bg)
                                        .into(mImgHeadBac);
                                mTvName.setText(mData.getName());

                                mTitle.setText(mData.getName());
                                //1,10状态
                                mTvStatues.setText(TextUtils.equals("10", mData.getStatus()) ? "待工" : "工作中");

                                mTvWorkyear.setText(mData.getNianxian());
                                // Star is parsed as a float only when present. The bar is then
                                // made non-clickable so it only displays the rating.
                                if (!TextUtils.isEmpty(mData.getStar())) {
                                    mRb.setStar(Float.parseFloat(mData.getStar()));
                                }
                                mRb.setClickable(false);
                                mTvCollectnum.setText(mData.getCollectionnum());
                                //1有，空没有收藏
                                iscollection = mData.getIscollection();
                                // The selected state set here is what collect() later reads to
                                // decide which way to toggle.
                                if (TextUtils.equals("1", iscollection)) {
                                    mImgCollect.setSelected(true);
                                    mTvCollect.setText("已收藏");
                                    mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                                } else {
                                    mImgCollect.setSelected(false);
                                    mTvCollect.setText("加入收藏");
                                    mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                                }

                                tel = mData.getTel();
                                mTvJob.setText(mData.getGangwei());
                                mTvSalary.setText(mData.getYuexin());
                                mtvExperience.setText(mData.getJingli());

                                // The partner section is hidden when the team list is null or
                                // empty, and nothing here shows it again.
                                if (mData.getTuandui() != null && mData.getTuandui().size() > 0) {
                                    mPartenerAdapter.setNewData(mData.getTuandui());
                                } else {
                                    mLlPartner.setVisibility(View.GONE);
                                }
                                // The scroll listener is attached only after a successful load;
                                // initScroll also resets the bar to transparent with the first
                                // icon set.
                                initScroll();
                            } else {
                                showToast(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response shows the empty view with the same retry as a
                            // network failure.
                            mHelper.showEmptyView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData(-1);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Sends the same endpoint and params whether adding or removing. After a status "1" reply,
     * mImgCollect's current selected state decides which way the UI flips. The progress dialog is
     * hidden on every path.
     */
    private void collect() {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url("https://www.app-host.example/index.php?m=api.jianli_addcollection")
                .tag(this)
                .params(S_RequestParams.getJianLiCollect(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            CustomProgress.hideProgress();
                            if (TextUtils.equals("1", object.getString("status"))) {
                                if (mImgCollect.isSelected()) {
                                    mImgCollect.setSelected(false);
                                    mImgCollect.setSelected(false);
                                    mTvCollect.setText("加入收藏");
                                    mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                                    // The count is adjusted from the displayed text: "12" becomes
                                    // "11" here and "13" in the add branch. A CollectRefreshEvent
                                    // is posted only on removal.
                                    mTvCollectnum.setText((Integer.parseInt(mTvCollectnum.getText().toString()) - 1) + "");
                                    EventBus.getDefault().post(new CollectRefreshEvent(true));
                                } else {
                                    mImgCollect.setSelected(true);
                                    mTvCollect.setText("已收藏");
                                    mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                                    mTvCollectnum.setText((Integer.parseInt(mTvCollectnum.getText().toString()) + 1) + "");
                                }
                            }
                            // The server msg is toasted whatever the status was.
                            showToast(object.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CustomProgress.hideProgress();
                        }
                    }
                });
    }

    private void initScroll() {
        // Fade distance is the 360 dp header minus the 45 dp bar and the status bar. For example,
        // if dp2px gives 1080 and 135 and the status bar is 72 px, scrollLength is 873.
        int scrollLength = UIUtils.dp2px(360) - UIUtils.dp2px(45) - UIUtils.getStatusBarHeight();
        mTitle.setAlpha(0f);
        mImgShare.setImageResource(R.drawable.share_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
        mLlTitle.setBackgroundColor(Color.parseColor("#00ffffff"));
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // At or above the top the bar is transparent, the title is hidden and the first
                // icon set is fully opaque.
                if (scrollY <= 0) {
                    mLlTitle.setBackgroundColor(Color.argb(0, 40, 115, 255));
                    mTitle.setAlpha(0f);
                    mImgShare.setAlpha(1f);
                    mImgLeftbact.setAlpha(1f);
                    mImgShare.setImageResource(R.drawable.share_icon);
                    mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
                } else if (scrollY > 0 && scrollY <= scrollLength) {
                    //滑动过程中渐变
                    float scale = (float) scrollY / scrollLength;
                    // Scale runs from 0 to 1 across scrollLength. With 873, a scrollY of 436 gives
                    // a scale of about 0.499 and a background alpha of 127, since the int cast
                    // truncates 127.35.
                    float alpha = (255 * scale);
                    mLlTitle.setBackgroundColor(Color.argb((int) alpha, 40, 115, 255));
                    mTitle.setAlpha(scale);

                    // Below 0.8 the first icon set fades out as 1 - scale. From 0.8 the second set
                    // replaces it and fades in with scale; for example, scrollY 699 of 873 gives
                    // about 0.80 and swaps the icons.
                    if (scale < 0.8) {
                        mImgLeftbact.setAlpha(1 - scale);
                        mImgShare.setAlpha(1 - scale);
                        mImgShare.setImageResource(R.drawable.share_icon);
                        mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
                    } else {
                        mImgLeftbact.setAlpha(scale);
                        mImgShare.setAlpha(scale);
                        mImgShare.setImageResource(R.drawable.share2_icon);
                        mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
                    }

                } else {
                    // Past the fade distance the bar is solid, the title fully shown and the
                    // second icon set fully opaque.
                    mLlTitle.setBackgroundColor(Color.argb(255, 40, 115, 255));
                    mTitle.setAlpha(1f);
                    mImgShare.setAlpha(1f);
                    mImgLeftbact.setAlpha(1f);
                    mImgShare.setImageResource(R.drawable.share2_icon);
                    mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
                }
            }
        });
    }


    private void initStatusTitleBar() {
        // On KitKat and later the bar grows by the status bar height and is padded by the same
        // amount, so its 45 dp row sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTitle.getLayoutParams();
            layoutParams.height = UIUtils.dp2px(45) + UIUtils.getStatusBarHeight();
            mLlTitle.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
            mLlTitle.setLayoutParams(layoutParams);
        }
        // Starts with the second icon set; initScroll switches to the first set once data load.
        mImgShare.setImageResource(R.drawable.share2_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
    }

    /**
     * Share-platform callbacks only toast the outcome: success, failure or cancel.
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
        // Cancels any in-flight requests tagged with this activity by getData, getDataShare or
        // collect.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
