/*
 * Shows one material listing, fetched by the "id" intent extra, and lets the user collect it, dial
 * or chat with the poster, or share it. onCreate binds the views, sets up the spec list and title
 * bar, then starts two independent POST requests: one for the detail and one for the share
 * description text. The detail response fills mBean, phone and shareImg and lays out the page.
 * With images, the page shows a banner and a title bar that fades in on scroll; without images, it
 * uses a fixed opaque bar. The click handler reads those fields, so collect, chat and share only
 * fully work once the detail has loaded. Every request is tagged with this activity so onDestroy
 * can cancel them together.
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
import com.zalbero.qmwj.adapter.MaterialDetailAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.KeyAndValueBean;
import com.zalbero.qmwj.bean.MaterialsDetailBean;
import com.zalbero.qmwj.chat.db.DemoDBManager;
import com.zalbero.qmwj.holder.NetworkImageHolderView;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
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
 * Implements PlatformActionListener so the three share callbacks at the end report the outcome
 * with a toast; the activity is handed to ShapePopupWindow when the share button is tapped.
 */
public class MaterialsDetailActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.activity_material_detail_leftbact)
    ImageView mImgLeftbact;
    @BindView(R.id.activity_material_detail_title)
    TextView mTitle;
    @BindView(R.id.activity_material_detail_share)
    ImageView mImgShare;
    @BindView(R.id.activity_material_detail_ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.activity_material_detail_rly_title)
    RelativeLayout mRlyTitle;
    @BindView(R.id.activity_material_detail_acroll)
    ObservableScrollView mScrollView;
    @BindView(R.id.activity_materials_detail_convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.activity_material_detail_tv_money)
    TextView mTvMoney;
    @BindView(R.id.activity_material_detail_tv_collect)
    TextView mTvCollect;
    @BindView(R.id.activity_material_detail_img_collect)
    ImageView mImgCollect;
    @BindView(R.id.activity_material_detail_tv_status)
    TextView mTvType;
    @BindView(R.id.activity_material_detail_tv_name)
    TextView mlTvName;
    @BindView(R.id.activity_material_detail_ll_name)
    LinearLayout mLlName;
    /**
     * Holds one row per spec entry; it is fed from the bean's guige list, and its section ll_guige
     * is hidden when that list is empty.
     */
    @BindView(R.id.activity_materials_detail_rv)
    RecyclerView mRv;//规格
    @BindView(R.id.activity_material_detail_tv_type)
    TextView mTvMaterialType;//品名
    @BindView(R.id.activity_material_detail_tv_companyname)
    TextView mTvCompanyName;//公司名称
    @BindView(R.id.activity_material_detail_tv_address)
    TextView mTvCompanyAddress;//公司地址
    @BindView(R.id.activity_material_detail_tv_unit)
    TextView mTvUnit;
    @BindView(R.id.activity_material_detail_tv_neednum)
    TextView mTvNeednum;//需求量
    @BindView(R.id.activity_material_detail_tv_collectnum1)
    TextView mTvCollectNum1;//收藏数
    @BindView(R.id.activity_material_detail_tv_collectnum2)
    TextView mTvCollectNum2;//收藏数
    @BindView(R.id.activity_material_detail_ll_neednum)
    LinearLayout mLlNeedNum;//需求量
    @BindView(R.id.activity_material_detail_ll_collectnum1)
    LinearLayout mLlCollect1;//收藏
    @BindView(R.id.activity_material_detail_ll_collectnum2)
    LinearLayout mLlCollect2;//收藏
    @BindView(R.id.activity_material_detail_ll_connect)
    LinearLayout mLlConnect;
    @BindView(R.id.activity_material_detail_ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_helperview)
    LinearLayout helperview;
    @BindView(R.id.activity_materials_detail)
    RelativeLayout material_detail;

    @BindView(R.id.activity_material_detail_ll_guige)
    LinearLayout ll_guige;//规格

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    private MaterialDetailAdapter mAdapter;
    private VaryViewHelper mHelper;
    private List<String> mList = new ArrayList<>();
    /**
     * Stays null until a detail response with status "1" parses; the collect and chat branches
     * check it before use.
     */
    private MaterialsDetailBean mBean;
    /**
     * id comes from the launching intent and is sent by both the detail request and the collect
     * request; iscollection is copied from the bean, where "1" means already collected.
     */
    private String id, iscollection;//id
    /**
     * Filled from the bean's tel after the detail loads; while it is null or empty, the dial
     * button only shows a toast. addCalent also sends it.
     */
    private String phone;

    private List imagsList = new ArrayList<>();

    /**
     * Replaced wholesale by the bean's guige list in getData, so the initial empty list is only a
     * placeholder.
     */
    private List<KeyAndValueBean> normsBeanList = new ArrayList<>();

    /**
     * The share button passes data to the popup only when all three share fields are non-empty.
     * shareDescription is set by getDataShare and shareImg by getData.
     */
    private String shareTitle = "城建通";
    private String shareDescription = "";
    private String shareImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must follow setContentView so that every @BindView field resolves; each
        // later view access depends on it.
        setContentView(R.layout.activity_materials_detail);
        ButterKnife.bind(this);

        // Switches helperview between its loading, empty and data states for the detail request.
        mHelper = new VaryViewHelper(helperview);
        id = getIntent().getStringExtra("id");

        // Views and the adapter are prepared before any request starts, because the detail
        // callback writes to them.
        initView();

        initStatusTitleBar();

        // -1 makes getData show the loading view first; getDataShare runs alongside it, and the
        // two may finish in either order.
        getData(-1);
        getDataShare();
    }

    private void initView() {
        mAdapter = new MaterialDetailAdapter();

        // Nested scrolling is off so the list scrolls with the enclosing ObservableScrollView
        // rather than on its own. Turning off focus stops the list from taking focus when rows
        // arrive, which could make the scroll view jump to it.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mRv.setNestedScrollingEnabled(false);
        mRv.setFocusable(false);
    }

    @OnClick({2131493269, 2131493272, 2131493273, 2131493283, 2131493285, 2131493282, 2131493281})
    public void onViewClicked(View view) {
        // Handles the collect, dial, chat, back and share taps by view id.
        switch (view.getId()) {
            case R.id.activity_material_detail_ll_collect://收藏
                // Only audit value "10" allows collecting; a listing whose detail has not loaded
                // yet (mBean null) also falls to the toast.
                if (mBean != null && TextUtils.equals("10", mBean.getAudit())) {
                    collect();
                } else {
                    showToast("材料审核通过方可收藏");
                }
                break;
            case R.id.activity_material_detail_ll_phone://呼叫电话
                // When isPersonalAuthentication returns false, this case does nothing further.
                if (BaseMethod.isPersonalAuthentication(this)) {
                    if (!TextUtils.isEmpty(phone)) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        showToast("对方账号异常！");
                    }
                }
                break;
            case R.id.activity_material_detail_ll_connect://在线聊天
                if (BaseMethod.isPersonalAuthentication(this) && mBean != null) {
                    // Compares the listing's tel with the logged-in user's phone from preferences;
                    // equal values mean the user posted this listing.
                    if (!TextUtils.equals(mBean.getTel(), MyApplication.getInstance().getBaseSharePreference().readUserPhone())) {
                        if (!TextUtils.isEmpty(mBean.getTel())) {
                            //添加意向
                            addCalent();
                            // The poster's tel is the chat user id. Avatar (made into a full URL)
                            // and company name are stored as a local contact before the chat
                            // screen starts.
                            EaseUser user = new EaseUser(mBean.getTel());
                            user.setAvatar(BaseContent.getCompleteImageUrl(mBean.getHeadimgurl()));
                            user.setNick(mBean.getCompany());
                            DemoDBManager.getInstance().saveContact(user);
                            Intent intent = new Intent(this, ECChatActivity.class);
                            intent.putExtra("userId", mBean.getTel());
                            intent.putExtra("chatType", EMMessage.ChatType.Chat);
                            intent.putExtra("name", mBean.getCompany());
                            startActivity(intent);
                        } else {
                            showToast("对方账号异常！");
                        }
                    } else {
                        showToast("自己不能和自己聊天");
                    }
                }
                break;
            case R.id.activity_material_detail_leftbact:
                finish();
                break;
            case R.id.activity_material_detail_share: //分享
                // The popup's ok and no callbacks are left empty.
                ShapePopupWindow pop = new ShapePopupWindow(this, this, new ShapePopupWindow.ShapePopupLisenter() {
                    @Override
                    public void ok() {
                    }

                    @Override
                    public void no() {

                    }
                });
                // shareImg is set only after mBean is non-null, so passing this check also means
                // the bean has loaded. A tap before both requests finish opens the popup without
                // share data.
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescription) && !TextUtils.isEmpty(shareImg)) {
                    pop.setShareDate(mBean.getHttp(), shareTitle, shareDescription, shareImg);
                }
                // Anchors the popup at the bottom centre of the root layout.
                pop.showAtLocation(material_detail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    //获取分享内容
    private void getDataShare() {
        // Posts empty params. Only status "1" updates shareDescription; network errors and JSON
        // errors are ignored, which leaves the description empty and keeps share data off the
        // popup.
        OkHttpUtils
                .post()
                .url("https://www.cityapp.example/index.php?m=api.sharetxt")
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
                            if (TextUtils.equals("1", obj.getString("status"))) {

                                // getString returns the data value as text, whether it arrived as
                                // a nested object or as a JSON string, and that text is parsed
                                // again here.
                                JSONObject object = new JSONObject(obj.getString("data"));
                                shareDescription = object.getString("cailiao");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取数据
    private void getData(final int isFirst) {
        // Every call in this class passes -1, so each load or retry shows the loading view.
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }

        OkHttpUtils
                .post()
                .url("https://www.cityapp.example/index.php?m=api.cailiao_info")
                .tag(this)
                .params(S_RequestParams.getMaterialDetail(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the empty view, and a tap on it restarts the
                        // whole load.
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
                            LogUtils.e("材料详情", response);
                            // Only status "1" counts as success; any other status shows the
                            // server's msg and offers a retry.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                mHelper.showDataView();
                                // If parsing yields null, the data view is still shown but left
                                // unfilled.
                                mBean = FastJsonUtils.parseObject(obj.getString("data"), MaterialsDetailBean.class);

                                if (mBean != null) {
                                    mTitle.setText(mBean.getTitle());
                                    mlTvName.setText(mBean.getTitle());
                                    mTvMoney.setText(mBean.getPrice() + "元");//金额
                                    iscollection = mBean.getIscollection();
                                    // "1" selects the heart icon with blue "已收藏" text; any other
                                    // value shows the grey add state. collect later flips this
                                    // same state.
                                    if (TextUtils.equals("1", iscollection)) {
                                        mImgCollect.setSelected(true);
                                        mTvCollect.setText("已收藏");
                                        mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                                    } else {
                                        mImgCollect.setSelected(false);
                                        mTvCollect.setText("加入收藏");
                                        mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                                    }
                                    normsBeanList = mBean.getGuige();

                                    // An empty spec list hides the whole spec section instead of
                                    // showing an empty list.
                                    if (normsBeanList.size() > 0) {
                                        mAdapter.setNewData(normsBeanList);
                                    } else {
                                        ll_guige.setVisibility(View.GONE);
                                    }

                                    phone = mBean.getTel();

                                    mTvMaterialType.setText(mBean.getClassid());//品名
                                    mTvCompanyName.setText(mBean.getCompany());//公司名称
                                    // Province, city and area are joined with single spaces.
                                    mTvCompanyAddress.setText(mBean.getProvince() + " " + mBean.getCity() + " " + mBean.getArea());//公司地址
                                    // The unit follows the price as a suffix. With price "12",
                                    // danwei "kg" and xuqiuliang "500", the labels read "12元",
                                    // "/kg" and "500kg".
                                    mTvUnit.setText("/" + mBean.getDanwei());//单位
                                    mTvNeednum.setText(mBean.getXuqiuliang() + mBean.getDanwei());//需求量
                                    // Both count labels get the same value; which of their rows
                                    // stays visible depends on the type below.
                                    mTvCollectNum1.setText(mBean.getCollectionnum());//收藏数
                                    mTvCollectNum2.setText(mBean.getCollectionnum());//收藏数

                                    // Type "1" (supply) hides the demand row and collect row 1, so
                                    // the count shows in row 2. Any other type (purchase) shows
                                    // the demand row and hides row 2.
                                    if ("1".equals(mBean.getType())) {
                                        mTvType.setText("[供应中]");
                                        mLlNeedNum.setVisibility(View.GONE);
                                        mLlCollect1.setVisibility(View.GONE);
                                    } else {
                                        mTvType.setText("[采购中]");
                                        mLlNeedNum.setVisibility(View.VISIBLE);
                                        mLlCollect2.setVisibility(View.GONE);
                                    }

                                    // When images exist, initScroll makes the title bar
                                    // transparent over the banner. The first image becomes the
                                    // share image, and each relative path is turned into a full
                                    // URL; for example, three paths give three banner pages.
                                    if (mBean.getImgurllist() != null && mBean.getImgurllist().size() > 0) {
                                        initScroll();
                                        List<String> imgList = new ArrayList<>();
                                        shareImg = "https://www.cityapp.example/" + mBean.getImgurllist().get(0);
                                        for (int i = 0; i < mBean.getImgurllist().size(); i++) {
                                            imgList.add("https://www.cityapp.example/" + mBean.getImgurllist().get(i)); //轮播图
                                        }
                                        mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                                             @Override
                                                             public NetworkImageHolderView createHolder() {
                                                                 return new NetworkImageHolderView();
                                                             }
                                                         }, imgList)
                                                .setPageIndicator(new int[]{R.drawable.home_point_normal, R.drawable.home_point_true})
                                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                                    } else {
                                        // Without images the banner is hidden and the poster's
                                        // head image is used for sharing instead.
                                        mBanner.setVisibility(View.GONE);
                                        shareImg = "https://www.cityapp.example/" + mBean.getHeadimgurl();

                                        // The top margin equals the title bar height set in
                                        // initStatusTitleBar (45dp, plus the status bar from
                                        // KitKat on), so the name block starts below the bar
                                        // instead of under it.
                                        int margin_top;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                            margin_top = UIUtils.dp2px(45) + UIUtils.getStatusBarHeight();
                                        } else {
                                            margin_top = UIUtils.dp2px(45);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(0, margin_top, 0, 0);
                                        mLlName.setLayoutParams(params);

                                        // An opaque bar with dark icons replaces the
                                        // transparent-over-image look, and no scroll listener is
                                        // installed in this branch.
                                        mLlTitle.setBackgroundColor(UIUtils.getColor(R.color.title_bar_bg));
                                        mImgShare.setImageResource(R.drawable.share2_icon);
                                        // The back icon is resized to 20dp square by editing its
                                        // existing layout params.
                                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mImgLeftbact.getLayoutParams();
                                        params1.width = UIUtils.dp2px(20);
                                        params1.height = UIUtils.dp2px(20);
                                        mImgLeftbact.setImageResource(R.drawable.leftback);
                                    }
                                }
                            } else {
                                showToast(obj.getString("msg"));
                                showRetryView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showRetryView();
                        }
                    }
                });
    }

    /**
     * Shared by the non-"1" status and JSON failure paths; tapping the empty view reloads the
     * detail with the loading view.
     */
    private void showRetryView() {
        mHelper.showEmptyView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(-1);
            }
        });
    }

    /**
     * Sends the same request to add or remove a collection; the outcome is inferred from the
     * icon's current selected state. The counts are changed locally by parsing the label text, for
     * example "7" becomes "8" on add, instead of reloading the detail.
     */
    private void collect() {
        // The progress dialog is hidden on the error path, on any parsed response, and on a JSON
        // failure.
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils
                .post()
                .url("https://www.cityapp.example/index.php?m=api.cailiao_addcollection")
                .tag(this)
                .params(S_RequestParams.getMaterialCollect(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            CustomProgress.hideProgress();
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                // A selected icon means the item was collected, so success here
                                // means it was removed.
                                if (mImgCollect.isSelected()) {
                                    mImgCollect.setSelected(false);
                                    mImgCollect.setSelected(false);
                                    mTvCollect.setText("加入收藏");
                                    mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                                    mTvCollectNum1.setText((Integer.parseInt(mTvCollectNum1.getText().toString()) - 1) + "");
                                    mTvCollectNum2.setText((Integer.parseInt(mTvCollectNum2.getText().toString()) - 1) + "");
                                    // A CollectRefreshEvent is posted only when a collection is
                                    // removed, not when one is added.
                                    EventBus.getDefault().post(new CollectRefreshEvent(true));
                                } else {
                                    mImgCollect.setSelected(true);
                                    mTvCollect.setText("已收藏");
                                    mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                                    mTvCollectNum1.setText((Integer.parseInt(mTvCollectNum1.getText().toString()) + 1) + "");
                                    mTvCollectNum2.setText((Integer.parseInt(mTvCollectNum2.getText().toString()) + 1) + "");
                                }
                            }
                            // The server's msg is shown whether or not the status was "1".
                            showToast(obj.getString("msg"));
                        } catch (JSONException e) {
                            CustomProgress.hideProgress();
                            e.printStackTrace();
                        }
                    }
                });
    }

    //添加意向
    private void addCalent() {
        // Sends the poster's phone with the fixed value "3" and ignores both the response and
        // errors. The chat branch only calls this after confirming the bean's tel, which is also
        // phone, is non-empty.
        OkHttpUtils
                .post()
                .url("https://www.cityapp.example/index.php?m=api.addyixiang")
                .tag(this)
                .params(S_RequestParams.addCalentParams(phone, "3"))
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
        // The scroll distance over which the title bar fades in, in pixels. At density 3 with a
        // 72px status bar: 1080 - 135 - 72 = 873.
        final int imageWidth = UIUtils.dp2px(360) - UIUtils.dp2px(45) - UIUtils.getStatusBarHeight();
        mTitle.setAlpha(0f);
        mImgShare.setImageResource(R.drawable.share_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
        // Starts fully transparent with light icons, matching scrollY 0 below.
        mLlTitle.setBackgroundColor(Color.parseColor("#00ffffff"));
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // At or above the top, the bar is transparent, the title hidden, and the light
                // icons fully opaque.
                if (scrollY <= 0) {
                    mLlTitle.setBackgroundColor(Color.argb(0, 40, 115, 255));
                    mTitle.setAlpha(0);
                    mImgShare.setAlpha(1f);
                    mImgLeftbact.setAlpha(1f);
                    mImgShare.setImageResource(R.drawable.share_icon);
                    mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
                } else if (scrollY > 0 && scrollY <= imageWidth) {
                    // scale runs from 0 to 1 across the fade range. With imageWidth 873 and
                    // scrollY 436, scale is about 0.4994 and the bar alpha is (int) 127.35 = 127.
                    float scale = (float) scrollY / imageWidth;
                    float alpha = (255 * scale);
                    mLlTitle.setBackgroundColor(Color.argb((int) alpha, 40, 115, 255));
                    mTitle.setAlpha(scale);
                    // Below 0.8 the light icons fade out toward 0.2. At 0.8 and above they switch
                    // to the dark icons at alpha 0.8 and rise to 1 with scale.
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
                    // Past imageWidth the bar is fully opaque with the title and dark icons, so
                    // fast flings beyond the range still settle correctly.
                    mLlTitle.setBackgroundColor(Color.argb(255, 40, 115, 255));
                    mTitle.setAlpha(1);
                    mImgShare.setAlpha(1f);
                    mImgLeftbact.setAlpha(1f);
                    mImgShare.setImageResource(R.drawable.share2_icon);
                    mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
                }
            }
        });
    }

    private void initStatusTitleBar() {
        // From KitKat on, the bar grows by the status bar height and is padded by the same amount,
        // so its 45dp content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mLlTitle.getLayoutParams();
            params1.height = UIUtils.dp2px(45) + UIUtils.getStatusBarHeight();
            mLlTitle.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
            mLlTitle.setLayoutParams(params1);
        }
        // Dark icons are the default; initScroll swaps in the light ones only when the listing has
        // images.
        mImgShare.setImageResource(R.drawable.share2_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Share callback: only a success toast.
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Share callback: only a failure toast.
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Share callback: only a cancel toast.
        showToast("取消分享");
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (mBanner != null) {
            // Pages turn every 5000 ms while the activity is in front; this also runs before the
            // banner has received any pages.
            mBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (mBanner != null) {
            // Paused together with the activity so the banner does not keep turning in the
            // background.
            mBanner.stopTurning();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any of the four requests still in flight, since each was tagged with this
        // activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
