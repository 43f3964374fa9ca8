/*
 * Runs the identity verification screen: it loads the user's profile and, based on the
 * verification status stored in shared preferences, either shows the submitted name, ID number and
 * card photos read-only or lets the user fill them in. In edit mode, tapping a card records the
 * side in type and opens a camera/album popup. After the matching permission, the photo passes
 * through camera or picker, a crop step, a resize and an upload, and the returned URL is stored
 * for that side. save() then checks the form and posts both URLs with status "10". mFilePath,
 * portraitPath and type carry this chain between activity results and are kept across recreation.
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
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.MyFragmentEventBus;
import com.zalbero.qmwj.bean.PersonalInfoBean;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.PhotoActivity;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.Validation;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.popup.PopupUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class PersonageApproveActivity extends BaseActivity {
    /**
     * Request code for the single-image album picker, not for cropping; its result path is handed
     * to photoZoom in onActivityResult.
     */
    public static final int PHOTO_ZOOM = 0; // 缩放
    /**
     * Request code for the camera capture, whose full-size output goes to mFilePath.
     */
    public static final int TAKE_PICTURE = 1;
    /**
     * Request code for the crop step, whose output file is portraitPath.
     */
    public static final int PHOTO_RESULT = 2;// 结果
    @BindView(R.id.title_bar)
    EaseTitleBar mTitleBar;
    @BindView(R.id.activity_personage_approve_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.activity_personal_approve_img_positive)
    ImageView mImgPositive;
    @BindView(R.id.activity_personal_approve_img_reverse)
    ImageView mImgReverse;
    @BindView(R.id.activity_personage_approve_et_name)
    EditText mEtName;
    @BindView(R.id.activity_personage_approve_et_IDnum)
    EditText mEtIDnum;
    @BindView(R.id.activity_personal_approve_btn)
    Button mBtn;
    @BindView(R.id.activity_personal_approve_ll_positive)
    LinearLayout mLlPositive;
    @BindView(R.id.activity_personal_approve_ll_reserve)
    LinearLayout mLlReserve;
    @BindView(R.id.activity_personage_approve_scroll)
    ScrollView mScrollView;
    @BindView(R.id.activity_personal_approve_cv_1)
    CardView mCv1;
    @BindView(R.id.activity_personal_approve_cv_2)
    CardView mCv2;
    @BindView(R.id.activity_personal_approve_tv_hint)
    TextView mTvHint;
    /**
     * Built once in onCreate and shared by both cards; which side it serves is decided by the
     * current value of type.
     */
    private PopupWindow cameraPopupWindow;
    /**
     * Crop output file, created in photoZoom and read when PHOTO_RESULT returns; saved in instance
     * state because only the path, not the image, comes back.
     */
    private String portraitPath;
    /**
     * Camera output path, or after the album picker the path it returned; it is the input to
     * photoZoom.
     */
    private String mFilePath;
    /**
     * Resized bitmap produced by yasuo; it is shown in the card's ImageView only after the upload
     * succeeds.
     */
    private Bitmap bm;
    /**
     * "0" routes the upload result to the front fields; any other value, in practice "1", routes
     * it to the back.
     */
    private String type;
    /**
     * Both hold the URL string returned by uploadPics, not a local path; save() refuses to submit
     * while either is empty.
     */
    private String mImg_positive; //身份证正面
    private String mImg_reserse; //身份证反面
    /**
     * Parsed in getUserInfo and null until the first successful response; the read-only card
     * clicks depend on it.
     */
    private PersonalInfoBean mPersonalInfoBean;
    /**
     * 0 to 3, mapped from the stored status string; 0 and 2 allow editing and uploads, 1 and 3
     * make the form read-only. It stays 0 until a response is handled.
     */
    private int authenticationType;
    /**
     * Wraps the scroll view so it can swap between the loading, error and data views.
     */
    private VaryViewHelper mHelper;


    public PersonageApproveActivity() {
        super();
        bm = null;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the layout is bound because the camera, picker or crop app may run while
        // this activity is recreated, and onActivityResult then needs these paths and the side.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
            portraitPath = savedInstanceState.getString("portraitPath");
            type = savedInstanceState.getString("type");
        }
        setContentView(R.layout.activity_personage_approve);
        ButterKnife.bind(this);
        mTitleBar.leftBack(this);
        mHelper = new VaryViewHelper(mScrollView);

        mTitleBar.setTitle("个人认证");
        mTvPhone.setText(MyApplication.getInstance().getBaseSharePreference().readUserPhone());
        initCameraPopWindow();
        // Passing -1 shows the loading view while the profile is fetched.
        getUserInfo(-1);
    }

    @OnClick({R.id.activity_personal_approve_cv_1, R.id.activity_personal_approve_cv_2, R.id.activity_personal_approve_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_personal_approve_cv_1:
                // Only the unverified (0) and rejected (2) states open the photo chooser; the
                // other states show the stored images.
                if ((authenticationType == 0 || authenticationType == 2)) {
                    // Marks the front side so the later upload result fills mImg_positive and
                    // mImgPositive.
                    type = "0";
                    hideInputMethod();
                    cameraPopupWindow.showAtLocation(mTitleBar, Gravity.CENTER, 0, 0);
                    PopupUtils.popBackground(this, cameraPopupWindow);
                } else {
                    // Read-only viewer receives both stored images as a JSON array; ID 0 picks the
                    // front as the starting image, and canDelet false disables removal.
                    Intent intent = new Intent(PersonageApproveActivity.this, PhotoActivity.class);
                    JSONArray jsonArray = new JSONArray();
                    intent.putExtra("ID", 0);
                    intent.putExtra("canDelet", false);
                    jsonArray.put("https://www.approve-app.example/" + mPersonalInfoBean.getCardnumimgurl1());
                    jsonArray.put("https://www.approve-app.example/" + mPersonalInfoBean.getCardnumimgurl2());
                    intent.putExtra("drr", jsonArray.toString());
                    startActivity(intent);
                }
                break;
            case R.id.activity_personal_approve_cv_2:
                if ((authenticationType == 0 || authenticationType == 2)) {
                    type = "1";
                    hideInputMethod();
                    cameraPopupWindow.showAtLocation(mTitleBar, Gravity.CENTER, 0, 0);
                    PopupUtils.popBackground(this, cameraPopupWindow);
                } else {
                    Intent intent = new Intent(PersonageApproveActivity.this, PhotoActivity.class);
                    JSONArray jsonArray = new JSONArray();
                    // Same viewer, starting at index 1, the back image.
                    intent.putExtra("ID", 1);
                    intent.putExtra("canDelet", false);
                    jsonArray.put("https://www.approve-app.example/" + mPersonalInfoBean.getCardnumimgurl1());
                    jsonArray.put("https://www.approve-app.example/" + mPersonalInfoBean.getCardnumimgurl2());
                    intent.putExtra("drr", jsonArray.toString());
                    startActivity(intent);
                }
                break;
            case R.id.activity_personal_approve_btn:
                save();
                break;
        }
    }

    /**
     * Only -1 triggers the loading view; every shown call, including the retries from the error
     * view, passes -1.
     */
    private void getUserInfo(final int isFisrst) {
        if (isFisrst == -1) {
            mHelper.showLoadingView();
        }
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url("https://www.approve-app.example/index.php?m=api.userInfo").tag(this);
        builder.params(S_RequestParams.getUserIdParams()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showToast("网络不给力");
                // The error view's retry runs the same fetch again.
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUserInfo(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Status "1" means success; any other status still reveals the form with the
                    // server message, leaving authenticationType at its current value.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        mHelper.showDataView();
                        mPersonalInfoBean = FastJsonUtils.parseObject(obj.getString("data"), PersonalInfoBean.class);

                        // The status comes from shared preferences, not from this response; a
                        // value outside the four cases leaves authenticationType unchanged.
                        switch (MyApplication.getInstance().getBaseSharePreference().readAuthentication()) {
                            case "0": //未认证
                                authenticationType = 0;
                                break;
                            case "10": //审核中
                                authenticationType = 1;
                                break;
                            case "20": //审核未通过
                                authenticationType = 2;
                                break;
                            case "30": //审核通过
                                authenticationType = 3;
                                // Only the verified state fetches and shows the support phone
                                // hint.
                                initTel();
                                break;
                        }

                        // Read-only mode: fill both fields and images from the profile, hide the
                        // upload prompts over the images, disable editing and remove the submit
                        // button.
                        if (authenticationType == 1 || authenticationType == 3) {
                            mEtName.setText(mPersonalInfoBean.getName());
                            mEtIDnum.setText(mPersonalInfoBean.getCardnum());
                            Glide.with(PersonageApproveActivity.this)
                                    .load("https://www.approve-app.example/" + mPersonalInfoBean.getCardnumimgurl1())
                                    .placeholder(R.drawable.placehold_icon)
                                    .into(mImgPositive);
                            Glide.with(PersonageApproveActivity.this)
                                    .load("https://www.approve-app.example/" + mPersonalInfoBean.getCardnumimgurl2())
                                    .placeholder(R.drawable.placehold_icon)
                                    .into(mImgReverse);
                            mLlReserve.setVisibility(View.INVISIBLE);
                            mLlPositive.setVisibility(View.INVISIBLE);
                            mEtName.setEnabled(false);
                            mEtIDnum.setEnabled(false);
                            mBtn.setClickable(false);
                            mBtn.setVisibility(View.GONE);
                        } else {
                            // Editable states get the submit button back in case an earlier load
                            // hid it.
                            mBtn.setVisibility(View.VISIBLE);
                            mBtn.setClickable(true);
                        }
                    } else {
                        mHelper.showDataView();
                        showToast(obj.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response is treated like a network error and offers the same
                    // retry.
                    mHelper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getUserInfo(-1);
                        }
                    });
                }
            }
        });

    }

    /**
     * Fetches the site configuration, puts its support phone number into the hint text, highlights
     * the number and makes the hint open the dialer; network errors are ignored silently.
     */
    public void initTel() {
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用");
            return;
        }
        OkHttpUtils.post().url("https://www.approve-app.example/index.php?m=api.siteconfig").tag(this).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if ("1".equals(obj.getString("status"))) {
                                final String tel = obj.getJSONObject("data").getString("kefutel");
                                String str = getResources().getString(R.string.approve_commen) + tel + " " + getResources().getString(R.string.approve_commen2);
                                SpannableString ss = new SpannableString(str);
                                // Finds the first digit; the loop below finds the last one, and
                                // the span covers everything between. Example: for "Call 400-12
                                // now" start_index is 5 and end_index is 10, so characters 5
                                // through 10 are styled.
                                int start_index = -1;
                                int i1;
                                for (i1 = 0; i1 < str.length(); i1++) {
                                    if (Character.isDigit(str.charAt(i1))) {
                                        start_index = i1;
                                        break;
                                    }
                                }
                                int end_index = -1;
                                for (i1 = str.length() - 1; i1 >= 0; i1--) {
                                    if (Character.isDigit(str.charAt(i1))) {
                                        end_index = i1;
                                        break;
                                    }
                                }
                                // With no digit anywhere the styled text is never set, yet the
                                // hint still becomes clickable and visible below.
                                if (start_index != -1 && end_index != -1) {
                                    ss.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.text_blue_00bcd4)), start_index, end_index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // The true flag makes 17 a dip size rather than pixels.
                                    ss.setSpan(new AbsoluteSizeSpan(17, true), start_index, end_index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mTvHint.setText(ss);
                                }

                                mTvHint.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in; it places no call and needs no call permission.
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
     * Checks run in order, network, name, ID number, its format via Validation.IDCardValidate,
     * then both uploaded URLs; the first failure shows a toast and stops.
     */
    private void save() {
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用");
            return;
        }
        String name = mEtName.getText().toString().trim();
        String IDnum = mEtIDnum.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(IDnum)) {
            showToast("请输入身份证号");
            return;
        }
        if (!(Validation.IDCardValidate(IDnum))) {
            showToast("身份证号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(mImg_positive)) {
            showToast("请上传身份证正面");
            return;
        }
        if (TextUtils.isEmpty(mImg_reserse)) {
            showToast("请上传身份证反面");
            return;
        }
        // LinkedHashMap keeps the form fields in insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("name", name);
        params.put("cardnum", IDnum);
        params.put("cardnum", IDnum);
        params.put("cardnumimgurl1", mImg_positive);
        params.put("cardnumimgurl2", mImg_reserse);
        params.put("authentication", "10"); //审核中
        // The progress dialog shown here is hidden on every callback path, error, response or
        // parse failure.
        CustomProgress.show(this, "提交中...", true, null);
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url("https://www.approve-app.example/index.php?m=api.userUpdateInfo").tag(this);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showToast("网络不给力");
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The server message is shown whatever the status; only status "1" notifies
                    // the personal center and closes the screen.
                    showToast(obj.getString("msg"));
                    CustomProgress.hideProgress();
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        //通知个人中心更新数据
                        EventBus.getDefault().post(new MyFragmentEventBus(false));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomProgress.hideProgress();
                }
            }
        });
    }

    private void initCameraPopWindow() {
        // The first option (ok) leads to the camera and the second (no) to the album. Request
        // codes 96 and 97 must match the checks in onRequestPermissionsResult, which repeats the
        // same success steps when permission is granted through the system dialog.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(this, "拍照", "从手机相册选择", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                PermissionUtils.requstActivityCaramer(PersonageApproveActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // Ensures the folder exists, then appends a millisecond timestamp, giving
                        // a path such as SDPATH2 + "/<millis>.jpg" for the camera to write into.
                        mFilePath = FileUtils.SDPATH2;
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        photo();
                    }

                    @Override
                    public void onDilogCancal() {

                    }
                });
            }

            @Override
            public void no() {
                PermissionUtils.requstAcivityStorage(PersonageApproveActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // The album flow prepares a path too, but onActivityResult replaces
                        // mFilePath with the path the picker returns.
                        mFilePath = FileUtils.SDPATH2;
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        Intent intent = new Intent(PersonageApproveActivity.this, TestPicActivity.class);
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


    // 上传照片
    private void uploadPics(String uri, String fileName) {
        // If the resized file is missing, the progress dialog is hidden and nothing is uploaded or
        // stored.
        File f = new File(uri);
        if (!f.exists()) {
            CustomProgress.hideProgress();
            return;
        } else {
            // Sent as a multipart form with the image under the imgFile field.
            OkHttpUtils.post().url("https://www.approve-app.example/kindeditor/php/uploadApi.php?mode=1").tag(this).addFile("imgFile", fileName, f).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtils.e("===============", e.getMessage());
                    CustomProgress.hideProgress();
                }

                @Override
                public void onResponse(String response, int i) {
                    LogUtils.e("===============", response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        // errno "0" means success; type picks the side, and the bitmap prepared in
                        // yasuo is shown with the upload prompt hidden.
                        if ("0".equals(obj.getString("errno"))) {
                            if ("0".equals(type)) {
                                mImg_positive = obj.getString("url");
                                mImgPositive.setImageBitmap(bm);
                                mLlPositive.setVisibility(View.INVISIBLE);
                            } else {
                                mImg_reserse = obj.getString("url");
                                mImgReverse.setImageBitmap(bm);
                                mLlReserve.setVisibility(View.INVISIBLE);
                            }


                        } else {
                            showToast(obj.getString("errmsg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("==============", e.toString());
                    }
                }
            });
        }
    }

    // 拍照
    public void photo() {
        // EXTRA_OUTPUT makes the camera write the full-size image to mFilePath; the result carries
        // no path, which is why mFilePath lives in a field and in saved state.
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent1, TAKE_PICTURE);
    }

    // 裁剪图片
    public void photoZoom(Uri uri) {
        // Crop settings keep a 158:100 aspect and an 809 x 512 output, whose ratio 809/512 ≈ 1.58
        // matches that aspect; return-data false means the result comes back through the output
        // file, not the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 158);
        intent.putExtra("aspectY", 100);
        intent.putExtra("outputX", 809);
        intent.putExtra("outputY", 512);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Creates the folder and an empty timestamped file before launching so the crop app has a
        // target; a failure to create it is only printed.
        portraitPath = FileUtils.SDPATH3;
        File file = new File(portraitPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // 图片加后辍
        portraitPath = FileUtils.SDPATH3 + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File f = new File(portraitPath);
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 输出路径
        intent.putExtra("output", Uri.fromFile(f));

        startActivityForResult(intent, PHOTO_RESULT);
    }

    /**
     * 将位图以PNG格式保存到指定路径
     */
    public void saveMyBitmap(String path, Bitmap mBitmap)
            throws IOException {
        // Writes the bitmap as PNG, where the quality 100 has no effect since PNG is lossless. A
        // missing file is only logged, while an IOException from createNewFile reaches the caller.
        File f = new File(path);
        f.createNewFile();
        try {
            FileOutputStream fOut = new FileOutputStream(f);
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
        // These three values let the capture, crop and upload chain resume after recreation.
        outState.putString("mFilePath", mFilePath);
        outState.putString("portraitPath", portraitPath);
        outState.putString("type", type);
    }

    // 拍照后返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_ZOOM:
                // The picker reports success with result code 23 and the chosen file path under
                // "uri"; that path is then cropped.
                if (resultCode == 23) {
                    if (data != null) {
                        mFilePath = data.getExtras().getString("uri");
                        File picture = new File(data.getExtras().getString("uri"));
                        photoZoom(Uri.fromFile(picture));
                    }
                }
                break;
            case TAKE_PICTURE:
                // -1 is Activity.RESULT_OK; a cancelled capture starts nothing.
                if (resultCode == -1) {
                    File picture = new File(mFilePath);
                    photoZoom(Uri.fromFile(picture));
                }
                break;
            case PHOTO_RESULT:
                if (resultCode == -1) {
                    // After a successful crop, the cropped file goes on to resizing and upload.
                    if (Uri.fromFile(new File(portraitPath)) != null) {
                        yasuo(portraitPath);
                    }
                }
                break;
        }
    }

    /**
     * Resizes the image through FileUtils.revitionImageSize and saves it under its base name.
     * Example: ".../1700.jpg" gives newStr "1700", so the upload reads FileUtils.SDPATH +
     * "1700.jpg". With an empty path, newStr stays "" and the upload is attempted on
     * FileUtils.SDPATH + ".jpg".
     */
    private void yasuo(String path) {
        String newStr = "";
        if (!TextUtils.isEmpty(path)) {
            try {
                bm = FileUtils.revitionImageSize(path);
                if (path.lastIndexOf(".") != -1) {
                    newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                } else {
                    newStr = path.substring(path.lastIndexOf("/") + 1);
                }
                FileUtils.saveBitmap(bm, "" + newStr);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        uploadPics(FileUtils.SDPATH + newStr + ".jpg", newStr + ".jpg");
    }


    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            // Opens the URI through the content resolver; if it cannot be opened the result is
            // null.
            bitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 96 and 97 are the request codes used in initCameraPopWindow; on success each branch
        // repeats that flow's steps for the camera or the album.
        if (96 == requestCode) {
            PermissionUtils.perMissionCameraResult(this, 2, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    mFilePath = FileUtils.SDPATH2;
                    File file = new File(mFilePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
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
                    File file = new File(mFilePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    Intent intent = new Intent(PersonageApproveActivity.this, TestPicActivity.class);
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
        // Cancels every request tagged with this activity, so their callbacks do not touch views
        // after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
