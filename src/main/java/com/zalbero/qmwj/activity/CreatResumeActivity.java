/*
 * Lets a user create or edit a job resume made of a name, work experience, expected salary,
 * position, region, job status, project experience and a photo, then posts it to the server.
 * Experience and salary options are fetched when first needed and shown in wheel pickers whose
 * listeners store the chosen ids in nianxian and yuexin. The region picker is built from a
 * three-level province, city and district list that is cached in shared preferences. The photo
 * comes from the camera or a gallery picker and is cropped into portraitPath; toService uploads
 * it, and on success it hands the returned URL to goUploadResume. When an id extra is present,
 * getDataResume first fills every field, so submitting edits that resume and can reuse its stored
 * photo URL.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.ResumeListBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.popup.PopupUtils;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.http.okhttp.OkHttpUtils;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen for a resume. It also serves as the click listener for the bound rows, the photo
 * view and the submit button, which are routed through onClick by ButterKnife.
 */
public class CreatResumeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.fragment_personal_resume_et_name)
    EditText et_name;
    @BindView(R.id.fragment_personal_resume_tv_time)
    TextView tv_experience;
    @BindView(R.id.fragment_personal_resume_tv_salary)
    TextView tv_salary;
    @BindView(R.id.fragment_personal_resume_tv_job)
    TextView tv_job;
    @BindView(R.id.fragment_personal_resume_tv_address)
    TextView tv_address;
    @BindView(R.id.fragment_personal_resume_et_description)
    EditText et_description;//项目经历
    @BindView(R.id.fragment_personal_resume_iv)
    ImageView iv_pic;

    @BindView(R.id.fragment_personal_resume_rb1)
    RadioButton rb1;
    @BindView(R.id.fragment_personal_resume_rb2)
    RadioButton rb2;

    /**
     * Replaced by a new picker once getExperienceList loads data. Only the replacement's listener
     * also records the option id in nianxian.
     */
    private OptionsPickerView pv_experience;
    /**
     * Replaced by a new picker once getSalaryList loads data. Only the replacement's listener also
     * records the option id in yuexin.
     */
    private OptionsPickerView pv_salary;
    /**
     * Filled by getExperienceList. onClick fetches only while this list is empty. The picker's
     * wheel index options1 is used directly as an index into this list, so the order must match
     * what was handed to the picker.
     */
    private ArrayList<TypeBean> experienceList = new ArrayList<>();
    private ArrayList<TypeBean> salaryList = new ArrayList<>();

    /**
     * Photo source chooser. Its first button goes through the camera permission flow, and its
     * second goes through the storage permission flow before opening the gallery picker.
     */
    private PopupWindow cameraPopupWindow;
    /**
     * Target file of the camera capture, or the file picked from the gallery. It is saved in
     * onSaveInstanceState and restored in onCreate, so the TAKE_PICTURE result can still find the
     * file if the activity was recreated while the camera app was open.
     */
    private String mFilePath;
    /**
     * Server URL of the photo. When it is non-empty, submitting skips the upload and sends this
     * URL. getDataResume and toService set it, and a new crop clears it so the new image gets
     * uploaded.
     */
    private String headImg_net;
    /**
     * Crop output file. photoZoom sets it before starting the crop, and PHOTO_RESULT reads it
     * back. It is also kept across recreation through the saved state.
     */
    private String portraitPath;
    /**
     * Submitting requires this flag to be true. It is set when a loaded resume carries a photo
     * URL, or when a crop produced a decodable bitmap.
     */
    private boolean hasBitmap;
    /**
     * Request codes passed to startActivityForResult and dispatched on in onActivityResult. They
     * must stay distinct from one another.
     */
    public static final int PHOTO_ZOOM = 0; // 相册回调
    public static final int TAKE_PICTURE = 1;// 拍照回调
    public static final int PHOTO_RESULT = 2;// 裁剪结果回调
    public static final int CHOOSE_POSITION = 3;// 选择职位回调

    private int MY_PERMISSIONS_REQUEST_OPEN_CAMERA = 19;//相机权限
    private int LOCALPERMISSIONCODE = 20;//内存卡权限

    /**
     * Ids sent with the resume. nianxian, yuexin and classid come from the pickers, the position
     * screen or the loaded resume; status is derived from the radio buttons at submit time.
     */
    private String nianxian, yuexin, status, classid;
    /**
     * Id of the resume being edited, taken from the launching intent. When it is empty or null,
     * the screen creates a new resume and sends an empty id.
     */
    private String id = "";
    private Intent intent;
    private OptionsPickerView pvOptions;
    /**
     * Province tree parsed by getList. The region picker's listener indexes into it, so it must be
     * the same list the picker's title lists were built from.
     */
    private List<ProvinceModel> list = new ArrayList<>();
    /**
     * Ids of the chosen region, sent as province, city and area. They start empty, and districtId
     * stays empty when the chosen city has no districts.
     */
    private String provinceId = "", cityId = "", districtId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two file paths are restored before anything else, because a pending camera or crop
        // result may arrive right after recreation and needs them.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
            portraitPath = savedInstanceState.getString("portraitPath");
        }
        setContentView(R.layout.activity_creat_resume);
        ButterKnife.bind(this);
        titleBar.setTitle("创建简历");
        titleBar.leftBack(this);
        // A null extra is handled below, because TextUtils.isEmpty treats null as empty.
        id = getIntent().getStringExtra("id");
        // Defaults to the first job status. getDataResume overrides this when it loads a resume
        // with status "10" or "20".
        rb1.setChecked(true);

        // Built with the still empty list, so this picker has no options. Clicking the row
        // triggers a fetch instead of showing it.
        pv_experience = new OptionsPickerView.Builder(CreatResumeActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_experience.setText(experienceList.get(options1).getTitle());
            }
        })
                .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                .setSubCalSize(15)
                .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                .setContentTextSize(14)
                .isDialog(false)
                .build();
        pv_experience.setPicker(experienceList);//一级选择器

        pv_salary = new OptionsPickerView.Builder(CreatResumeActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_salary.setText(salaryList.get(options1).getTitle());
            }
        })
                .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                .setSubCalSize(15)
                .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                .setContentTextSize(14)
                .isDialog(false)
                .build();
        pv_salary.setPicker(salaryList);
        // Both popup callbacks request a permission with codes 96 and 97. If the grant has to be
        // asked for, the same work continues in onRequestPermissionsResult.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(this, "拍照", "手机相册图片", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                PermissionUtils.requstActivityCaramer(CreatResumeActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // The capture goes to a timestamped file inside FileUtils.SDPATH2, and the
                        // directory is created first if needed. For example, the directory plus
                        // "/12345.jpg" when the current time in milliseconds is 12345.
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
                PermissionUtils.requstAcivityStorage(CreatResumeActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        intent = new Intent(CreatResumeActivity.this, TestPicActivity.class);
                        intent.putExtra("isSingle", true);
                        startActivityForResult(intent, PHOTO_ZOOM);
                    }

                    @Override
                    public void onDilogCancal() {

                    }
                });

            }
        });
        // Edit mode: the existing resume is loaded to fill the form.
        if (!TextUtils.isEmpty(id)) {
            getDataResume();
        }
        // Prefetches the region tree silently when nothing is cached, so a later click can build
        // the picker from the cache. Passing false keeps the picker and error toasts hidden.
        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
            getData(false);
        }
    }

    @Override
    @OnClick({R.id.fragment_personal_resume_ll_time, R.id.fragment_personal_resume_ll_salary,
            R.id.fragment_personal_resume_ll_job, R.id.fragment_personal_resume_ll_address, R.id.fragment_personal_resume_iv, R.id.fragment_personal_resume_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_personal_resume_ll_time://选择工作年限
                hideInputMethod();
                // Shows the picker when options are already loaded. Otherwise it fetches them with
                // a progress dialog, and the fetch shows the picker when done.
                if (experienceList.size() > 0) {
                    pv_experience.show();
                } else {
                    getExperienceList(true);
                }
                break;
            case R.id.fragment_personal_resume_ll_salary://期望月薪
                hideInputMethod();
                if (salaryList.size() > 0) {
                    pv_salary.show();
                } else {
                    getSalaryList(true);
                }
                break;
            case R.id.fragment_personal_resume_ll_job://期望职位
                // The current classid is passed along with a fixed kid. The chosen id and name
                // come back through CHOOSE_POSITION.
                intent = new Intent(this, PositionNameActivity.class);
                intent.putExtra("title", "职位名称");
                intent.putExtra("kid", "3387");
                intent.putExtra("classid", classid);
                startActivityForResult(intent, CHOOSE_POSITION);
                break;
            case R.id.fragment_personal_resume_ll_address://选择地址
                // Uses the cached region JSON when present. Otherwise getData fetches it, caches
                // it and then opens the picker.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
                    getList(MyApplication.getInstance().getBaseSharePreference().readRegion(), true);
                } else {
                    getData(true);
                }

                break;
            case R.id.fragment_personal_resume_iv://个人照片
                cameraPopupWindow.showAtLocation(et_description, Gravity.CENTER, 0, 0);
                PopupUtils.popBackground(this, cameraPopupWindow);
                break;
            case R.id.fragment_personal_resume_btn:
                // Checks run in form order, and only the first empty field is reported. No request
                // is sent until every field and the photo flag pass.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    showToast("请输入真实姓名！");
                } else if (TextUtils.isEmpty(tv_experience.getText().toString().trim())) {
                    showToast("请输入工作年限！");
                } else if (TextUtils.isEmpty(tv_salary.getText().toString().trim())) {
                    showToast("请选择期望月薪！");
                } else if (TextUtils.isEmpty(tv_job.getText().toString().trim())) {
                    showToast("请选择应聘岗位！");
                } else if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
                    showToast("请选择应聘地区！");
                } else if (TextUtils.isEmpty(et_description.getText().toString().trim())) {
                    showToast("请填写项目经历！");
                } else if (!hasBitmap) {
                    showToast("请上传个人照片！");
                } else {
                    // The progress dialog shown here is hidden by whichever callback ends the
                    // chain: the missing-file branch or an upload failure in toService, or the
                    // response of goUploadResume.
                    CustomProgress.show(this, "发布中...", true, null);
                    if (TextUtils.isEmpty(headImg_net)) {
                        // Uploads the saved copy of the crop. The path is FileUtils.SDPATH plus
                        // portraitPath's base name plus ".jpg", the same base name given to
                        // FileUtils.saveBitmap in PHOTO_RESULT. For example, a portraitPath of
                        // ".../12345.jpg" yields SDPATH + "12345.jpg".
                        toService(FileUtils.SDPATH + portraitPath.substring(portraitPath.lastIndexOf("/") + 1, portraitPath.lastIndexOf(".")) + ".jpg");
                    } else {
                        goUploadResume();
                    }
                }
                break;

        }
    }

    /**
     * Loads the work-experience options. The isProgress flag controls both the progress dialog and
     * whether the picker is shown after loading.
     */
    private void getExperienceList(final boolean isProgress) {
        if (isProgress) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        // Uses the same endpoint as getSalaryList; only the kid value selects which list comes
        // back.
        OkHttpUtils.post().url("https://www.resume-app.example/index.php?m=api.getTwoClassList").tag(this).addParams("kid", "3531").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isProgress) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===============", response);
                if (isProgress) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status "1" carries a list. Any other status shows the server's msg.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        List<TypeBean> ll = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                        if (ll != null && ll.size() > 0) {
                            experienceList.addAll(ll);
                        }
                        // Rebuilt so the listener also records the chosen id in nianxian, not only
                        // the title shown.
                        pv_experience = new OptionsPickerView.Builder(CreatResumeActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                tv_experience.setText(experienceList.get(options1).getTitle());
                                nianxian = experienceList.get(options1).getId();
                            }
                        })
                                .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                                .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                                .setSubCalSize(15)
                                .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                                .setContentTextSize(14)
                                .isDialog(false)
                                .build();
                        pv_experience.setPicker(experienceList);

                        // The wheel gets titles in the same order as experienceList, so a selected
                        // index maps back to the matching TypeBean.
                        List<String> lll = new ArrayList<>();
                        for (int i = 0; i < experienceList.size(); i++) {
                            lll.add(experienceList.get(i).getTitle());
                        }
                        pv_experience.setPicker(lll);
                        if (isProgress) {
                            pv_experience.show();
                        }

                    } else {
                        showToast(obj.getString("msg"));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("==============", e.toString());

                }


            }
        });


    }

    /**
     * Mirrors getExperienceList for expected salary. The kid value differs, and the chosen id is
     * stored in yuexin.
     */
    private void getSalaryList(final boolean isShow) {
        if (isShow) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        OkHttpUtils.post().url("https://www.resume-app.example/index.php?m=api.getTwoClassList").tag(this).addParams("kid", "3532").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isShow) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===============", response);
                if (isShow) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        List<TypeBean> ll = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                        if (ll != null && ll.size() > 0) {
                            salaryList.addAll(ll);
                        }
                        pv_salary = new OptionsPickerView.Builder(CreatResumeActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                tv_salary.setText(salaryList.get(options1).getTitle());
                                // This is the id sent as yuexin; the title is only displayed.
                                yuexin = salaryList.get(options1).getId();
                            }
                        })
                                .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                                .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                                .setSubCalSize(15)
                                .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                                .setContentTextSize(14)
                                .isDialog(false)
                                .build();
                        pv_salary.setPicker(salaryList);

                        List<String> lll = new ArrayList<>();
                        for (int i = 0; i < salaryList.size(); i++) {
                            lll.add(salaryList.get(i).getTitle());
                        }
                        pv_salary.setPicker(lll);

                        if (isShow) {
                            pv_salary.show();
                        }
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("==============", e.toString());
                }
            }
        });
    }

    //获取地址数据
    public void getData(final boolean b) {

        OkHttpUtils.post().url("https://www.resume-app.example/index.php?m=api.getThreeClassList&kid=3388").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (b) {
                    showToast("网络不给力，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);

                    // The raw list is cached before parsing, so later clicks and later screens
                    // skip this request.
                    MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));

                    getList(obj.getString("list"), b);
                } catch (JSONException e) {
                    // Error feedback only appears for a user-triggered load.
                    if (b) {
                        showToast("网络不给力，请稍后再试！");
                    }
                }

            }
        });
    }

    //获取地址
    private void getList(String s, boolean b) {
        try {
            list = FastJsonUtils.getObjectsList(s, ProvinceModel.class);
            //省份
            ArrayList<String> li = new ArrayList<>();
            //城市
            ArrayList<ArrayList<String>> li1 = new ArrayList<>();
            //县区
            ArrayList<ArrayList<ArrayList<String>>> li2 = new ArrayList<>();
            //遍历所有 得到所有地址
            for (int j = 0; j < list.size(); j++) {
                li.add(list.get(j).getTitle());
                ArrayList<String> li11 = new ArrayList<>();
                ArrayList<ArrayList<String>> li21 = new ArrayList<>();
                //遍历城市
                for (int k = 0; k < list.get(j).getChild().size(); k++) {
                    li11.add(list.get(j).getChild().get(k).getTitle());
                    ArrayList<String> li22 = new ArrayList<>();
                    //遍历县区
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
            pvOptions = new OptionsPickerView.Builder(CreatResumeActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String provinceName = list.get(options1).getTitle();
                    String cityName = list.get(options1).getChild().get(options2).getTitle();
                    // An options3 value of -1 is treated as no district selected. The name and id
                    // become empty, and the address text ends with a trailing space.
                    String areaName = options3 == -1 ?
                            "" : list.get(options1).getChild().get(options2).getChild().get(options3).getTitle();
                    provinceId = list.get(options1).getId();
                    cityId = list.get(options1).getChild().get(options2).getId();
                    districtId = options3 == -1 ?
                            "" : list.get(options1).getChild().get(options2).getChild().get(options3).getId();
                    tv_address.setText(provinceName + " " + cityName + " " + areaName);
                }
            }).setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubCalSize(15)
                    .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                    .setContentTextSize(14)
                    .isDialog(false)
                    .build();
            // Installs all three linked levels in a single call.
            pvOptions.setPicker(li, li1, li2);
            if (b) {
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布简历
     */
    private void goUploadResume() {
        // LinkedHashMap keeps the insertion order, so the logged parameters and the form fields
        // follow the order written here.
        Map<String, String> params = new LinkedHashMap<>();
        //用户ID
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type", "2");
        if (TextUtils.isEmpty(id)) {
            params.put("id", "");
        } else {
            params.put("id", id);
        }
        // pid carries the same stored user id as userid.
        params.put("pid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("name", et_name.getText().toString().trim());
        // The status is read from the radio buttons at submit time: "10" for the first button and
        // "20" for the second.
        if (rb1.isChecked()) {
            status = "10";
        } else if (rb2.isChecked()) {
            status = "20";
        }
        params.put("status", status);
        params.put("nianxian", nianxian);
        params.put("yuexin", yuexin);
        params.put("jingli", et_description.getText().toString());
        params.put("headimgurl", headImg_net);
        // gangwei is only sent when a position id is known.
        if (!TextUtils.isEmpty(classid))
            params.put("gangwei", classid);
        params.put("imgurllist", "");
        params.put("province", provinceId);
        params.put("city", cityId);
        params.put("area", districtId);
        LogUtils.e("============发布职位请求参数", params.toString());
        OkHttpUtils.post().url("https://www.resume-app.example/index.php?m=api.jianli_add").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("============失败", e.getMessage());
                CustomProgress.hideProgress();
                showToast("网络不给力，请稍后再试！");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("============发布返回数据", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // On status "1", the resume list listeners are told to refresh through
                    // EventBus and the screen closes. On any other status, the server message is
                    // shown and the form stays open.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        showToast(obj.getString("msg"));
                        EventBus.getDefault().post(new CollectRefreshEvent(true));
                        finish();

                    } else {
                        showToast(obj.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both branches and after a JSON parse failure, which ends the progress
                // dialog shown at submit.
                CustomProgress.hideProgress();
            }
        });
    }

    /**
     * 获取简历详情信息
     */
    private void getDataResume() {
        Log.e("log", "团体获取数据: " + "参数" + Z_RequestParams.getDeleteTalentParams(id));
        OkHttpUtils.post().url("https://www.resume-app.example/index.php?m=api.jianli_info").tag(this)
                .params(Z_RequestParams.getDeleteTalentParams(id))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络不给力，请稍后再试！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    LogUtils.e("团体获取数据", response);
                    // Non-"1" statuses leave the form untouched, without a message.
                    if ("1".equals(obj.getString("status"))) {
                        ResumeListBean bean = FastJsonUtils.parseObject(obj.getString("data"), ResumeListBean.class);
                        et_name.setText(bean.getName());
                        tv_experience.setText(bean.getNianxian());
                        tv_job.setText(bean.getGangwei());
                        tv_salary.setText(bean.getYuexin());
                        nianxian = bean.getNianxianid();
                        classid = bean.getGangweiid();
                        yuexin = bean.getYuexinid();
                        headImg_net = bean.getHeadimgurl();
                        tv_address.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getArea());
                        provinceId = bean.getProvinceid();
                        cityId = bean.getCityid();
                        districtId = bean.getAreaid();
                        // Status values other than "10" and "20" keep the default radio selection.
                        if ("10".equals(bean.getStatus())) {
                            rb1.setChecked(true);
                            rb2.setChecked(false);
                        } else if ("20".equals(bean.getStatus())) {
                            rb2.setChecked(true);
                            rb1.setChecked(false);
                        }
                        et_description.setText(bean.getJingli());
                        Glide.with(CreatResumeActivity.this).load(BaseContent.getCompleteImageUrl(bean.getHeadimgurl())).dontAnimate()
                                .placeholder(R.drawable.userheadimg).into(iv_pic);

                        // An existing photo URL counts as a photo. Because headImg_net was just
                        // set, submitting reuses it without uploading.
                        if (!TextUtils.isEmpty(bean.getHeadimgurl())) {
                            hasBitmap = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("网络不给力，请稍后再试！");
                }
            }
        });
    }

    /**
     * 上传头像图片，成功后提交简历
     */
    private void toService(String uri) {
        File f = new File(uri);
        // A missing file ends the submit silently: only the progress dialog is closed.
        if (!f.exists()) {
            CustomProgress.hideProgress();
            return;
        }
        OkHttpUtils.post().url("https://www.resume-app.example/kindeditor/php/uploadApi.php?mode=1").tag(this)
                .addFile("imgFile", uri.substring(uri.lastIndexOf("/") + 1), f)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
                showToast("网络不给力，请稍后再试！");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===============", response);

                try {
                    JSONObject obj = new JSONObject(response);
                    // Success is signalled by errno "0". The progress dialog stays up, because
                    // goUploadResume closes it when its own response arrives.
                    if ("0".equals(obj.getString("errno"))) {
                        headImg_net = obj.getString("url");
                        goUploadResume();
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

    /**
     * Starts the camera with the output file set to mFilePath, which callers must have set just
     * before. The result arrives as TAKE_PICTURE.
     */
    public void photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mFilePath", mFilePath);
        outState.putString("portraitPath", portraitPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_ZOOM:
                // The gallery picker reports success with result code 23 and the file path in the
                // "uri" extra. That file is then sent to the crop step.
                if (resultCode == 23 && data != null) {
                    mFilePath = data.getExtras().getString("uri");
                    File picture = new File(data.getExtras().getString("uri"));
                    photoZoom(Uri.fromFile(picture));
                }
                break;
            case TAKE_PICTURE:
                // A value of -1 equals Activity.RESULT_OK. The captured file at mFilePath goes to
                // the crop step.
                if (resultCode == -1) {
                    File picture = new File(mFilePath);
                    photoZoom(Uri.fromFile(picture));
                }
                break;
            case PHOTO_RESULT:
                if (resultCode == -1) {
                    if (Uri.fromFile(new File(portraitPath)) != null) {
                        // Shows the cropped file straight away, with the upload icon as
                        // placeholder and error image.
                        Glide.with(this).load(portraitPath).dontAnimate().placeholder(R.drawable.icon_upload).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.icon_upload).into(iv_pic);
                        try {
                            // A resized bitmap is saved under the crop file's base name. toService
                            // later uploads that saved copy.
                            Bitmap bitmap = FileUtils.revitionImageSize(portraitPath);
                            FileUtils.saveBitmap(bitmap, portraitPath.substring(portraitPath.lastIndexOf("/") + 1, portraitPath.lastIndexOf(".")));
                            // Only a decodable bitmap marks the photo as set. Clearing headImg_net
                            // makes the next submit upload this new image instead of reusing an
                            // older URL.
                            if (bitmap != null) {
                                hasBitmap = true;
                                headImg_net = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case CHOOSE_POSITION://职位
                if (resultCode == -1) {
                    // Stores the position id for the gangwei parameter, and shows its name.
                    classid = data.getStringExtra("id");
                    tv_job.setText(data.getStringExtra("content"));
                }
                break;
            default:
                break;
        }
    }

    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Opens the system crop activity with a 1:1 aspect ratio. The crop writes its result to a new
     * timestamped file in FileUtils.SDPATH3 rather than returning it in the result intent.
     */
    public void photoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // With return-data false, the result is read from the output file set below, not from the
        // returned intent.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("scaleUpIfNeeded", true);

        portraitPath = FileUtils.SDPATH3;
        File file = new File(portraitPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // portraitPath must be assigned before the crop starts, because PHOTO_RESULT reads it to
        // find the cropped image.
        portraitPath = FileUtils.SDPATH3 + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File f = new File(portraitPath);
        try {
            // The empty file is created up front as the crop target; a failure here is only
            // printed.
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 裁剪结果输出到file类型的uri
        intent.putExtra("output", Uri.fromFile(f));

        startActivityForResult(intent, PHOTO_RESULT);
    }

    public void saveMyBitmap(String path, Bitmap mBitmap) throws IOException {

        File f = new File(path);
        f.createNewFile();
        try {
            FileOutputStream out = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            LogUtils.e("错误", e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 96 and 97 match those passed from the popup callbacks. When the grant
        // succeeds, the same camera or gallery step runs as in onCreate.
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
                    intent = new Intent(CreatResumeActivity.this, TestPicActivity.class);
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
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every request in this screen is tagged with this activity, so this cancels any that are
        // still running before their callbacks touch views of a destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
