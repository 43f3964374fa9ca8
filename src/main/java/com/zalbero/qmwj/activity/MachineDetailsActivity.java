/*
 * Shows one machine listing, fetched by the id passed in the launching Intent, and lets the user
 * favourite it, phone or chat with its poster, and share it. onCreate binds the views and sizes
 * the title bar. It then sends two independent POST requests: one fills mData and drives initView,
 * the other fills shareDescription. initView picks which price, need and collect blocks stay
 * visible from the listing type. It also builds either the image banner with a fading header or a
 * fixed opaque header, and stores the tel and shareImg values that the click handler reads later.
 * Every request is tagged with the activity so onDestroy can cancel any still pending.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.MachineDetailBean;
import com.zalbero.qmwj.chat.db.DemoDBManager;
import com.zalbero.qmwj.holder.NetworkImageHolderView;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.ObservableScrollView;
import com.zalbero.qmwj.view.popup.ShapePopupWindow;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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
 * Implements the share platform listener; its three callbacks only show a result toast.
 */
public class MachineDetailsActivity extends BaseActivity implements PlatformActionListener {


    @BindView(R.id.activity_machine_detail_convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.activity_machine_detail_leftbact)
    ImageView mImgLeftbact;
    @BindView(R.id.activity_machine_detail_title)
    TextView mTitle;
    @BindView(R.id.activity_machine_detail_share)
    ImageView mImgShare;

    @BindView(R.id.activity_machine_detail_rly_title)
    RelativeLayout mRlyTitle;

    @BindView(R.id.activity_machine_detail_ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.activity_machine_detail_ll_name)
    LinearLayout mLlName;
    @BindView(R.id.activity_machine_detail_ll_title)
    LinearLayout mLlTitle;

    @BindView(R.id.activity_machine_detail_ll_collect1)
    LinearLayout mLlCollect1;
    @BindView(R.id.activity_machine_detail_ll_collect2)
    LinearLayout mLlCollect2;
    @BindView(R.id.activity_machine_detail_img_collect)
    ImageView mImgCollect;
    @BindView(R.id.activity_machine_detail_tv_collect)
    TextView mTvCollect;
    @BindView(R.id.activity_machine_detail_tv_collectnum1)
    TextView mTvCollectNum1;

    @BindView(R.id.activity_machine_detail_tv_collectnum2)
    TextView mTvCollectNum2;

    @BindView(R.id.activity_machine_detail_tv_title)
    TextView mTvTitle;
    @BindView(R.id.activity_machine_detail_tv_type)
    TextView mTvType;

    @BindView(R.id.activity_machine_detail_tv_status)
    TextView mTvStatus;
    @BindView(R.id.activity_machine_detail_tv_model)
    TextView mTvModel;
    @BindView(R.id.activity_machine_detail_tv_price)
    TextView mTvPrice;
    @BindView(R.id.activity_machine_detail_tv_price_unit)
    TextView mTvPriceUnit;

    @BindView(R.id.activity_machine_detail_tv_need)
    TextView mTvNeedNum;
    @BindView(R.id.activity_machine_detail_ll_need)
    LinearLayout mLlNeed;

    @BindView(R.id.activity_machine_detail_tv_name)
    TextView mTvCompanyname;
    @BindView(R.id.activity_machine_detail_tv_unit)
    TextView mTvUnit;
    @BindView(R.id.activity_machine_detail_tv_address)
    TextView mTvAddress;

    @BindView(R.id.activity_machine_detail_acroll)
    ObservableScrollView mScrollView;

    @BindView(R.id.ll_helperview)
    LinearLayout helperview;
    /**
     * Switches helperview between the loading, empty and data views as the detail request
     * progresses.
     */
    private VaryViewHelper mHelper;

    /**
     * Stays null until the detail request succeeds; the collect and chat branches check it before
     * use.
     */
    private MachineDetailBean mData;

    /**
     * Listing id from the "id" extra; both the detail and the collect requests are built from it.
     */
    private String id;
    /**
     * Copied from mData in initView, so it is null until the detail loads; the phone and chat
     * branches show a toast while it is empty.
     */
    private String tel;

    /**
     * Share data reaches the popup only when all three fields are non-empty: the title has a fixed
     * default, getDataShare fills the description and initView fills the image.
     */
    private String shareTitle="城建通";
    private String shareDescription="";
    private String shareImg="";

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_details);
        ButterKnife.bind(this);
        mHelper = new VaryViewHelper(helperview);
        // Must be read before getData, whose request parameters are built from it.
        id = getIntent().getStringExtra("id");
        // Sets the default dark icons first; initView and initScroll later replace them once the
        // detail arrives.
        initStatusTitleBar();
        // -1 tells getData to show the loading view before requesting.
        getData(-1);
        // Runs in parallel with the detail request, and the two responses may arrive in either
        // order.
        getDataShare();
    }

    @OnClick({R.id.activity_machine_detail_ll_collect, R.id.activity_machine_detail_ll_phone, R.id.activity_machine_detail_ll_connect, R.id.activity_machine_detail_leftbact, R.id.activity_machine_detail_share, 2131493234})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_machine_detail_ll_collect:
                // Collecting is allowed only after the detail has loaded and its audit value
                // equals "10"; otherwise a toast explains why.
                if (mData != null && TextUtils.equals(mData.getAudit(), "10")) {
                    collect();
                } else {
                    showToast("机械审核通过方可收藏");
                }
                break;
            case R.id.activity_machine_detail_ll_phone:
                // When the authentication check fails, this branch does nothing further.
                if (BaseMethod.isPersonalAuthentication(this)) {
                    if (!TextUtils.isEmpty(tel)) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        showToast("对方账号异常！");
                    }
                }
                break;
            case R.id.activity_machine_detail_ll_connect:
                if (BaseMethod.isPersonalAuthentication(this) && mData != null) {
                    // Compares the listing's phone with the logged-in user's stored phone, which
                    // stops a user from chatting with themselves.
                    if (!TextUtils.equals(mData.getTel(), MyApplication.getInstance().getBaseSharePreference().readUserPhone())) {
                        if (!TextUtils.isEmpty(tel)) {
                            // Reports interest to the server before the chat opens; its result is
                            // ignored.
                            addCalent();
                            EaseUser easeUser = new EaseUser(tel);
                            easeUser.setAvatar(BaseContent.getCompleteImageUrl(mData.getHeadimgurl()));
                            easeUser.setNick(mData.getCompany());
                            // The contact is saved locally under the phone number, with avatar and
                            // company name, so the chat screen can show them.
                            DemoDBManager.getInstance().saveContact(easeUser);
                            Intent intent = new Intent(this, ECChatActivity.class);
                            // The chat partner is identified by the listing's phone number.
                            intent.putExtra("userId", mData.getTel());
                            intent.putExtra("chatType", EMMessage.ChatType.Chat);
                            intent.putExtra("name", mData.getCompany());
                            startActivity(intent);
                        } else {
                            showToast("对方账号异常！");
                        }
                    } else {
                        showToast("自己不能和自己聊天");
                    }
                }
                break;
            case R.id.activity_machine_detail_leftbact:
                finish();
                break;
            case R.id.activity_machine_detail_share:
                // The popup's ok and no callbacks are left empty.
                ShapePopupWindow sharePopupWindow = new ShapePopupWindow(this, this, new ShapePopupWindow.ShapePopupLisenter() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void no() {

                    }
                });
                // If any share field is still empty, the popup opens without share data.
                if (!TextUtils.isEmpty(shareTitle)&&!TextUtils.isEmpty(shareDescription)&&!TextUtils.isEmpty(shareImg)){
                    sharePopupWindow.setShareDate(mData.getHttp(),shareTitle,shareDescription,shareImg);

                }

                // Anchored to the root layout, at the bottom and centred horizontally.
                sharePopupWindow.showAtLocation((View) findViewById(R.id.activity_machine_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
        }
    }

    /**
     * Posts empty parameters; on status "1" it reads the "shebei" field of the data object into
     * shareDescription. Errors and malformed JSON are swallowed, which leaves the description
     * empty.
     */
    private void getDataShare() {
        OkHttpUtils
                .post()
                .url("https://www.machine-site.example/index.php?m=api.sharetxt")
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
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            if (TextUtils.equals("1", status)) {
                                // getString returns the text of a nested object as well, so this
                                // parses whether data arrives as an object or as an encoded
                                // string.
                                JSONObject object = new JSONObject(obj.getString("data"));
                                shareDescription=object.getString("shebei");


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * isFirst == -1 shows the loading view first. Every failure path (network error, a status
     * other than "1", malformed JSON) shows the empty view, whose click retries with -1.
     */
    private void getData(int isFirst) {
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://www.machine-site.example/index.php?m=api.shebei_info")
                .tag(this)
                .params(S_RequestParams.getMachineDetail(id))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                            JSONObject obj = new JSONObject(response);
                            String status = obj.getString("status");
                            if (TextUtils.equals("1", status)) {
                                // The data view is shown before initView fills it, so the bound
                                // views are visible once populated.
                                mHelper.showDataView();
                                mData = FastJsonUtils.parseObject(obj.getString("data"), MachineDetailBean.class);
                                initView();
                            } else {
                                mHelper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-1);
                                    }
                                });
                                // The server's msg text is shown whenever the status is not "1".
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * Fills the text views from mData and appends the currency unit to the price. The listing type
     * then decides the layout. For example, type "3" sets the rental label, hides the first
     * collect block and the need block, shows the count in mTvCollectNum2 and uses "/天" as the
     * price unit. Type "1" instead hides the price and the second collect block and shows the
     * count in mTvCollectNum1.
     */
    private void initView() {
        mTvTitle.setText(mData.getTitle());
        mTitle.setText(mData.getTitle());
        mTvType.setText(mData.getClassid());
        mTvModel.setText(mData.getXinghao());
        mTvPrice.setText(mData.getPrice() + "元");
        mTvNeedNum.setText(mData.getShuliang());
        mTvCompanyname.setText(mData.getCompany());
        mTvUnit.setText(mData.getDanwei());
        mTvAddress.setText(mData.getProvince() + " " + mData.getCity() + " " + mData.getArea());
        // Types "1" and "4" use the need and first-collect layout; "2" and "3" use the price and
        // second-collect layout. Any other value leaves every block visible and the status empty.
        switch (mData.getType()) {
            case "1":
                mTvStatus.setText("[采购中]");
                mLlPrice.setVisibility(View.GONE);
                mLlCollect2.setVisibility(View.GONE);
                mTvCollectNum1.setText(mData.getCollectionnum());
                break;
            case "2":
                mTvStatus.setText("[出售中]");
                mLlCollect1.setVisibility(View.GONE);
                mLlNeed.setVisibility(View.GONE);
                mTvCollectNum2.setText(mData.getCollectionnum());
                mTvPriceUnit.setText("/" + mData.getDanwei());
                break;
            case "3":
                mTvStatus.setText("[出租中]");
                mLlCollect1.setVisibility(View.GONE);
                mLlNeed.setVisibility(View.GONE);
                mTvCollectNum2.setText(mData.getCollectionnum());
                mTvPriceUnit.setText("/天");
                break;
            case "4":
                mTvStatus.setText("[求租中]");
                mLlPrice.setVisibility(View.GONE);
                mLlCollect2.setVisibility(View.GONE);
                mTvCollectNum1.setText(mData.getCollectionnum());
                break;
        }
        // With images: initScroll turns on the fading header, and each relative image path is
        // prefixed with the site root. For example, a list ["a.jpg", "b.jpg"] gives two banner
        // pages, and the first image becomes shareImg.
        if (mData.getImgurllist() != null && mData.getImgurllist().size() > 0) {
            initScroll();
            List<String> imgList = new ArrayList<>();
             shareImg="https://www.machine-site.example/" + mData.getImgurllist().get(0);
            for (int i = 0; i < mData.getImgurllist().size(); i++) {
                imgList.add("https://www.machine-site.example/" + mData.getImgurllist().get(i));
            }
            mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, imgList).setPageIndicator(new int[]{R.drawable.home_point_normal, R.drawable.home_point_true}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        } else {
            // Without images: the banner is hidden and the poster's avatar becomes the share
            // image. The name block is pushed down below the opaque title bar, by 45dp plus the
            // status bar height on KitKat and up, or by 45dp alone below that.
            mBanner.setVisibility(View.GONE);
            shareImg="https://www.machine-site.example/" + mData.getHeadimgurl();
            int marginTop;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                marginTop = UIUtils.dp2px(45) + UIUtils.getStatusBarHeight();
            } else {
                marginTop = UIUtils.dp2px(45);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, marginTop, 0, 0);
            mLlName.setLayoutParams(params);
            mLlTitle.setBackgroundColor(UIUtils.getColor(R.color.title_bar_bg));
            mImgShare.setImageResource(R.drawable.share2_icon);
            // The back icon's existing layout params are edited in place to 20dp square.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mImgLeftbact.getLayoutParams();
            params1.width = UIUtils.dp2px(20);
            params1.height = UIUtils.dp2px(20);
            mImgLeftbact.setImageResource(R.drawable.leftback);
        }
        // Set here, so the phone and chat actions can only work once the detail has loaded.
        tel = mData.getTel();
        // An iscollection value of "1" shows the selected icon with the blue collected label; any
        // other value shows the gray add label.
        if (TextUtils.equals("1", mData.getIscollection())) {
            mImgCollect.setSelected(true);
            mTvCollect.setText("已收藏");
            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
        } else {
            mImgCollect.setSelected(false);
            mTvCollect.setText("加入收藏");
            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
        }
    }

    /**
     * The same endpoint toggles the favourite. On status "1" the icon flips and the count in the
     * block that matches the type changes by one. Types "1" and "4" use mTvCollectNum1, others
     * mTvCollectNum2. For example, a count showing "5" while selected becomes "4". Only removal
     * posts CollectRefreshEvent(true) on the default EventBus.
     */
    private void collect() {
        // The progress dialog is hidden on the error, success and JSON-exception paths.
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils
                .post()
                .url("https://www.machine-site.example/index.php?m=api.shebei_addcollection")
                .tag(this)
                .params(S_RequestParams.getMachineCollect(id))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            CustomProgress.hideProgress();
                            String status = obj.getString("status");
                            if (TextUtils.equals("1", status)) {
                                // The selected state of the icon is the local record of whether
                                // the listing is collected, so the toggle direction is read from
                                // it.
                                if (mImgCollect.isSelected()) {
                                    mImgCollect.setSelected(false);
                                    mImgCollect.setSelected(false);
                                    mTvCollect.setText("加入收藏");
                                    mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                                    if ("1".equals(mData.getType()) || "4".equals(mData.getType())) {
                                        mTvCollectNum1.setText(Integer.parseInt(mTvCollectNum1.getText().toString()) - 1 + "");
                                    } else {
                                        mTvCollectNum2.setText(Integer.parseInt(mTvCollectNum2.getText().toString()) - 1 + "");
                                    }
                                    EventBus.getDefault().post(new CollectRefreshEvent(true));
                                } else {
                                    mImgCollect.setSelected(true);
                                    mTvCollect.setText("已收藏");
                                    mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                                    if ("1".equals(mData.getType()) || "4".equals(mData.getType())) {
                                        mTvCollectNum1.setText(Integer.parseInt(mTvCollectNum1.getText().toString()) + 1 + "");
                                    } else {
                                        mTvCollectNum2.setText(Integer.parseInt(mTvCollectNum2.getText().toString()) + 1 + "");
                                    }
                                }
                            }
                            // The server's msg is shown for any status, success or not.
                            showToast(obj.getString("msg"));
                        } catch (JSONException e) {
                            CustomProgress.hideProgress();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the poster's phone with the type code "4"; both the response and any error are
     * ignored.
     */
    private void addCalent() {
        OkHttpUtils
                .post()
                .url("https://www.machine-site.example/index.php?m=api.addyixiang")
                .tag(this)
                .params(S_RequestParams.addCalentParams(tel, "4"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    private void initScroll() {
        // The scroll distance over which the header fades in: 360dp minus the 45dp bar minus the
        // status bar. For example, at density 2 with a 48px status bar, 720 − 90 − 48 = 582px.
        final int imageWidth = UIUtils.dp2px(360) - UIUtils.dp2px(45) - UIUtils.getStatusBarHeight();
        // The header starts fully transparent, with a hidden title and light icons over the
        // banner.
        mTitle.setAlpha(0);
        mImgShare.setImageResource(R.drawable.share_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
        mLlTitle.setBackgroundColor(Color.parseColor("#00ffffff"));
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // At or above the top, the header is clear and the light icons are fully opaque.
                if (scrollY <= 0) {   //设置标题的背景颜色
                    mLlTitle.setBackgroundColor(Color.argb(0, 0x28, 0x73, 0xff));
                    mTitle.setAlpha(0);
                    mImgShare.setAlpha(1f);
                    mImgLeftbact.setAlpha(1f);
                    mImgShare.setImageResource(R.drawable.share_icon);
                    mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
                } else if (scrollY > 0 && scrollY <= imageWidth) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // With imageWidth 582 and scrollY 291, scale is 0.5 and the background alpha
                    // becomes (int) 127.5 = 127.
                    float scale = (float) scrollY / imageWidth;
                    float alpha = (255 * scale);
                    mLlTitle.setBackgroundColor(Color.argb((int) alpha, 0x28, 0x73, 0xff));
                    mTitle.setAlpha(scale);
                    // Below 0.8 the light icons fade out as the header fills in. From 0.8 on, the
                    // dark icons appear with alpha equal to scale.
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
                    // Past imageWidth the header is the solid colour, with a visible title and
                    // dark icons.
                    mLlTitle.setBackgroundColor(Color.argb(255, 0x28, 0x73, 0xff));
                    mTitle.setAlpha(1);
                    mImgShare.setAlpha(1f);
                    mImgLeftbact.setAlpha(1f);
                    mImgShare.setImageResource(R.drawable.share2_icon);
                    mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
                }
            }
        });
    }

    /**
     * On KitKat and up, the title bar grows by the status bar height and is padded by that amount,
     * so its contents sit below the status bar.
     */
    private void initStatusTitleBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mLlTitle.getLayoutParams();
            params1.height = UIUtils.dp2px(45) + UIUtils.getStatusBarHeight();
            mLlTitle.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
            mLlTitle.setLayoutParams(params1);
        }
        mImgShare.setImageResource(R.drawable.share2_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
    }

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
    public void onResume() {
        super.onResume();
        // While resumed, the banner turns its page every 5000 ms; onPause stops it.
        if (mBanner != null) {
            //开始自动翻页
            mBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (mBanner != null) mBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so their callbacks do not touch views
        // after destruction.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
