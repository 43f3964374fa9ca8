/*
 * Shows one project's details, picked by the "id" intent extra, and lets the user collect it,
 * phone or chat with its company, and share it. onCreate binds the views and sets up three
 * recycler lists. It then fires two independent requests: getData fills the screen, the tel field,
 * the collect state and the share image, and getDataShare fills the share description. The share
 * popup gets share data only after both have succeeded and the project has at least one image.
 * collect() flips the collect state in place rather than reloading, and initScroll fades the title
 * bar in as the outer scroll view moves.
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
import com.zalbero.qmwj.adapter.JobNeedAdapter;
import com.zalbero.qmwj.adapter.MachineNeedAdapter;
import com.zalbero.qmwj.adapter.MaterialNeedAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.ProjectDetailBean;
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
 * 项目详情
 */

public class ProjectDetailsActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.activity_project_detail_convenientBanner)
    ConvenientBanner mBanner;
    @BindView(R.id.activity_project_detail_tv_name)
    TextView mTvName;
    @BindView(R.id.activity_project_detail_tv_collectnum)
    TextView mTvCollectnum;
    @BindView(R.id.activity_project_detail_tv_starttime)
    TextView mTvStartDate;
    @BindView(R.id.activity_project_detail_tv_endtime)
    TextView mTvEndDate;
    @BindView(R.id.activity_project_detail_tv_way)
    TextView mTvWay;
    @BindView(R.id.activity_project_detail_tv_class)
    TextView mTvClass;
    @BindView(R.id.activity_project_detail_tv_companyname)
    TextView mTvCompanyName;
    @BindView(R.id.activity_project_detail_tv_companyaddress)
    TextView mTvCompanyAddress;
    @BindView(R.id.activity_company_data_tv_survey)
    TextView mTvSurvey;
    @BindView(R.id.activity_project_detail_ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.activity_project_detail_title)
    TextView mTitle;
    @BindView(R.id.activity_project_detail_ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.activity_project_detail_acroll)
    ObservableScrollView mScrollView;
    @BindView(R.id.activity_project_detail_ll_job)
    LinearLayout mLlJob;
    @BindView(R.id.activity_project_detail_ll_machine)
    LinearLayout mLlMachine;
    @BindView(R.id.activity_project_detail_ll_material)
    LinearLayout mLlMaterial;
    @BindView(R.id.activity_project_detail_leftbact)
    ImageView mImgLeftbact;
    @BindView(R.id.activity_project_detail_rly_title)
    RelativeLayout mRlyTitle;
    @BindView(R.id.activity_project_detail_share)
    ImageView mImgShare;
    @BindView(R.id.activity_project_detail_img_collect)
    ImageView mImgCollect;
    @BindView(R.id.activity_project_detail_tv_collect)
    TextView mTvCollect;
    @BindView(R.id.activity_project_detail_ll_connect)
    LinearLayout mLlConnect;
    @BindView(R.id.activity_project_detail_ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.activity_project_detail_talent_rv)
    RecyclerView talentRecyclerView;
    @BindView(R.id.activity_project_detail_machine_rv)
    RecyclerView machineRecyclerView;
    @BindView(R.id.activity_project_detail_materials_rv)
    RecyclerView materialsRecyclerView;
    @BindView(R.id.activity_project_detail)
    RelativeLayout project_detail;
    @BindView(R.id.ll_helperview)
    LinearLayout helperview;
    @BindView(R.id.activity_project_detail_tv_number)
    TextView tv_number;
    /**
     * Each adapter starts empty and is only filled by getData, through setNewData, when the
     * matching list in the response is non-empty.
     */
    private JobNeedAdapter jobAdapter;
    private MachineNeedAdapter machineAdapter;
    private MaterialNeedAdapter materialAdapter;
    /**
     * Switches helperview between the loading view, the empty view with retry, and the data view.
     */
    private VaryViewHelper mHelper;
    /**
     * Null until getData parses a successful response; the collect click checks this, and the chat
     * path uses it after tel is set from it.
     */
    private ProjectDetailBean mData;
    /**
     * Share fields start as a fixed title and two empty strings; the share click passes them to
     * the popup only when none of the three is empty.
     */
    private String shareTitle = "城建通";
    private String shareDescription = "";
    private String shareImg = "";
    /**
     * Copied from the response only to pick the initial collect look; later toggles in collect()
     * read mImgCollect's selected flag, not this field.
     */
    private String iscollection;
    /**
     * Company phone from getData; it is the number dialled, the chat user id, and the value sent
     * by addCalent, and it stays null until the first successful load.
     */
    private String tel;
    /**
     * Project id from the "id" intent extra, sent with both the detail request and the collect
     * request.
     */
    private String id;

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        // Views must be bound before anything below touches them, including the helper and the
        // title bar setup.
        ButterKnife.bind(this);
        mHelper = new VaryViewHelper(helperview);
        // Read before getData so the detail request carries this project's id.
        id = getIntent().getStringExtra("id");
        initStatusTitleBar();
        jobAdapter = new JobNeedAdapter();
        talentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        talentRecyclerView.setAdapter(jobAdapter);
        // Nested scrolling is disabled so each list lays out at full height and scrolls with the
        // outer ObservableScrollView, which drives the title fade.
        talentRecyclerView.setNestedScrollingEnabled(false);
        machineAdapter = new MachineNeedAdapter();
        machineRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        machineRecyclerView.setAdapter(machineAdapter);
        machineRecyclerView.setNestedScrollingEnabled(false);
        materialAdapter = new MaterialNeedAdapter();
        materialsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        materialsRecyclerView.setAdapter(materialAdapter);
        materialsRecyclerView.setNestedScrollingEnabled(false);
        // -1 makes getData show the loading view first; every retry also passes -1.
        getData(-1);
        // Runs in parallel with getData; the two results are only combined when the share button
        // is pressed.
        getDataShare();
    }

    @OnClick({R.id.activity_project_detail_ll_collect, R.id.activity_project_detail_ll_phone, R.id.activity_project_detail_ll_connect, R.id.activity_project_detail_leftbact, R.id.activity_project_detail_share, R.id.activity_project_detail_ll_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Listed in @OnClick but has no action.
            case R.id.activity_project_detail_ll_order:
                break;
            case R.id.activity_project_detail_ll_collect:
                // Collecting is allowed only after details have loaded and the audit value equals
                // "10"; otherwise a toast is shown and no request is sent.
                if (mData != null && TextUtils.equals(mData.getAudit(), "10")) {
                    collect();
                } else {
                    showToast("项目审核通过方可收藏");
                }
                break;
            case R.id.activity_project_detail_ll_phone:
                // Both contact actions run only when BaseMethod.isPersonalAuthentication returns
                // true; otherwise nothing here happens.
                if (BaseMethod.isPersonalAuthentication(ProjectDetailsActivity.this)) {
                    if (!TextUtils.isEmpty(tel)) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        showToast("对方账号异常！");
                    }
                }

                break;
            case R.id.activity_project_detail_ll_connect:
                if (BaseMethod.isPersonalAuthentication(ProjectDetailsActivity.this)) {
                    // Compares the company phone with the stored phone of the current user so the
                    // user cannot open a chat with themselves.
                    if (TextUtils.equals(tel, MyApplication.getInstance().getBaseSharePreference().readUserPhone())) {
                        showToast("自己不能和自己聊天");
                    } else {
                        if (!TextUtils.isEmpty(tel)) {
                            // Sends the interest record without waiting for it; the chat opens
                            // whatever the result.
                            addCalent();
                            EaseUser easeUser = new EaseUser(tel);
                            easeUser.setAvatar(BaseContent.getCompleteImageUrl(mData.getHeadimgurl()));
                            easeUser.setNick(mData.getCompany());
                            // Saving the company's avatar and name as a local contact under tel
                            // gives the chat screen a name and picture for this user id.
                            DemoDBManager.getInstance().saveContact(easeUser);
                            Intent intent = new Intent(this, ECChatActivity.class);
                            intent.putExtra("userId", tel);
                            intent.putExtra("chatType", EMMessage.ChatType.Chat);
                            intent.putExtra("name", mData.getCompany());
                            startActivity(intent);
                        } else {
                            showToast("对方账号异常！");
                        }
                    }
                }

                break;
            case R.id.activity_project_detail_leftbact:
                finish();
                break;
            case R.id.activity_project_detail_share:
                ShapePopupWindow sharePopupWindow = new ShapePopupWindow(this, this, new ShapePopupWindow.ShapePopupLisenter() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void no() {
                    }
                });
                // The description comes from getDataShare and the image from getData's first
                // picture, so if either request failed or there are no images, the popup opens
                // without share data.
                if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescription) && !TextUtils.isEmpty(shareImg)) {
                    sharePopupWindow.setShareDate(mData.getHttp()
                            , shareTitle, shareDescription, shareImg);
                }
                // This activity is passed as the PlatformActionListener, so the onComplete,
                // onError and onCancel methods below report the outcome.
                sharePopupWindow.showAtLocation(project_detail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    private void getDataShare() {
        // Request tagged with this activity so onDestroy can cancel it.
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.sharetxt").
                tag(this).
                params(Z_RequestParams.getEmptyParams()).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status "1" counts as success; the "data" value is itself parsed as a
                    // JSON string, and its "xiangm" field becomes the share description.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        JSONObject object = new JSONObject(obj.getString("data"));
                        shareDescription = object.getString("xiangm");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void getData(int isFirst) {
        // Only -1 shows the loading view; any other value refreshes without switching views first.
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.project_info").
                tag(this).
                params(S_RequestParams.getProjectDetail(id)).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure shows the empty view, and tapping it reloads with the loading
                // view.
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
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        // Shows the content before filling it; a parse failure after this point
                        // falls to the catch below and replaces it with the empty view.
                        mHelper.showDataView();
                        mData = FastJsonUtils.parseObject(obj.getString("data"), ProjectDetailBean.class);
                        mTvName.setText(mData.getTitle());
                        mTitle.setText(mData.getTitle());
                        tv_number.setText(mData.getCode());
                        iscollection = mData.getIscollection();
                        // "1" means the current user has already collected the project; any other
                        // value, including null, shows the not-collected look.
                        if (TextUtils.equals("1", iscollection)) {
                            mImgCollect.setSelected(true);
                            mTvCollect.setText("已收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));

                        } else {
                            mImgCollect.setSelected(false);
                            mTvCollect.setText("加入收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                        }
                        // Kept for the phone and chat clicks, which check it for empty.
                        tel = mData.getCompanytel();
                        mTvCollectnum.setText(mData.getIscollectionnum());
                        // Start and end times are formatted as dates by BaseMethod.getDateTime
                        // with the pattern yyyy-MM-dd.
                        mTvStartDate.setText(BaseMethod.getDateTime(mData.getStarttime(), "yyyy-MM-dd"));
                        mTvEndDate.setText(BaseMethod.getDateTime(mData.getEndtime(), "yyyy-MM-dd"));
                        mTvWay.setText(mData.getType());
                        mTvClass.setText(mData.getClassid());
                        mTvCompanyName.setText(mData.getCompany());
                        mTvCompanyAddress.setText(mData.getProvince() + " " + mData.getCity() + " " + mData.getArea());
                        mTvSurvey.setText(mData.getContent());
                        // A section with an empty list is hidden rather than shown blank; the same
                        // rule applies to machines and materials below.
                        if (mData.getJob().size() > 0) {
                            jobAdapter.setNewData(mData.getJob());
                        } else {
                            mLlJob.setVisibility(View.GONE);
                        }
                        if (mData.getShebei().size() > 0) {
                            machineAdapter.setNewData(mData.getShebei());
                        } else {
                            mLlMachine.setVisibility(View.GONE);
                        }
                        if (mData.getCailiao().size() > 0) {
                            materialAdapter.setNewData(mData.getCailiao());
                        } else {
                            mLlMaterial.setVisibility(View.GONE);
                        }
                        // With no images, initScroll is never called, so the title bar keeps the
                        // icons set by initStatusTitleBar, and shareImg stays empty, which blocks
                        // share data.
                        if (mData.getImgurllist().size() > 0) {
                            initScroll();
                            List<String> imgList = new ArrayList<>();
                            // Image paths are relative, so each is prefixed with the host; the
                            // first one becomes the share image.
                            shareImg = "https://www.api-host.example/" + mData.getImgurllist().get(0);
                            for (int i = 0; i < mData.getImgurllist().size(); i++) {
                                imgList.add("https://www.api-host.example/" + mData.getImgurllist().get(i));
                            }

                            // The banner shows one page per image, with a two-state dot indicator
                            // centred horizontally.
                            mBanner.setPages(
                                    new CBViewHolderCreator<NetworkImageHolderView>() {
                                        @Override
                                        public NetworkImageHolderView createHolder() {
                                            return new NetworkImageHolderView();
                                        }
                                    }, imgList)
                                    .setPageIndicator(new int[]{R.drawable.home_point_normal, R.drawable.home_point_true})
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                        }
                    } else {
                        // Any status other than "1" shows the server's msg and then the empty view
                        // with retry.
                        showToast(obj.getString("msg"));
                        mHelper.showEmptyView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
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

    private void collect() {
        // A blocking progress dialog is shown while the request runs; the failure, success and
        // parse-error paths each hide it.
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.project_addcollection").
                tag(this).
                params(S_RequestParams.getProjectCollect(id)).
                build().execute(new StringCallback() {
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
                        // The new state is inferred from the current selected flag, not from the
                        // response: selected means this call removed the collection.
                        if (mImgCollect.isSelected()) {
                            mImgCollect.setSelected(false);
                            mImgCollect.setSelected(false);
                            mTvCollect.setText("加入收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                            // The count is updated locally from the shown text, for example "5"
                            // becomes "4" here and "6" in the branch below, with no reload.
                            mTvCollectnum.setText((Integer.parseInt(mTvCollectnum.getText().toString()) - 1) + "");
                            // The refresh event is posted only when a collection is removed;
                            // adding one posts nothing.
                            EventBus.getDefault().post(new CollectRefreshEvent(true));
                        } else {
                            mImgCollect.setSelected(true);
                            mTvCollect.setText("已收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                            mTvCollectnum.setText((Integer.parseInt(mTvCollectnum.getText().toString()) + 1) + "");
                        }
                    }
                    // The server's msg is shown whether or not the status was "1".
                    showToast(obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomProgress.hideProgress();
                }
            }
        });

    }


    /**
     * Sends tel with the fixed value "1" and only logs the response; errors are ignored, and the
     * caller opens the chat without waiting.
     */
    private void addCalent() {
        LogUtils.d("log", S_RequestParams.addCalentParams(tel, "1").toString());
        OkHttpUtils.post().url("https://www.api-host.example/index.php?m=api.addyixiang").
                tag(this).
                params(S_RequestParams.addCalentParams(tel, "1")).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d("log", response);
            }
        });


    }

    /**
     * 滑动
     */
    private void initScroll() {
        // Scroll range for the fade: 360dp minus the 45dp bar minus the status bar height, so the
        // bar is fully opaque once the content has moved that far.
        int imageWidth = UIUtils.dp2px(360) - UIUtils.dp2px(45) - UIUtils.getStatusBarHeight();
        // Starts fully see-through with the first icon set, overriding what initStatusTitleBar
        // set, because a banner is present.
        mTitle.setAlpha(0);
        mImgShare.setImageResource(R.drawable.share_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
        mLlTitle.setBackgroundColor(Color.parseColor("#00ffffff"));
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {//根据滚动距离改变title透明度

            @Override
            public void onScrollChanged(int scrollY) {
                // At or above the top, the bar background is fully transparent and the title is
                // hidden.
                if (scrollY <= 0) {
                    mLlTitle.setBackgroundColor(Color.argb(0, 0x28, 0x73, 0xff));
                    mTitle.setAlpha(0);
                    mImgShare.setAlpha(1f);
                    mImgLeftbact.setAlpha(1f);
                    mImgShare.setImageResource(R.drawable.share_icon);
                    mImgLeftbact.setImageResource(R.drawable.leftbackicon1);
                } else if (scrollY > 0 && scrollY <= imageWidth) {

                    // Example: scrollY at half of imageWidth gives scale 0.5, so the background
                    // alpha is 127 after truncation, the title alpha is 0.5 and the icons fade to
                    // 0.5.
                    float scale = (float) scrollY / imageWidth;
                    float alpha = (255 * scale);
                    // 只是layout背景透明
                    mLlTitle.setBackgroundColor(Color.argb((int) alpha, 0x28, 0x73, 0xff));
                    mTitle.setAlpha(scale);
                    // Below 0.8 the first icons fade out as 1 - scale; from 0.8 on the second
                    // icons are used and grow with scale, so the icons swap at the last fifth of
                    // the range.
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
                    // Past the range the bar is fully opaque with the second icon set, the same
                    // state initStatusTitleBar sets.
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


    private void initStatusTitleBar() {
        // On KitKat and above, the bar height is grown by the status bar height, and top padding
        // of the same size keeps its contents below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTitle.getLayoutParams();
            layoutParams.height = UIUtils.dp2px(45) + UIUtils.getStatusBarHeight();
            mLlTitle.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
            mLlTitle.setLayoutParams(layoutParams);
        }
        // Default icon set, used until initScroll replaces it when images are present.
        mImgShare.setImageResource(R.drawable.share2_icon);
        mImgLeftbact.setImageResource(R.drawable.leftbackicon2);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The share outcome callbacks only show a toast; nothing else is updated.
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
        if (mBanner != null) {
            //开始自动翻页
            mBanner.startTurning(5000);
        }
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (mBanner != null) {
            // Paused so the banner does not page while the activity is in the background.
            mBanner.stopTurning();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback updates views after
        // destroy.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
