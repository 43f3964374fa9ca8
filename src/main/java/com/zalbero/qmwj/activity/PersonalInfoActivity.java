/*
 * Lets the signed-in user view and edit their profile: nickname, sex, region and portrait.
 * onCreate silently prefetches the region tree and loads the profile. Every edit ends in update(),
 * which posts only the changed field or the three region ids, and on success refreshes local
 * preferences and posts a MyFragmentEventBus event. The portrait moves through a chain of activity
 * results: camera or picker, then the crop intent, then resize and upload in toService, whose
 * returned url is passed to update. mFilePath and portraitPath carry state between those steps,
 * and all requests are tagged with the activity so onDestroy can cancel them.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.MyFragmentEventBus;
import com.zalbero.qmwj.bean.adressbean.CityModel;
import com.zalbero.qmwj.bean.adressbean.DistrictModel;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.popup.PopupUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CircleImageView;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoActivity extends BaseActivity{

    @BindView(R.id.activity_personal_info_circleImageView)
    CircleImageView civ_portrait;
    @BindView(R.id.activity_personal_info_linearLayout_portrait)
    LinearLayout ll_portrai;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_me_ll_name)
    LinearLayout mLlName;
    @BindView(R.id.activity_me_ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.activity_me_ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.activity_me_ll_addressmanage)
    LinearLayout mLlAddressmanage;
    @BindView(R.id.activity_personal_info_scrollView)
    ScrollView mScrollView;
    @BindView(R.id.activity_personalinfo_tv_name)
    TextView mTvName;
    @BindView(R.id.activity_personalinfo_tv_sex)
    TextView mTvSex;
    @BindView(R.id.activity_personalinfo_tv_address)
    TextView mTvAddress;

    private PopupWindow sexPopupWindow;
    private VaryViewHelper mHelper;
    /**
     * Request codes routed through onActivityResult. PHOTO_ZOOM is the gallery picker result, not
     * the crop step; the crop step returns under PHOTO_RESULT.
     */
    public static final int PHOTO_ZOOM = 0;
    public static final int TAKE_PICTURE = 1;
    public static final int PHOTO_RESULT = 2;
    public static final int NAME_REQUESTCODE = 3;
    private  PopupWindow cameraPopupWindow;
    private Intent intent;
    /**
     * File the crop activity writes into. It is set in photoZoom and read back when PHOTO_RESULT
     * arrives, so it must survive recreation.
     */
    private String portraitPath;
    /**
     * Server url of the uploaded portrait. toService sets it before calling update, and update's
     * success branch reads this field again to save the user picture.
     */
    private String headImg_net;
    /**
     * Built by getList each time region data is parsed; shown only when the caller asked for it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Province tree the picker's indexes point into; onOptionsSelect resolves names and ids from
     * this same list.
     */
    private List<ProvinceModel> list = new ArrayList<>();
    /**
     * Ids of the last picked region, sent by update when single is false. districtId is empty when
     * the chosen city had no districts.
     */
    private String provinceId="";
    private String cityId="";
    private String districtId="";

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the paths the camera and crop results depend on, because the activity can be
        // recreated while the external app is in front; without them onActivityResult would build
        // a File from null.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
            portraitPath = savedInstanceState.getString("portraitPath");
        }
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        titleBar.setTitle("个人信息");
        titleBar.leftBack(this);
        mHelper =new VaryViewHelper(mScrollView);
        initCameraPopWindow();
        initSexPopWindow();
        // Fetches and caches the region tree with isShow false, so no progress, toast or picker
        // appears on entry.
        getData(false);
        // -1 selects the full-screen loading view.
        getUserInfo(-1);
    }

    private void getUserInfo(int isFirst) {
        // Only -1 shows the loading view; the retry handlers below also pass -1.
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }
        OkHttpUtils.post().url("https://www.app.example/index.php?m=api.userInfo")
                .tag(this)
                .params(S_RequestParams.getUserIdParams())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failures swap in the error view, whose click retries the whole load.
                mHelper.showErrorView(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        getUserInfo(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status "1" reveals the data view; any other status toasts the server
                    // msg and leaves the current view state unchanged.
                    if (TextUtils.equals("1",obj.getString("status"))) {
                        JSONObject data = obj.getJSONObject("data");
                        mHelper.showDataView();
                        mTvName.setText(data.getString("nickname"));
                        mTvSex.setText(data.getString("sex"));
                        // The address line is filled only when a province is present; otherwise
                        // the layout's own text remains.
                        if(!TextUtils.isEmpty(data.getString("province"))){
                            mTvAddress.setText(data.getString("province")+" "+data.getString("city")+" "+
                                    data.getString("area"));
                        }
                        // headimgurl is a path relative to the server root, so it is appended to
                        // the base url; the placeholder covers loading and empty values.
                        Glide.with(PersonalInfoActivity.this)
                                .load("https://www.app.example/"+data.getString("headimgurl"))
                                .dontAnimate()
                                .placeholder(R.drawable.userheadimg)
                                .into(civ_portrait);
                        String authentication = data.getString("authentication");
                        if (TextUtils.equals("30",authentication)) {
                        } else {
                            if (TextUtils.equals("10",authentication)) {
                            } else {
                            }
                        }
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed or lacks a key is handled like a network
                    // failure, with the same retry.
                    mHelper.showErrorView(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            getUserInfo(-1);
                        }
                    });
                }
            }
        });
    }

    private void initSexPopWindow() {
        // The two-button popup builder is reused for sex: ok() is the first label, no() the
        // second. The text changes at once, before the server confirms.
        sexPopupWindow = PopupUtils.getCameraPopupWindow(this,"男","女",
                new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                mTvSex.setText("男");
                update(true,"sex","男",true);
            }

            @Override
            public void no() {
                mTvSex.setText("女");
                update(true,"sex","女",true);
            }
        });
    }

    private void initCameraPopWindow() {
        // ok() is the take-photo option and no() the album option; each asks for its permission
        // first.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(this, "拍照", "从手机相册选择",
                new PopupUtils.PopupLisenter() {
                    @Override
                    public void ok() {
                        // 96 is the request code that onRequestPermissionsResult matches when the
                        // permission has to be asked at runtime.
                        PermissionUtils.requstActivityCaramer(PersonalInfoActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
                            @Override
                            public void onSuccess() {
                                mFilePath = FileUtils.SDPATH2;
                                File file = new File(mFilePath);
                                if (!file.exists()) {// 目录不存在
                                    file.mkdirs();// 创建目录
                                }
                                // Timestamp names keep each capture unique, e.g. SDPATH2 +
                                // "/1234567890123.jpg".
                                mFilePath = mFilePath + "/" + String.valueOf(System
                                        .currentTimeMillis()) + ".jpg";
                                photo();
                            }

                            @Override
                            public void onDilogCancal() {

                            }
                        });
                    }
                    @Override
                    public void no() {
                        PermissionUtils.requstAcivityStorage(PersonalInfoActivity.this, 97,
                                new PermissionUtils.OnRequestCarmerCall() {
                            @Override
                            public void onSuccess() {
                                // The picker runs in single-selection mode and reports its path
                                // under PHOTO_ZOOM with result code 23.
                                Intent intent = new Intent(PersonalInfoActivity.this, TestPicActivity.class);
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

    @OnClick({R.id.activity_personal_info_linearLayout_portrait, R.id.activity_me_ll_name,
            R.id.activity_me_ll_sex, R.id.activity_me_ll_addressmanage, R.id.activity_me_ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_personal_info_linearLayout_portrait:
                // Both popups are anchored to the title bar and centered; popBackground is applied
                // after showing.
                cameraPopupWindow.showAtLocation(titleBar, Gravity.CENTER,0,0);
                PopupUtils.popBackground(this, cameraPopupWindow);
                break;
            case R.id.activity_me_ll_name:
                Intent intent = new Intent();
                intent.setClass(this,EditInfoActivity.class);
                intent.putExtra("name","昵称");
                // Passes the current nickname as initial text; EditInfoActivity returns the edited
                // value as "content" under NAME_REQUESTCODE.
                intent.putExtra("content",mTvName.getText().toString());
                startActivityForResult(intent,NAME_REQUESTCODE);
                break;
            case R.id.activity_me_ll_sex:
                sexPopupWindow.showAtLocation(titleBar,Gravity.CENTER,0,0);
                PopupUtils.popBackground(this,sexPopupWindow);
                break;
            case R.id.activity_me_ll_addressmanage:
                startActivity(AddressManageActivity.class);
                break;
            case R.id.activity_me_ll_address:
                // Uses the region JSON cached by getData when present and opens the picker right
                // away; otherwise it downloads first and opens the picker after loading.
                if (!"".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
                    getList(MyApplication.getInstance().getBaseSharePreference().readRegion(),true);
                } else {
                    getData(true);
                }
                break;
        }
    }
    /**
     * Uploads the file as multipart field imgFile, named by its last path segment:
     * ".../1234567890123.jpg" is sent as "1234567890123.jpg". A missing file only hides the
     * caller's progress dialog. On errno "0" the url goes to update with isShow false, so the
     * dialog opened in onActivityResult stays up until update hides it; every other outcome hides
     * it here.
     */
    public void toService(String uri) {
        File f = new File((uri));
        if (!f.exists()) {
            CustomProgress.hideProgress();
        } else {
            OkHttpUtils.post().url("https://www.app.example/kindeditor/php/uploadApi.php?mode=1")
                    .tag(this)
                    .addFile("imgFile", uri.substring(uri.lastIndexOf("/") + 1), f)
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
                                if ("0".equals(obj.getString("errno"))) {
                                    headImg_net = obj.getString("url");
                                    update(true,"headimgurl",headImg_net,false);
                                } else {
                                    CustomProgress.hideProgress();
                                    showToast(obj.getString("errmsg"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e("==============", e.toString());
                                CustomProgress.hideProgress();
                            }
                        }
                    });
        }
    }
    /**
     * Photo being processed: the camera output file, or the image path returned by the gallery
     * picker. It is saved across recreation.
     */
    private String mFilePath;

    /**
     * mFilePath must already hold the target path. With EXTRA_OUTPUT the camera writes the full
     * image to that file, so the TAKE_PICTURE branch reads the file rather than the result intent.
     */
    public void photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    //裁剪
    public void photoZoom(Uri uri) {
        // Requests a 1:1 crop scaled to 512x512. The output goes to a new timestamped file under
        // SDPATH3 rather than into the result intent, and the file is created in advance so the
        // crop target exists. The result comes back as PHOTO_RESULT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        //设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片宽高
        intent.putExtra("outputX", 512);
        intent.putExtra("outputY", 512);

        intent.putExtra("return-data", false);//若为false则表示不返回数据
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        portraitPath = FileUtils.SDPATH3;
        File file = new File(portraitPath);
        if (!file.exists()) {// 目录不存在
            file.mkdirs();// 创建目录
        }
        portraitPath =FileUtils.SDPATH3 + "/" + String.valueOf(System
                .currentTimeMillis()) + ".jpg";
        File f = new File(portraitPath);
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imgUri = Uri.fromFile(f);//获取到文件的Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, PHOTO_RESULT);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Matches the keys read in onCreate.
        outState.putString("mFilePath", mFilePath);
        outState.putString("portraitPath", portraitPath);
    }

    //处理结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_ZOOM:// 相册选择图片
                // The picker reports success with result code 23 and puts the chosen file path in
                // the "uri" extra.
                if (resultCode == 23 && data != null) {
                    mFilePath = data.getExtras().getString("uri");
                    File picture = new File(data.getExtras().getString("uri"));
                    photoZoom(Uri.fromFile(picture));
                }
                break;
            case TAKE_PICTURE:// 系统相机
                // The captured image is already in the file at mFilePath, so it is passed straight
                // to the crop step.
                if (resultCode == RESULT_OK) {
                    File picture = new File(mFilePath);
                    photoZoom(Uri.fromFile(picture));
                }
                break;
            case PHOTO_RESULT://裁剪完成
                if(resultCode ==RESULT_OK  && Uri.fromFile(new File(portraitPath)) != null){
                    // Shows the cropped local file at once, before the upload completes.
                    Glide.with(this)
                            .load(portraitPath)
                            .dontAnimate()
                            .placeholder(R.drawable.userheadimg)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .error(R.drawable.userheadimg)
                            .into(civ_portrait);
                    try {
                        // Shrinks the cropped image and saves it under its base name. For
                        // portraitPath ".../1234567890123.jpg" the name passed is "1234567890123".
                        Bitmap bitmap = FileUtils.revitionImageSize(portraitPath);
                        FileUtils.saveBitmap(bitmap, portraitPath.substring(portraitPath.lastIndexOf("/") + 1, portraitPath.lastIndexOf(".")));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The dialog opened here is hidden either in toService's failure paths or in
                    // update's response handlers.
                    CustomProgress.show(this,"上传中...",true,null);
                    // The upload path is FileUtils.SDPATH plus the same base name plus ".jpg",
                    // e.g. SDPATH + "1234567890123.jpg", so it depends on where saveBitmap writes
                    // that name.
                    toService(FileUtils.SDPATH+portraitPath.substring(portraitPath.lastIndexOf("/") + 1, portraitPath.lastIndexOf("."))+".jpg");
                }
                break;
            case NAME_REQUESTCODE:
                if (resultCode == RESULT_OK) {
                    // The nickname is shown locally before update confirms it.
                    String content = data.getStringExtra("content");
                    mTvName.setText(content);
                    update(true,"nickname",content,true);
                }
                break;
        }
    }

    /**
     * Posts profile changes for the stored user id. With single true only key=value is sent, and
     * headimgurl is also sent as companylogo when BaseMethod.isPersonal() is false. With single
     * false, key and value are ignored and the three region ids are sent. isShow only decides
     * whether a new progress dialog opens; both response paths hide the dialog, which also closes
     * one left open by the upload. When offline, only a toast is shown.
     */
    private void update(boolean single,String key,String value,boolean isShow) {
        if (!NetUtils.isConnected(this)) {
            showToast("网络不可用");
        } else {
            if (isShow) {
                CustomProgress.show(this,"更新中..",true,null);
            }
            // LinkedHashMap keeps the insertion order, so id is always the first parameter.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("id", MyApplication.getInstance().getBaseSharePreference().readUserId());
            if (single) {
                if (TextUtils.equals("headimgurl",key) && !BaseMethod.isPersonal()) {
                    params.put("companylogo", value);
                }
                params.put(key, value);
            } else {
                params.put("province", provinceId);
                params.put("city", cityId);
                params.put("area", districtId);
            }
            OkHttpUtils.post().url("https://www.app.example/index.php?m=api.userUpdateInfo")
                    .tag(this)
                    .params(params)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CustomProgress.hideProgress();
                    showToast("网络不给力");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // The server msg is toasted whatever the status.
                        showToast(obj.getString("msg"));
                        CustomProgress.hideProgress();
                        // On success the local cache is synced. A nickname is saved to
                        // preferences; a portrait is saved from headImg_net, the same value
                        // toService passed in. The chat avatar keyed by the user's phone gets the
                        // full image url, and the event tells other screens to refresh.
                        if(TextUtils.equals("1",obj.getString("status"))){
                            if(TextUtils.equals("nickname",key)){
                                MyApplication.getInstance().getBaseSharePreference().saveNickName(value);
                                EventBus.getDefault().post(new MyFragmentEventBus(true));
                            }else if (TextUtils.equals("headimgurl",key)) {
                                MyApplication.getInstance().getBaseSharePreference().saveUserPic(headImg_net);
                                EaseUserUtils.getUserInfo(MyApplication.getInstance().getBaseSharePreference().readUserPhone())
                                        .setAvatar(BaseContent.getCompleteImageUrl(MyApplication.getInstance().getBaseSharePreference().readUserPic()));
                                EventBus.getDefault().post(new MyFragmentEventBus(true));
                            }
                        }
                    } catch (JSONException e) {
                        CustomProgress.hideProgress();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 96 and 97 match the codes passed in initCameraPopWindow; the success callbacks repeat
        // the popup's actions, so the capture or pick continues once the user grants the
        // permission.
        if (96 == requestCode) {
            PermissionUtils.perMissionCameraResult(this, 2, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    mFilePath = FileUtils.SDPATH2;
                    File file = new File(mFilePath);
                    if (!file.exists()) {// 目录不存在
                        file.mkdirs();// 创建目录
                    }
                    mFilePath = mFilePath + "/" + String.valueOf(System
                            .currentTimeMillis()) + ".jpg";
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
                    Intent intent = new Intent(PersonalInfoActivity.this, TestPicActivity.class);
                    intent.putExtra("isSingle", true);
                    startActivityForResult(intent, PHOTO_ZOOM);
                }

                @Override
                public void onDilogCancal() {

                }
            });
        }
    }

    /**
     * Downloads the region list, caches the raw "list" JSON through saveRegion, and passes it to
     * getList. isShow true means a user tap is waiting, so it shows progress, error toasts and
     * finally the picker; with false all of that stays silent.
     */
    public void getData(boolean isShow){
        if (isShow) {
            CustomProgress.show(this,"加载中...",true,null);
        }
        OkHttpUtils.post().url("https://www.app.example/index.php?m=api.getThreeClassList&kid=3388")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isShow) {
                    CustomProgress.hideProgress();
                    showToast("网络不给力");
                }
            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    if (isShow) {
                        CustomProgress.hideProgress();
                    }
                    JSONObject obj = new JSONObject(response);
                    MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));
                    getList(obj.getString("list"),isShow);
                } catch (JSONException e) {
                    if (isShow) {
                        showToast("网络不给力");
                    }
                }
            }
        });
    }

    /**
     * Parses the region JSON into ProvinceModel and builds the parallel lists the three-level
     * picker needs: li holds province names, li1[j] the city names of province j, and li2[j][k]
     * the district names of city k in province j. Any exception, such as malformed JSON, is
     * printed and no picker is shown.
     */
    private void getList(String s,boolean isShow) {
        try {
            list = FastJsonUtils.getObjectsList(s, ProvinceModel.class);
            ArrayList<String> li = new ArrayList<>();
            ArrayList<ArrayList<String>> li1 = new ArrayList<ArrayList<String>>();
            ArrayList<ArrayList<ArrayList<String>>> li2 = new ArrayList<ArrayList<ArrayList<String>>>();

            for (int j = 0; j < list.size(); j++) {//循环添加省份
                li.add(list.get(j).getTitle());
                ArrayList<String> li11 = new ArrayList<String>();

                ArrayList<ArrayList<String>> li21= new ArrayList<ArrayList<String>>();
                for (int k = 0; k < list.get(j).getChild().size(); k++) {//循环添加地级市
                    li11.add(list.get(j).getChild().get(k).getTitle());
                    ArrayList<String> li22 =new ArrayList<>();
                    // A city with null children still gets an empty inner list, so li2's indexes
                    // stay aligned with li1.
                    if (list.get(j).getChild().get(k).getChild() != null) {
                        for (int l = 0; l < list.get(j).getChild().get(k).getChild().size(); l++) {
                            li22.add(list.get(j).getChild().get(k).getChild().get(l).getTitle());
                        }
                    }
                    li21.add(li22);
                }
                li1.add(li11);
                li2.add(li21);
            }
            pvOptions = new OptionsPickerView.Builder(PersonalInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String provinceName = list.get(options1).getTitle();
                    String cityName = list.get(options1).getChild().get(options2).getTitle();;
                    // options3 is -1 when the chosen city has no districts, so the area name and
                    // districtId become "". For selection (0, 2, -1) the text is "Province City "
                    // and the request sends area as an empty string.
                    String areaName =options3==-1?"":list.get(options1).getChild().get(options2).getChild().get(options3).getTitle();
                    provinceId = list.get(options1).getId();
                    cityId = list.get(options1).getChild().get(options2).getId();
                    districtId =options3==-1?"":list.get(options1).getChild().get(options2).getChild().get(options3).getId();
                    String tx = provinceName + " " + cityName + " " + areaName;
                    mTvAddress.setText(tx);
                    // Passing false sends the three ids just stored instead of a key/value pair.
                    update(false,null,null,true);
                }
            }).setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubCalSize(15).setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                    .setContentTextSize(14).isDialog(false).build();

            // The three lists must be index-aligned, as built above, for each level to follow the
            // one before.
            pvOptions.setPicker(li, li1, li2);
            if (isShow) {
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtils.deleteAllDir();
        // Cancels every request tagged with this activity, which all requests here are, so their
        // callbacks do not run against the destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
