/*
 * Runs a company verification form: it loads the user's profile, lets the user pick a three-level
 * region from a cached list, captures three photos and posts everything in one update request. On
 * load, getUserInfo maps a stored code to authenticationType. For 1 or 3 the form is filled from
 * the server and locked, and the photo cards open a viewer. Otherwise each card sets type to "0",
 * "1" or "2" and starts a chain: permission, camera or gallery, system crop, recompression in
 * yasuo, then uploadPics, which stores the returned URL in the slot that type selects. save posts
 * only when every field and all three URLs are set.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.main.MainActivity;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.MyFragmentEventBus;
import com.zalbero.qmwj.bean.PersonalInfoBean;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.PhotoActivity;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.popup.ApprovePopupUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyApproveActivity extends BaseActivity {
    /**
     * The bound views below are injected by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have run.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_company_approve_scroll)
    ScrollView mScrollView;
    @BindView(R.id.activity_company_approve_et_name)
    EditText mEtName;
    @BindView(R.id.activity_company_approve_tv_address)
    TextView mTvAddress;
    @BindView(R.id.activity_company_approve_et_addressdetail)
    EditText mEtAddressdetail;
    @BindView(R.id.activity_company_approve_et_registercode)
    EditText mEtYyzhhm;
    @BindView(R.id.activity_company_approve_rly_businesslicense)
    LinearLayout mRlyBusinesslicense;
    @BindView(R.id.activity_company_approve_positive)
    ImageView mImgPositive;
    @BindView(R.id.activity_company_approve_lly_positive)
    LinearLayout mLlyPositive;
    @BindView(R.id.activity_company_approve_reverse)
    ImageView mImgReverse;
    @BindView(R.id.activity_company_approve_lly_reverse)
    LinearLayout mLlyReverse;
    @BindView(R.id.activity_company_approve_businesslicense)
    ImageView mImgBusinesslicense;
    @BindView(R.id.activity_company_approve_right_image)
    ImageView mImg_right;
    @BindView(R.id.activity_company_approve_btn)
    Button mBtn;
    @BindView(R.id.activity_company_approve_tv_hint)
    TextView mTvHint;
    /**
     * Rebuilt on every successful getList run; null until the region list has been parsed at least
     * once.
     */
    private OptionsPickerView pvOptions;
    /**
     * Region tree the picker was built from; onOptionsSelect indexes into it with the picker's
     * positions, which stay consistent because both are replaced in the same getList run.
     */
    private List<ProvinceModel> list = new ArrayList<>();
    /**
     * Region ids stay empty until the user confirms a picker selection; save checks only
     * provinceId, and districtId stays empty when the third column has no entry.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private PersonalInfoBean mPersonalInfoBean;
    /**
     * Set only from getUserInfo's response, as a value 0 to 3; it keeps its default 0 when
     * getUserInfo is not called (non-empty intentType), so the cards then open the capture popup.
     */
    private int authenticationType;
    /**
     * URLs returned by the upload endpoint, each written in uploadPics according to type; save
     * refuses to submit while any of them is empty.
     */
    private String mImgUrl_Yingye, mImgUrl_Positive, mImgUrl_Reverse;
    /**
     * One capture popup per photo card, built once in initCameraPopWindow; they differ only in the
     * index passed to ApprovePopupUtils.
     */
    private PopupWindow cameraPopupWindow1, cameraPopupWindow2, cameraPopupWindow3;
    /**
     * Request codes for startActivityForResult: PHOTO_ZOOM is used for the gallery picker,
     * TAKE_PICTURE for the camera and PHOTO_RESULT for the crop step.
     */
    public static final int PHOTO_ZOOM = 0x0000; // 相册/拍照
    public static final int TAKE_PICTURE = 0x0001;
    public static final int PHOTO_RESULT = 0x0002;// 结果
    /**
     * Target file of a camera capture; after a gallery pick it is overwritten with the picked
     * file's path. It is kept across recreation via onSaveInstanceState.
     */
    private String mFilePath;
    @BindView(R.id.activity_company_approve_cv_1)
    CardView mcv1;
    @BindView(R.id.activity_company_approve_cv_2)
    CardView mcv2;
    @BindView(R.id.activity_company_approve_cv_3)
    CardView mcv3;
    /**
     * Output file of the crop step, read back when PHOTO_RESULT arrives.
     */
    private String portraitPath;
    /**
     * Which photo slot the current capture belongs to: "0" feeds mImgUrl_Yingye, "1"
     * mImgUrl_Positive, any other value mImgUrl_Reverse.
     */
    private String type;
    /**
     * The "type" extra from the launching intent; when non-empty, the profile is not fetched and
     * leaving the screen goes to MainActivity.
     */
    private String intentType;
    /**
     * Switches the scroll view between loading, empty-with-retry and data states during the
     * profile request.
     */
    private VaryViewHelper mHelper;
    /**
     * Last recompressed image from yasuo; uploadPics shows it in the slot only after the upload
     * reports success.
     */
    private Bitmap bm = null;

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that, if the activity was recreated while the camera or
        // crop screen was on top, onActivityResult still finds the paths and the slot it needs.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
            portraitPath = savedInstanceState.getString("portraitPath");
            type = savedInstanceState.getString("type");
        }
        setContentView(R.layout.activity_company_approve);
        ButterKnife.bind(this);
        mHelper = new VaryViewHelper(mScrollView);
        mTitleBar.setTitle("企业认证");
        intentType = getIntent().getStringExtra("type");
        // Launched with a type extra: there is no profile fetch and no back arrow. Instead the
        // left button and an extra right-hand text both go to MainActivity.
        if (!TextUtils.isEmpty(intentType)) {
            mTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CompanyApproveActivity.this, MainActivity.class);
                    // CLEAR_TOP plus CLEAR_TASK ask the system to drop the existing activities, so
                    // this screen is not finished explicitly here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
            mTitleBar.setRightText("跳过");
            mTitleBar.setRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CompanyApproveActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
        } else {
            // Normal entry: back arrow finishes the screen, and the profile is loaded with the
            // loading view shown.
            mTitleBar.leftBack(this);
            getUserInfo(-1);
        }
        // Popups must exist before any photo card can be tapped.
        initCameraPopWindow();
        //获取城市列表、保存到本地
        if ("".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
            // Silent prefetch (isShow false): it fills the region cache and builds the picker
            // without showing it, and network errors produce no toast.
            getData(false);
        }
    }

    @OnClick({R.id.activity_company_approve_tv_address, R.id.activity_company_approve_cv_1
            , R.id.activity_company_approve_cv_2
            , R.id.activity_company_approve_cv_3, R.id.activity_company_approve_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_company_approve_tv_address:
                //如果本地存在城市列表、直接显示、不存在重新获取最新列表、保存到本地
                hideInputMethod();
                // A cached region string means no network call: the picker is built from it and
                // shown right away; otherwise getData fetches, caches and then shows.
                if (!"".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
                    getList(MyApplication.getInstance().getBaseSharePreference().readRegion(), true);
                } else {
                    getData(true);
                }
                break;
            case R.id.activity_company_approve_cv_1:
                // In the locked states the card opens a viewer of the server images.
                // mPersonalInfoBean is set here, because authenticationType only becomes 1 or 3
                // inside a successful profile response that also assigns the bean.
                if (authenticationType == 1 || authenticationType == 3) {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    JSONArray jsonArray = new JSONArray();
                    // "ID" is the position of the tapped image in the array built below, whose
                    // order is the licence image, then farencardimgurl1, then farencardimgurl2, so
                    // cv_1 maps to 0.
                    intent.putExtra("ID", 0);
                    intent.putExtra("canDelet", false);
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getCompanyimgurl());
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getFarencardimgurl1());
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getFarencardimgurl2());
                    intent.putExtra("drr", jsonArray.toString());
                    startActivity(intent);
                } else {
                    // type is set before the popup opens so that every later result in the capture
                    // chain lands in the licence slot.
                    type = "0";
                    hideInputMethod();
                    cameraPopupWindow1.showAtLocation(mTitleBar, Gravity.CENTER, 0, 0);
                    ApprovePopupUtils.popBackground(this, cameraPopupWindow1);
                }
                break;
            case R.id.activity_company_approve_cv_2:
                if (authenticationType == 1 || authenticationType == 3) {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    JSONArray jsonArray = new JSONArray();
                    // Same viewer as cv_1; the array order is identical in all three cases, so
                    // only this index changes which image is shown first.
                    intent.putExtra("ID", 1);
                    intent.putExtra("canDelet", false);
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getCompanyimgurl());
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getFarencardimgurl1());
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getFarencardimgurl2());
                    intent.putExtra("drr", jsonArray.toString());
                    startActivity(intent);
                } else {
                    // Routes the coming upload to mImgUrl_Positive and mImgPositive.
                    type = "1";
                    hideInputMethod();
                    cameraPopupWindow2.showAtLocation(mTitleBar, Gravity.CENTER, 0, 0);
                    ApprovePopupUtils.popBackground(this, cameraPopupWindow2);
                }
                break;
            case R.id.activity_company_approve_cv_3:
                if (authenticationType == 1 || authenticationType == 3) {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    JSONArray jsonArray = new JSONArray();
                    // Index 2 selects the third array entry, farencardimgurl2.
                    intent.putExtra("ID", 2);
                    intent.putExtra("canDelet", false);
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getCompanyimgurl());
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getFarencardimgurl1());
                    jsonArray.put("https://www.app-host.example/" + mPersonalInfoBean.getFarencardimgurl2());
                    intent.putExtra("drr", jsonArray.toString());
                    startActivity(intent);
                } else {
                    // Routes the coming upload through uploadPics's final branch, to
                    // mImgUrl_Reverse and mImgReverse.
                    type = "2";
                    hideInputMethod();
                    cameraPopupWindow3.showAtLocation(mTitleBar, Gravity.CENTER, 0, 0);
                    ApprovePopupUtils.popBackground(this, cameraPopupWindow3);
                }
                break;
            case R.id.activity_company_approve_btn:
                // Validation and the network check both happen inside save.
                save();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(int isFisrst) {
        // Every call in this class passes -1, so the loading view is shown each time; any other
        // value would skip it.
        if (isFisrst == -1) {
            mHelper.showLoadingView();
        }
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://www.app-host.example/index.php?m=api.userInfo")
                .tag(this)
                .params(S_RequestParams.getUserIdParams())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) { //e为服务器异常的信息
                        // Transport failure replaces the form with an empty view whose click
                        // starts the whole request again.
                        mHelper.showEmptyView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getUserInfo(-1);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) { //response为服务器响应成功的数据
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" is treated as success; any other status shows the
                            // server message and leaves the current view state unchanged.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                Log.d("log", "onResponse: "+response);
                                mHelper.showDataView();
                                mPersonalInfoBean = FastJsonUtils.parseObject(obj.getString("data"), PersonalInfoBean.class);
                                // Switches on the locally stored code, not on the response body; a
                                // code outside these four cases leaves authenticationType at its
                                // previous value.
                                switch (MyApplication.getInstance().getBaseSharePreference().readCAuthentication()) {
                                    case "0":
                                        authenticationType = 0;
                                        break;
                                    case "10":
                                        authenticationType = 1;
                                        break;
                                    case "20":
                                        authenticationType = 2;
                                        break;
                                    case "30":
                                        authenticationType = 3;
                                        // Only the "30" case fetches the service phone number and
                                        // shows the hint below the form.
                                        initTel();
                                        break;
                                }
                                // Locked view: fields and the three images come from the profile,
                                // upload overlays and the arrow are hidden, inputs are disabled
                                // and the submit button is removed.
                                if (authenticationType == 1 || authenticationType == 3) {
                                    mEtName.setText(mPersonalInfoBean.getCompany());
                                    mEtYyzhhm.setText(mPersonalInfoBean.getYyzhhm());
                                    mEtAddressdetail.setText(mPersonalInfoBean.getCompanyaddress());
                                    // Region names are joined with single spaces, matching the
                                    // format onOptionsSelect writes.
                                    mTvAddress.setText(mPersonalInfoBean.getCompanyprovince() + " " + mPersonalInfoBean.getCompanycity() + " " + mPersonalInfoBean.getCompanyarea());
                                    Glide.with(CompanyApproveActivity.this)
                                            .load("https://www.app-host.example/" + mPersonalInfoBean.getFarencardimgurl1())
                                            .placeholder(R.drawable.placehold_icon)
                                            .into(mImgPositive);
                                    Glide.with(CompanyApproveActivity.this)
                                            .load("https://www.app-host.example/" + mPersonalInfoBean.getFarencardimgurl2())
                                            .placeholder(R.drawable.placehold_icon)
                                            .into(mImgReverse);
                                    Glide.with(CompanyApproveActivity.this)
                                            .load("https://www.app-host.example/" + mPersonalInfoBean.getCompanyimgurl())
                                            .placeholder(R.drawable.placehold_icon)
                                            .into(mImgBusinesslicense);
                                    // INVISIBLE rather than GONE keeps the card layout the same
                                    // size while the image shows through.
                                    mRlyBusinesslicense.setVisibility(View.INVISIBLE);
                                    mLlyReverse.setVisibility(View.INVISIBLE);
                                    mLlyPositive.setVisibility(View.INVISIBLE);
                                    mImg_right.setVisibility(View.INVISIBLE);

                                    mEtName.setEnabled(false);
                                    mEtAddressdetail.setEnabled(false);
                                    mTvAddress.setEnabled(false);
                                    mEtYyzhhm.setEnabled(false);
                                    mBtn.setVisibility(View.GONE);
                                } else {
                                    mBtn.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Unparsable JSON gets the same retry view as a network failure.
                            mHelper.showEmptyView(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getUserInfo(-1);
                                }
                            });
                        }
                    }
                });
    }

    public void initTel() {
        // Without a network the hint is not requested at all; request errors below are ignored
        // silently.
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用");
            return;
        }
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://www.app-host.example/index.php?m=api.siteconfig")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if ("1".equals(obj.getString("status"))) {
                                // The phone number comes from data.kefutel and is placed between
                                // the two string resources, followed by a space.
                                String tel = obj.getJSONObject("data").getString("kefutel");
                                String hint = getResources().getString(R.string.approve_commen) + tel + " "
                                        + getResources().getString(R.string.approve_commen2);
                                SpannableString ss = new SpannableString(hint);
                                // Highlights from the first digit to the last digit of the whole
                                // hint. For "call 400-123 now", start is the index of '4' and end
                                // the index of the final '3'; end + 1 is used because the span end
                                // is exclusive. Digits inside the resource texts would widen the
                                // range.
                                int start_index = -1;
                                for (int i = 0; i < hint.length(); i++) {
                                    if (Character.isDigit(hint.charAt(i))) {
                                        start_index = i;
                                        break;
                                    }
                                }
                                int end_index = -1;
                                for (int i = hint.length() - 1; i >= 0; i--) {
                                    if (Character.isDigit(hint.charAt(i))) {
                                        end_index = i;
                                        break;
                                    }
                                }
                                // With no digit at all the styled text is not applied, and the
                                // TextView keeps its layout text, but the click listener and
                                // visibility below are still set.
                                if (start_index != -1 && end_index != -1) {
                                    ss.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_blue_00bcd4))
                                            , start_index, end_index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // 17 with dip true means 17 density-independent pixels, not
                                    // raw pixels.
                                    ss.setSpan(new AbsoluteSizeSpan(17, true),
                                            start_index, end_index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mTvHint.setText(ss);
                                }
                                mTvHint.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, so no call permission is involved.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + tel);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }
                                });
                                mTvHint.setVisibility(View.VISIBLE);
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存认证信息
     */
    private void save() {
        // The network check comes before validation, so offline users see only the network toast.
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用");
            return;
        }
        String name = mEtName.getText().toString().trim();
        String addressDetail = mEtAddressdetail.getText().toString().trim();
        String yyzhhm = mEtYyzhhm.getText().toString().trim();
        // Checks run in form order and stop at the first missing value, so only one toast is shown
        // per tap; cityId and districtId are not checked.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写公司全称");
        } else if (TextUtils.isEmpty(provinceId)) {
            showToast("请选择公司地区");
        } else if (TextUtils.isEmpty(addressDetail)) {
            showToast("请填写详细地址");
        } else if (TextUtils.isEmpty(yyzhhm)) {
            showToast("请填写工商注册号");
        } else if (TextUtils.isEmpty(mImgUrl_Yingye)) {
            showToast("请上传营业执照副本");
        } else if (TextUtils.isEmpty(mImgUrl_Positive)) {
            showToast("请上传身份证正面");
        } else if (TextUtils.isEmpty(mImgUrl_Reverse)) {
            showToast("请上传身份证反面");
        } else {
            // LinkedHashMap keeps the insertion order of the form fields in the request.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("company", name);
            params.put("companyprovince", provinceId);
            params.put("companycity", cityId);
            params.put("companyarea", districtId);
            params.put("companyaddress", addressDetail);
            params.put("companyimgurl", mImgUrl_Yingye);
            params.put("farencardimgurl1", mImgUrl_Positive);
            params.put("farencardimgurl2", mImgUrl_Reverse);
            // Submits the code "10", the same string getUserInfo maps to authenticationType 1.
            params.put("cauthentication", "10");
            params.put("yyzhhm", yyzhhm);
            params.put("id", MyApplication.getInstance().getBaseSharePreference().readUserId());
            // Every callback path below hides this progress dialog, including the JSON error path.
            CustomProgress.show(this, "提交中...", true, null);
            PostFormBuilder builder = OkHttpUtils.post();
            builder.url("https://www.app-host.example/index.php?m=api.userUpdateInfo")
                    .tag(this)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CustomProgress.hideProgress();
                            showToast("网络不给力");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                // The server message is shown whatever the status; only status "1"
                                // leaves the screen.
                                showToast(obj.getString("msg"));
                                CustomProgress.hideProgress();
                                if (TextUtils.equals("1", obj.getString("status"))) {
                                    // Launched with a type extra, success also starts MainActivity
                                    // with the task cleared before this screen finishes.
                                    if (!TextUtils.isEmpty(intentType)) {
                                        Intent intent = new Intent(CompanyApproveActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                    // The event with false is posted before finish so listeners
                                    // receive it while this activity still exists.
                                    EventBus.getDefault().post(new MyFragmentEventBus(false));
                                    finish();
                                }
                            } catch (JSONException e) {
                                CustomProgress.hideProgress();
                                showToast("网络不给力");
                            }
                        }
                    });
        }
    }

    /**
     * 获取城市列表
     *
     * @param isShow 获取后是否显示选择器
     */
    public void getData(final boolean isShow) {
        // Fetches the full three-level region list. isShow decides both whether failures are
        // toasted and whether the picker opens once data arrives.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://www.app-host.example/index.php?m=api.getThreeClassList&kid=3388")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isShow) {
                            showToast("网络不给力");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The raw list is cached before parsing, so the cache is filled even
                            // if getList then fails to build the picker.
                            MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));
                            getList(obj.getString("list"), isShow);
                        } catch (JSONException e) {
                            if (isShow) {
                                showToast("网络不给力");
                            }
                        }
                    }
                });
    }

    private void getList(String j, boolean isShow) {
        try {
            // Replaces the tree used by onOptionsSelect, so a picker built earlier must not be
            // left open with stale indices.
            list = FastJsonUtils.getObjectsList(j, ProvinceModel.class);
            ArrayList<String> options1Items = new ArrayList<>();
            ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
            // Builds three aligned lists: options2Items.get(i) holds the city titles of province
            // i, and options3Items.get(i).get(k) holds the district titles of city k in province
            // i.
            for (int j1 = 0; j1 < list.size(); j1++) {
                options1Items.add(list.get(j1).getTitle());
                ArrayList<String> options2Child = new ArrayList<>();
                ArrayList<ArrayList<String>> area2Child = new ArrayList<>();
                for (int k = 0; k < list.get(j1).getChild().size(); k++) {
                    options2Child.add(list.get(j1).getChild().get(k).getTitle());
                    ArrayList<String> area3Child = new ArrayList<>();
                    // A city without a third level still adds an empty list, so city indices stay
                    // aligned with options3Items.
                    if (list.get(j1).getChild().get(k).getChild() != null) {
                        for (int l = 0; l < list.get(j1).getChild().get(k).getChild().size(); l++) {
                            area3Child.add(list.get(j1).getChild().get(k).getChild().get(l).getTitle());
                        }
                    }
                    area2Child.add(area3Child);
                }
                options2Items.add(options2Child);
                options3Items.add(area2Child);
            }
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int option3, View v) {
                    String province = list.get(options1).getTitle();
                    String city = list.get(options1).getChild().get(options2).getTitle();
                    // option3 is -1 when the chosen city has no districts. For a selection (0, 2,
                    // -1) the district and districtId are empty, and the address text ends with a
                    // trailing space.
                    String district = (option3 == -1) ? "" : list.get(options1).getChild().get(options2).getChild().get(option3).getTitle();
                    //返回的分别是三个级别的选中位置
                    provinceId = list.get(options1).getId();
                    cityId = list.get(options1).getChild().get(options2).getId();
                    districtId = (option3 == -1) ? "" : list.get(options1).getChild().get(options2).getChild().get(option3).getId();
                    mTvAddress.setText(province + " " + city + " " + district);
                }
            })
                    .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubCalSize(15).setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                    .setContentTextSize(14).isDialog(false).build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            // The picker is built on every call but shown only when isShow is true, which keeps
            // the startup prefetch invisible.
            if (isShow) {
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initCameraPopWindow() {
        // In each popup, ok() is the camera path and no() the gallery path. Each asks for a
        // permission and, if already granted, continues immediately in onSuccess.
        cameraPopupWindow1 = ApprovePopupUtils.getCameraPopupWindow(this, "拍照", "从手机相册选择", 0, new ApprovePopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                // Request code 96 must match the branch in onRequestPermissionsResult, which
                // repeats this onSuccess when the user grants from the system dialog.
                PermissionUtils.requstActivityCaramer(CompanyApproveActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // The capture path is SDPATH2 plus "/" plus the current milliseconds plus
                        // ".jpg"; the folder is created first because the camera writes straight
                        // into this path.
                        mFilePath = FileUtils.SDPATH2;
                        // 创建文件夹
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();// 创建文件夹
                        }
                        // 文件名称
                        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        // The capture result arrives in onActivityResult under TAKE_PICTURE.
                        photo();
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }

            @Override
            public void no() {
                // Request code 97 routes a delayed storage grant to the matching branch of
                // onRequestPermissionsResult.
                PermissionUtils.requstAcivityStorage(CompanyApproveActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        mFilePath = FileUtils.SDPATH2;
                        // 创建文件夹
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();// 创建文件夹
                        }
                        // 文件名称
                        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        // The picker result returns under PHOTO_ZOOM, where mFilePath is replaced
                        // by the picked file's path, so the path built above is not used for the
                        // file itself.
                        Intent intent = new Intent(CompanyApproveActivity.this, TestPicActivity.class);
                        intent.putExtra("isSingle", true);
                        startActivityForResult(intent, PHOTO_ZOOM);
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }
        });

        // Identical to the first popup apart from index 1; which slot the image fills is decided
        // by type, set in onViewClicked.
        cameraPopupWindow2 = ApprovePopupUtils.getCameraPopupWindow(this, "拍照", "从手机相册选择", 1, new ApprovePopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                PermissionUtils.requstActivityCaramer(CompanyApproveActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        mFilePath = FileUtils.SDPATH2;
                        // 创建文件夹
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();// 创建文件夹
                        }
                        // 文件名称
                        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        photo();
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }

            @Override
            public void no() {
                PermissionUtils.requstAcivityStorage(CompanyApproveActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        mFilePath = FileUtils.SDPATH2;
                        // 创建文件夹
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();// 创建文件夹
                        }
                        // 文件名称
                        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        Intent intent = new Intent(CompanyApproveActivity.this, TestPicActivity.class);
                        intent.putExtra("isSingle", true);
                        startActivityForResult(intent, PHOTO_ZOOM);
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }
        });
        // Identical again with index 2; changes to the capture flow must be made in all three
        // popups and in onRequestPermissionsResult.
        cameraPopupWindow3 = ApprovePopupUtils.getCameraPopupWindow(this, "拍照", "从手机相册选择", 2, new ApprovePopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                PermissionUtils.requstActivityCaramer(CompanyApproveActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        mFilePath = FileUtils.SDPATH2;
                        // 创建文件夹
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();// 创建文件夹
                        }
                        // 文件名称
                        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        photo();
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }

            @Override
            public void no() {
                PermissionUtils.requstAcivityStorage(CompanyApproveActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        mFilePath = FileUtils.SDPATH2;
                        // 创建文件夹
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();// 创建文件夹
                        }
                        // 文件名称
                        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        Intent intent = new Intent(CompanyApproveActivity.this, TestPicActivity.class);
                        intent.putExtra("isSingle", true);
                        startActivityForResult(intent, PHOTO_ZOOM);
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }
        });
    }

    /**
     * Uploads one compressed image as multipart field "imgFile" and, on success, records the
     * returned URL in the slot chosen by type.
     */
    private void uploadPics(String uri, String fileName) {
        File file = new File(uri);
        // A missing file ends the chain quietly: the progress dialog is hidden and nothing is
        // toasted.
        if (!file.exists()) {
            CustomProgress.hideProgress();
            return;
        }
        OkHttpUtils.post()
                .url("https://www.app-host.example/kindeditor/php/uploadApi.php?mode=1")
                .tag(this)
                .addFile("imgFile", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("===============", e.getMessage());
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("===============", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The server's errmsg is shown for every parsed response; only errno
                            // "0" counts as success.
                            showToast(obj.getString("errmsg"));
                            if ("0".equals(obj.getString("errno"))) {
                                // Success shows bm in the slot and hides its overlay; the final
                                // branch covers "2" and any other value of type, including null.
                                if ("0".equals(type)) {
                                    mImgUrl_Yingye = obj.getString("url");
                                    mImgBusinesslicense.setImageBitmap(bm);
                                    mRlyBusinesslicense.setVisibility(View.INVISIBLE);
                                } else if ("1".equals(type)) {
                                    mImgUrl_Positive = obj.getString("url");
                                    mImgPositive.setImageBitmap(bm);
                                    mLlyPositive.setVisibility(View.INVISIBLE);
                                } else {
                                    mImgUrl_Reverse = obj.getString("url");
                                    mImgReverse.setImageBitmap(bm);
                                    mLlyReverse.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e("==============", e.toString());
                        }
                    }
                });
    }


    //拍照
    public void photo() {
        // 调用照相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //mFilePath 此处的文件夹必须手动新建,可以是在外部存储空间上的。
        Uri photoUri = Uri.fromFile(new File(mFilePath));// 传递路径
        // The camera writes the full image to mFilePath, so the result intent's data is not read;
        // TAKE_PICTURE then crops that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);// 更改系统默认存储路径
        startActivityForResult(intent, TAKE_PICTURE);
    }

    public void photoZoom(Uri uri) {
        // Sends the picked or captured image to a crop activity through the extras below, writing
        // the result to a new file under SDPATH3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // aspectX aspectY 是宽高的比例
        if (TextUtils.equals("0", type)) {
            intent.putExtra("aspectX", 21);
            intent.putExtra("aspectY", 30);
        } else {
            intent.putExtra("aspectX", 158);
            intent.putExtra("aspectY", 100);
        }
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 809);
        intent.putExtra("outputY", 512);

        // With no data returned inline, the cropped image must be read from the EXTRA_OUTPUT file,
        // which is why portraitPath is kept and saved across recreation.
        intent.putExtra("return-data", false); // 设置为不返回数据
        intent.putExtra("noFaceDetection", true); // 去除人脸识别的功能
        intent.putExtra("scaleUpIfNeeded", true); // 需要时放大图片
        // portraitPath becomes SDPATH3 plus "/" plus the current milliseconds plus ".jpg". The
        // file is created empty before the crop starts, so the output URI points at an existing
        // file.
        portraitPath = FileUtils.SDPATH3;
        // 创建文件夹
        File file = new File(portraitPath);
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        // 文件名称
        portraitPath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";

        File outFile = new File(portraitPath);
        try {
            outFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri outputFile = Uri.fromFile(outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFile);
        startActivityForResult(intent, PHOTO_RESULT);
    }

    /**
     * Writes a bitmap as PNG to path after creating the file. The quality value is ignored for
     * PNG, a FileNotFoundException is only logged, and other IOExceptions reach the caller.
     */
    public void saveMyBitmap(String path, Bitmap mBitmap) throws IOException {
        File f = new File(path);
        f.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            LogUtils.i("错误", e.toString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreate, so capture state survives recreation while another
        // app is on top.
        outState.putString("mFilePath", mFilePath);
        outState.putString("portraitPath", portraitPath);
        outState.putString("type", type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            /*获取相册数据*/
            case PHOTO_ZOOM:
                // A gallery pick counts only with result code 23 and non-null data; the file path
                // comes from the "uri" extra and goes straight to cropping.
                if (resultCode == 23) {
                    if (data != null) {
                        mFilePath = data.getExtras().getString("uri");
                        File picture = new File(data.getExtras().getString("uri"));
                        photoZoom(Uri.fromFile(picture));
                    }
                }
                break;
            /*获取系统的照相机数据*/
            case TAKE_PICTURE:
                // Camera success is signalled only by RESULT_OK; the image is read from mFilePath,
                // which may have been restored in onCreate.
                if (resultCode == RESULT_OK) {
                    File picture = new File(mFilePath);
                    photoZoom(Uri.fromFile(picture));
                }
                break;
            case PHOTO_RESULT:
                if (resultCode == RESULT_OK) {
                    Uri outputFile = Uri.fromFile(new File(portraitPath));
                    if (outputFile != null) {
                        // A successful crop hands portraitPath to yasuo, which compresses it and
                        // starts the upload.
                        yasuo(portraitPath);
                    }
                }
                break;
        }
    }

    /**
     * Recompresses the cropped file through FileUtils and uploads the result, deriving the upload
     * name from the cropped file's name.
     */
    private void yasuo(String portraitPath) {
        String newStr = "";
        if (!TextUtils.isEmpty(portraitPath)) {
            try {
                // bm keeps this bitmap so uploadPics can display it once the server accepts the
                // file.
                bm = FileUtils.revitionImageSize(portraitPath);
                // Takes the base name between the last '/' and the last '.', so "/dir/abc.jpg"
                // gives "abc"; a path without a dot keeps everything after the last '/'.
                if (portraitPath.lastIndexOf(".") != -1) {
                    newStr = portraitPath.substring(portraitPath.lastIndexOf("/") + 1, portraitPath.lastIndexOf("."));
                } else {
                    newStr = portraitPath.substring(portraitPath.lastIndexOf("/") + 1);
                }
                FileUtils.saveBitmap(bm, "" + newStr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Uploads SDPATH plus the base name plus ".jpg". This runs even after an IOException or
        // with an empty path, and uploadPics then returns early if no such file exists.
        uploadPics(FileUtils.SDPATH + newStr + ".jpg", newStr + ".jpg");
    }


    /**
     * 读取uri所在的图片
     *
     * @param uri 图片对应的Uri
     * @return 读取uri所在的图片
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        // Returns null when the URI cannot be opened; BitmapFactory.decodeStream also yields null
        // for data it cannot decode.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory
                    .decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 96 and 97 match the popup requests. On a grant, each onSuccess repeats the popup's
        // steps so the capture or pick continues after the system dialog.
        if (96 == requestCode) {
            PermissionUtils.perMissionCameraResult(this, 2, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    mFilePath = FileUtils.SDPATH2;
                    // 创建文件夹
                    File file = new File(mFilePath);
                    if (!file.exists()) {
                        file.mkdirs();// 创建文件夹
                    }
                    // 文件名称
                    mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    photo();
                }

                @Override
                public void onDilogCancal() {
                }
            });
        } else if (97 == requestCode) {
            PermissionUtils.perMissionStorageResult(this, 3, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    mFilePath = FileUtils.SDPATH2;
                    // 创建文件夹
                    File file = new File(mFilePath);
                    if (!file.exists()) {
                        file.mkdirs();// 创建文件夹
                    }
                    // 文件名称
                    mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    Intent intent = new Intent(CompanyApproveActivity.this, TestPicActivity.class);
                    intent.putExtra("isSingle", true);
                    startActivityForResult(intent, PHOTO_ZOOM);
                }

                @Override
                public void onDilogCancal() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request in this class is tagged with this activity, so cancelling the tag stops
        // callbacks from touching views after destruction.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onBackPressed() {
        // Launched with a type extra, back first starts MainActivity with the task cleared, and
        // the super call then finishes this screen as usual.
        if (!TextUtils.isEmpty(intentType)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
