/*
 * Shows one company's profile, loaded by the "id" intent extra, and lets the user collect it, call
 * it, chat with it and share it. onCreate wires the views and the qualification list, then starts
 * two independent POSTs. getData fills the bean-backed views and then calls initBanner and
 * initScroll, while getDataShare only fills the share description. mBean and tel stay null until
 * getData succeeds, so the click paths check them, directly or indirectly, before using them.
 * Every request is tagged with the activity, which lets onDestroy cancel whatever is still
 * pending.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zalbero.qmwj.adapter.CompanyExperienceAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.CompanyDetailBean;
import com.zalbero.qmwj.chat.db.DemoDBManager;
import com.zalbero.qmwj.holder.NetworkImageHolderView;
import com.zalbero.qmwj.ui.release.activity.PhotoActivity;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.ObservableScrollView;
import com.zalbero.qmwj.view.RatingBar;
import com.zalbero.qmwj.view.popup.ShapePopupWindow;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDetailsActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.activity_company_detail_title)
    TextView mTitle;
    @BindView(R.id.activity_company_detail_convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.activity_company_detail_tv_name)
    TextView mTvName;
    @BindView(R.id.activity_company_detail_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.activity_company_detail_ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.activity_company_detail_img_collect)
    ImageView mImgCollect;
    @BindView(R.id.activity_company_detail_tv_collect)
    TextView mTvCollect;
    @BindView(R.id.activity_company_detail_tv_collectnum)
    TextView mTvCollectnum;
    @BindView(R.id.activity_company_detail_tv_type)
    TextView mTvType;
    @BindView(R.id.activity_company_detail_tv_date)
    TextView mTvData;
    @BindView(R.id.activity_company_detail_tv_address)
    TextView mTvAddress;
    @BindView(R.id.activity_company_detail_aptitude_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_company_detail_acroll)
    ObservableScrollView mScrollView;
    @BindView(R.id.activity_company_detail_rly_title)
    RelativeLayout mRlyTitle;
    @BindView(R.id.activity_company_detail_leftbact)
    ImageView mImgLeftbact;
    @BindView(R.id.activity_company_detail_share)
    ImageView mImgShare;
    @BindView(R.id.activity_company_detail_rb)
    RatingBar mRb;
    @BindView(R.id.activity_company_detail_ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.activity_company_detail_ll_connect)
    LinearLayout mLlConnect;
    @BindView(R.id.activity_company_detail_tv_workexperience)
    TextView tv_workexperience;
    @BindView(R.id.ll_helperview)
    LinearLayout helperview;

    /**
     * Company key from the launching intent; it is sent with both the detail request and the
     * collect toggle.
     */
    private String id;
    /**
     * Collect flag copied from the loaded bean, where "1" means already collected.
     */
    private String iscollection;
    /**
     * Full image URLs fed to the banner; initBanner only appends to it and nothing here clears it.
     */
    private List imagsList = new ArrayList();

    /**
     * Company phone from the loaded bean, used as the dial number, as the chat user id and for the
     * self-chat check; it is null until getData succeeds.
     */
    private String tel;

    /**
     * Parsed detail response, null until the first successful load; the collect click checks it,
     * and the share click reaches it only once shareImg has been set from it.
     */
    private CompanyDetailBean mBean;

    private CompanyExperienceAdapter adapter;

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    private VaryViewHelper mHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details);
        ButterKnife.bind(this);
        // Switches helperview between loading, empty-with-retry and data states for the detail
        // request.
        mHelper = new VaryViewHelper(helperview);
        id = getIntent().getStringExtra("id");
        initStatusTitleBar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyExperienceAdapter();
        // Only the qualification image child is handled: it opens PhotoActivity read-only at the
        // tapped position and passes every qualification URL as a JSON array string under "drr".
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_company_zizhi_img:
                        Intent intent = new Intent(CompanyDetailsActivity.this, PhotoActivity.class);
                        JSONArray jsonArray = new JSONArray();
                        intent.putExtra("ID", position);
                        intent.putExtra("canDelet", false);
                        // Example: with three qualifications, a tap on the second sends ID 1 and a
                        // three-entry array, each path prefixed with the host.
                        for (int i = 0; i < mBean.getCompanyzizhi().size(); i++) {
                            jsonArray.put("https://www.app-host.example/" + mBean.getCompanyzizhi().get(i).getUrl());
                        }
                        intent.putExtra("drr", jsonArray.toString());
                        startActivity(intent);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Turns off the list's own nested scrolling so it moves with the surrounding
        // ObservableScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
        // -1 marks a full load that shows the loading view first; every retry also passes -1.
        getData(-1);
        // Runs alongside getData; the share button attaches share data only after both this
        // description and the banner's first image have arrived.
        getDataShare();
    }

    /**
     * Share card text and image. The description comes from getDataShare and the image from the
     * first banner picture, and both stay empty until those succeed.
     */
    private String shareTitle = "城建通";
    private String shareDescription = "";
    private String shareImg = "";

    /**
     * Builds full URLs for the company pictures and hands them to the banner. An empty list does
     * nothing, which leaves shareImg empty and so keeps share data off. It is called from getData
     * after mBean is set, so mBean is non-null here.
     */
    private void initBanner() {
        if (mBean.getCompanyimglist().size() > 0) {
            shareImg = "https://www.app-host.example/" + mBean.getCompanyimglist().get(0);
            for (int i = 0; i < mBean.getCompanyimglist().size(); i++) {
                imagsList.add("https://www.app-host.example/" + mBean.getCompanyimglist().get(i));
            }
            mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, imagsList)
                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                    .setPageIndicator(new int[]{R.drawable.home_point_normal, R.drawable.home_point_true})
                            //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }

    @OnClick({R.id.activity_company_detail_ll_collect, R.id.activity_company_detail_ll_phone, R.id.activity_company_detail_ll_connect, R.id.activity_company_detail_leftbact, R.id.activity_company_detail_share, R.id.ll_helperview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_company_detail_ll_collect:
                // Collecting is allowed only when the company's review status is "30"; before the
                // load mBean is null and the toast is shown instead.
                if (mBean != null && TextUtils.equals(mBean.getQyzlshenhe(), "30"))
                    collect();
                else {
                    showToast("公司审核通过方可收藏");
                }
                break;
            case R.id.activity_company_detail_ll_phone:
                // Calling and chatting both require BaseMethod's personal-authentication check to
                // pass; otherwise this branch does nothing.
                if (BaseMethod.isPersonalAuthentication(this)) {
                    if (!TextUtils.isEmpty(tel)) {
                        // ACTION_DIAL only fills the dialler with the number; the user still has
                        // to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        showToast("对方账号异常！");
                    }
                }
                break;
            case R.id.activity_company_detail_ll_connect:
                if (BaseMethod.isPersonalAuthentication(this)) {
                    // Compares tel with the signed-in user's stored phone so nobody opens a chat
                    // with their own number.
                    if (!TextUtils.equals(tel, MyApplication.getInstance().getBaseSharePreference().readUserPhone())) {
                        if (!TextUtils.isEmpty(tel)) {
                            // Reports the contact to the server as a fire-and-forget request
                            // before the chat opens.
                            addCalent();
                            EaseUser user = new EaseUser(tel);//对方id
                            user.setAvatar(BaseContent.getCompleteImageUrl(mBean.getHeadimgurl()));
                            user.setNick(mBean.getCompany());
                            // Stores the company in the local contact database under its phone,
                            // with its avatar URL and company name, before the chat starts.
                            DemoDBManager.getInstance().saveContact(user);
                            Intent intent = new Intent(this, ECChatActivity.class);
                            // The phone number doubles as the chat user id.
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
            case R.id.activity_company_detail_leftbact:
                finish();
                break;
            case R.id.activity_company_detail_share:
                // Both popup callbacks are empty. This activity, which implements
                // PlatformActionListener, is passed as the second argument.
                ShapePopupWindow sharePopupWindow = new ShapePopupWindow(this, this, new ShapePopupWindow.ShapePopupLisenter() {
                    @Override
                    public void ok() {
                    }

                    @Override
                    public void no() {
                    }
                });

                // Share data is attached only once title, description and image are all non-empty.
                // The image is set only after mBean loads, so mBean.getHttp() is never reached on
                // a null bean. Otherwise the popup opens without share data.
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescription)
                        && !TextUtils.isEmpty(shareImg)) {
                    sharePopupWindow.setShareDate(mBean.getHttp(), shareTitle, shareDescription, shareImg);
                }

                sharePopupWindow.showAtLocation((View) findViewById(R.id.activity_company_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Fetches the share-text payload and keeps its "company" field as the description. A failure,
     * bad JSON or a status other than "1" leaves the description empty.
     */
    private void getDataShare() {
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
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                JSONObject object = new JSONObject(obj.getString("data"));
                                shareDescription = object.getString("company");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Loads the company detail. Status "1" shows the data view, parses the bean and fills the
     * views. Any other status only toasts the server's msg and leaves the helper on the view it
     * already showed. A network error or malformed JSON shows the empty view, and tapping it
     * retries with a full load.
     */
    private void getData(int isFirst) {
        if (isFirst == -1) mHelper.showLoadingView();
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.company_info").tag(this).params(S_RequestParams.getCompanyDetail(id)).build().execute(new StringCallback() {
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
                    LogUtils.d("====", response);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        mHelper.showDataView();
                        // If parsing yields null, the views stay unfilled and only initScroll
                        // runs.
                        mBean = FastJsonUtils.parseObject(obj.getString("data"), CompanyDetailBean.class);
                        if (mBean != null) {
                            mTitle.setText(mBean.getCompany());
                            mTvName.setText(mBean.getCompany());
                            mTvCollectnum.setText(mBean.getCollectionnum());
                            iscollection = mBean.getIscollection();
                            // "1" selects the icon with blue collected text; any other value shows
                            // grey add-to-collection text. collect() later flips this from the
                            // icon's selected state.
                            if (TextUtils.equals("1", iscollection)) {
                                mImgCollect.setSelected(true);
                                mTvCollect.setText("已收藏");
                                mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                            } else {
                                mImgCollect.setSelected(false);
                                mTvCollect.setText("加入收藏");
                                mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                            }
                            mTvType.setText(mBean.getCompanytype());
                            mTvData.setText(mBean.getCompanyaddtime());
                            mTvAddress.setText(mBean.getCity());
                            // An empty qualification list hides the RecyclerView instead of
                            // showing an empty list.
                            if (mBean.getCompanyzizhi().size() > 0) {
                                adapter.setNewData(mBean.getCompanyzizhi());
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            tel = mBean.getTel();
                            initBanner();
                            tv_workexperience.setText(mBean.getCompanyproject());
                            // An empty or null star value leaves the rating bar as it is;
                            // otherwise the string is parsed as a float, so "4.5" gives 4.5 stars.
                            if (!TextUtils.isEmpty(mBean.getStar()))
                                mRb.setStar(Float.parseFloat(mBean.getStar()));
                            // Makes the rating bar display-only.
                            mRb.setClickable(false);
                        }
                        // Runs after the views are filled, and also when the bean parsed to null.
                        initScroll();
                    } else {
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
     * Toggles the collection on the server, then mirrors the change locally from the icon's
     * current selection instead of re-fetching. The progress dialog is hidden on every path, and
     * the server's msg is toasted for any parsed response.
     */
    private void collect() {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.company_addcollection").tag(this).params(S_RequestParams.getCompanyCollect(id)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    CustomProgress.hideProgress();
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        // Selected means currently collected, so success here means the company
                        // was removed.
                        if (mImgCollect.isSelected()) {
                            mImgCollect.setSelected(false);
                            mImgCollect.setSelected(false);
                            mTvCollect.setText("加入收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                            // The counter is read back from its own TextView: "12" becomes "11"
                            // here, or "13" in the branch below.
                            mTvCollectnum.setText((Integer.parseInt(mTvCollectnum.getText().toString()) - 1) + "");
                            // Only removal posts a CollectRefreshEvent; adding posts nothing.
                            EventBus.getDefault().post(new CollectRefreshEvent(true));
                        } else {
                            mImgCollect.setSelected(true);
                            mTvCollect.setText("已收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                            mTvCollectnum.setText((Integer.parseInt(mTvCollectnum.getText().toString()) + 1) + "");
                        }
                    }
                    showToast(obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomProgress.hideProgress();
                }

            }
        });
    }

    /**
     * Reports the contact to the server with the company phone and type "1"; the response and any
     * error are ignored.
     */
    private void addCalent() {
        OkHttpUtils.post().url("https://www.app-host.example/index.php?m=api.addyixiang").tag(this).params(S_RequestParams.addCalentParams(tel, "1")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Sets the transparent starting state of the title bar, then fades the bar in as the page
     * scrolls.
     */
    private void initScroll() {
        // Fade distance in pixels: 360 dp minus the 45 dp bar and the status bar height. At
        // density 3 with a 72 px status bar that is 1080 - 135 - 72 = 873.
        int imageWidth = UIUtils.dp2px(360) - UIUtils.dp2px(45) - UIUtils.getStatusBarHeight();
        mTitle.setAlpha(0);
        mImgShare.setImageResource(R.drawable.share_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
        // Fully transparent, so the content behind shows through the bar at first.
        mLlTitle.setBackgroundColor(Color.parseColor("#00ffffff"));
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // At the top the bar is transparent and the light icon set is fully opaque.
                if (scrollY <= 0) {
                    mLlTitle.setBackgroundColor(Color.argb(0, 40, 115, 255));
                    mTitle.setAlpha(0);
                    mImgShare.setAlpha(1f);
                    mImgLeftbact.setAlpha(1f);
                    mImgShare.setImageResource(R.drawable.share_icon);
                    mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
                } else if (scrollY > 0 && scrollY <= imageWidth) {
                    // Linear fade: with imageWidth 873, scrollY 436 gives a scale of about 0.5, a
                    // background alpha of about 127 and a title alpha of 0.5.
                    float scale = (float) scrollY / imageWidth;
                    float alpha = (255 * scale);
                    mLlTitle.setBackgroundColor(Color.argb((int) alpha, 40, 115, 255));
                    mTitle.setAlpha(scale);
                    // Below 0.8 the light icons fade out as 1 - scale. From 0.8, which is scrollY
                    // 699 in the example, the dark icons take over and fade in with scale.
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
                    // Past the fade distance the bar is fully opaque and shows the dark icons.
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

    /**
     * On API 19 and up, grows the title bar by the status bar height and pads its top by the same
     * amount, so its content sits below the status bar. The dark icons set here stay until
     * initScroll switches to the light ones after a successful load.
     */
    private void initStatusTitleBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mLlTitle.getLayoutParams();
            params1.height = UIUtils.dp2px(45) + UIUtils.getStatusBarHeight();
            mLlTitle.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
            mLlTitle.setLayoutParams(params1);
        }
        mImgShare.setImageResource(R.drawable.share2_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
    }

    /**
     * The share callbacks only toast success, failure or cancel.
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
    public void onResume() {
        // The banner turns its pages every 5000 ms while the activity is resumed, and onPause
        // stops it.
        super.onResume();
        //开始自动翻页
        if (mBanner != null)
            mBanner.startTurning(5000);
    }

    //停止翻页
    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null)
            mBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still pending under this activity's tag; all four requests in this
        // class use that tag.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
