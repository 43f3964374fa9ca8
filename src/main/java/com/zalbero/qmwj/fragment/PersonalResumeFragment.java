/*
 * Lets the user create or edit one personal resume. On start it loads the user's existing resume
 * to prefill the form, and it preloads region data when none is cached. Experience and salary
 * options come from the server on first tap, positions come back from PositionNameActivity, and
 * regions come from cached JSON shown in a three-level picker. A photo comes from the camera or a
 * gallery screen and always goes through a crop step, whose result feeds the preview and a resized
 * copy. On submit every field is checked; the local photo is uploaded first unless headImg_net
 * already holds a server path, and then goUploadResume posts all fields. The fields holding ids
 * and paths (nianxian, yuexin, classid, provinceId, cityId, districtId, headImg_net, hasBitmap,
 * mFilePath, portraitPath) carry state between these network and activity-result callbacks.
 */
package com.zalbero.qmwj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalbero.qmwj.activity.PositionNameActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.bean.ResumeListBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.event.MyResumeEvent;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.popup.PopupUtils;
import com.zalbero.qmwj.view.CustomProgress;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

public class PersonalResumeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These views are injected by ButterKnife.bind in onCreateView and are null before that call,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.fragment_personal_resume_et_name)
    EditText et_name;
    @BindView(R.id.fragment_personal_resume_rb1)
    RadioButton rb1;
    @BindView(R.id.fragment_personal_resume_rb2)
    RadioButton rb2;
    /**
     * Despite its name, tv_experience is bound to the "time" view and shows the title of the
     * chosen experience entry.
     */
    @BindView(R.id.fragment_personal_resume_tv_time)
    TextView tv_experience;
    @BindView(R.id.fragment_personal_resume_tv_salary)
    TextView tv_salary;
    @BindView(R.id.fragment_personal_resume_tv_job)
    TextView tv_job;
    @BindView(R.id.fragment_personal_resume_tv_address)
    TextView tv_address;
    @BindView(R.id.fragment_personal_resume_et_description)
    EditText et_description;
    @BindView(R.id.fragment_personal_resume_iv)
    ImageView iv_pic;

    /**
     * Both lists start empty, and onClick uses that emptiness to decide whether to fetch before
     * showing a picker. The fetch callbacks append with addAll, so a second successful fetch would
     * add the entries again.
     */
    private ArrayList<TypeBean> experienceList = new ArrayList<>();
    private ArrayList<TypeBean> salaryList = new ArrayList<>();

    /**
     * yuexin and nianxian hold the ids, not the shown titles, of the chosen entries, and
     * goUploadResume sends them. The pickers rebuilt in the fetch callbacks set them, and so does
     * getDataResume for an existing resume.
     */
    private String yuexin;
    private String nianxian;
    /**
     * Set in goUploadResume just before the request, "10" when rb1 is checked and "20" when rb2 is
     * checked.
     */
    private String status;
    private Intent intent;
    /**
     * Server path of the photo. Empty means the local crop must be uploaded through toService
     * before submitting. getDataResume and a successful upload fill it, and a new local crop
     * clears it in PHOTO_RESULT.
     */
    private String headImg_net;
    /**
     * Id of the chosen position, from the CHOOSE_POSITION result or the existing resume. It is
     * passed back into PositionNameActivity and sent as gangwei only when it is not empty.
     */
    private String classid;
    private PopupWindow cameraPopupWindow;
    /**
     * Path of the camera output file, or of the picture picked in the gallery screen. It is kept
     * in onSaveInstanceState so it is still known if the fragment is recreated while another app
     * is in front.
     */
    private String mFilePath;
    /**
     * Request codes for onActivityResult. PHOTO_ZOOM is the code used for the gallery pick, while
     * the crop itself returns under PHOTO_RESULT.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int PHOTO_ZOOM = 0;
    public static final int PHOTO_RESULT = 2;
    public static final int CHOOSE_POSITION = 3;
    /**
     * Output file of the crop step, created in photoZoom. PHOTO_RESULT and the submit branch of
     * onClick both derive paths from it, so it must be set before either runs.
     */
    private String portraitPath;
    /**
     * Gates submission. It is true after a crop produced a bitmap, or when the loaded resume
     * already has a server photo.
     */
    private boolean hasBitmap;//是否有照片
    private OptionsPickerView pvOptions;
    private OptionsPickerView pv_experience;
    private OptionsPickerView pv_salary;
    private int MY_PERMISSIONS_REQUEST_OPEN_CAMERA = 0x13;
    private int LOCALPERMISSIONCODE = 0X14;

    /**
     * Empty until getDataResume finds an existing resume. goUploadResume sends it as id.
     */
    private String resumeiId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; bind
        // then injects the @BindView fields.
        View view = inflater.inflate(R.layout.fragment_personal_resume, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Restores both photo paths before anything else, so that a camera or crop result that
        // arrives after recreation can still find its file.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
            portraitPath = savedInstanceState.getString("portraitPath");
        }
        // Default choice; getDataResume may switch it to rb2 if the loaded status is "20".
        rb1.setChecked(true);

        //工作年限
        pv_experience = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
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

        // Binds the picker to the list object itself, so the listener's index lookup reads
        // whatever experienceList holds at selection time.
        pv_experience.setPicker(experienceList);

        //期望月薪
        pv_salary = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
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


        // Two-choice popup. ok() is the first choice and asks for the camera permission with
        // request code 96; no() is the gallery choice and asks for storage with code 97. These
        // codes must match the branches in onRequestPermissionsResult.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(getActivity(), "拍照", "手机相册图片", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                PermissionUtils.requstFragmentCamera(PersonalResumeFragment.this, 96, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // Builds a unique camera output path from the current time in
                        // milliseconds, giving SDPATH2 + "/" + millis + ".jpg". It creates the
                        // folder first if it is missing. These are the same steps as the code-96
                        // branch of onRequestPermissionsResult.
                        mFilePath = FileUtils.SDPATH2;
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            if (file.mkdirs()) ;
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
                PermissionUtils.requstFragmentStorage(PersonalResumeFragment.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // Opens the gallery screen in single-pick mode. Its result arrives under
                        // PHOTO_ZOOM and is read only when the result code is 23.
                        intent = new Intent(getActivity(),TestPicActivity.class);
                        intent.putExtra("isSingle",true);
                        startActivityForResult(intent,PHOTO_ZOOM);
                    }

                    @Override
                    public void onDilogCancal() {

                    }
                });

            }
        });

        // The resume is always loaded. Region data is fetched here only when the cache holds an
        // empty string, and it is fetched with false so that a failure shows no toast and no
        // picker opens.
        getDataResume();//获取我的简历

        if("".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())){
            getData(false);//获取地区数据
        }
    }

    @OnClick({R.id.fragment_personal_resume_ll_time, R.id.fragment_personal_resume_ll_salary, R.id.fragment_personal_resume_ll_job,R.id.fragment_personal_resume_ll_address,R.id.fragment_personal_resume_iv, R.id.fragment_personal_resume_btn})
    @Override
    public void onClick(View v) {
        // Each picker branch first hides the keyboard so it does not cover the picker.
        switch (v.getId()) {
            case R.id.fragment_personal_resume_ll_time:
                hideInputMethod();
                // Lazy load. When the list is still empty, getExperienceList(true) fetches it with
                // a spinner and shows the picker once the data arrives.
                if (experienceList.size() > 0) {
                    pv_experience.show();
                } else {
                    getExperienceList(true);
                }
                break;
            case R.id.fragment_personal_resume_ll_salary:
                hideInputMethod();
                if (salaryList.size() > 0) {
                    pv_salary.show();
                } else {
                    getSalaryList(true);
                }
                break;
            case R.id.fragment_personal_resume_ll_job:
                // Passes the current classid along with a fixed kid; the chosen id and title come
                // back in onActivityResult under CHOOSE_POSITION.
                intent = new Intent(getActivity(), PositionNameActivity.class);
                intent.putExtra("title","职位名称");
                intent.putExtra("kid","3387");
                intent.putExtra("classid",classid);
                startActivityForResult(intent,CHOOSE_POSITION);
                break;
            case R.id.fragment_personal_resume_ll_address:
                // If region JSON is cached it is parsed locally and the picker opens at once;
                // otherwise getData(true) fetches it and then opens the picker.
                if(!"".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())){
                    getList(MyApplication.getInstance().getBaseSharePreference().readRegion(),true);
                }else{
                    getData(true);
                }
                break;
            case R.id.fragment_personal_resume_iv:
                // showAtLocation needs a view in the window as its parent; et_description serves
                // for that, and the popup is centered with offset 0,0.
                cameraPopupWindow.showAtLocation(et_description, Gravity.CENTER, 0, 0);
                PopupUtils.popBackground(getActivity(), cameraPopupWindow);
                break;
            case R.id.fragment_personal_resume_btn:
                // The checks run in form order, and the first empty field shows its toast and
                // stops. The photo check comes last.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    showToast("请输入真实姓名！");
                    return;
                }
                if (TextUtils.isEmpty(tv_experience.getText().toString().trim())) {
                    showToast("请输入工作年限！");
                    return;
                }
                if (TextUtils.isEmpty(tv_salary.getText().toString().trim())) {
                    showToast("请选择期望月薪！");
                    return;
                }
                if (TextUtils.isEmpty(tv_job.getText().toString().trim())) {
                    showToast("请选择应聘岗位！");
                    return;
                }
                if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
                    showToast("请选择应聘地区！");
                    return;
                }
                if (TextUtils.isEmpty(et_description.getText().toString().trim())) {
                    showToast("请填写项目经历！");
                    return;
                }
                if (!hasBitmap) {
                    showToast("请上传个人照片！");
                    return;
                }
                // The spinner stays up across the whole upload-then-submit chain, and the callback
                // that ends the chain hides it.
                CustomProgress.show(getActivity(), "发布中...", true, null);
                // With no server path yet, the local photo is uploaded first. The path is built
                // from portraitPath's base name; for example ".../1700.jpg" gives "1700", and the
                // call uses FileUtils.SDPATH + "1700.jpg". This is the same base name that
                // PHOTO_RESULT passed to FileUtils.saveBitmap.
                if(TextUtils.isEmpty(headImg_net)){
                    toService(FileUtils.SDPATH+portraitPath.substring(portraitPath.lastIndexOf("/")+1,portraitPath.lastIndexOf("."))+".jpg");
                }else {
                    goUploadResume();
                }
                break;
        }
    }

    /**
     * 获取工作年限
     */
    private void getExperienceList(final boolean isProgress) {
        // Posts kid 3531 and fills experienceList from the "list" array. isProgress decides both
        // whether a spinner is shown and whether the picker opens after loading.
        if (isProgress) {
            CustomProgress.show(getActivity(), "加载中...", true, null);
        }
        OkHttpUtils
                .post()
                .url("https://www.jobs.example/index.php?m=api.getTwoClassList")
                .tag(this)
                .addParams("kid", "3531")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the spinner is hidden. The list stays empty, so the next
                        // tap fetches again.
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
                            // The server reports success with status "1"; any other value shows
                            // the server's msg.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<TypeBean> ll = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                                // A null or empty list adds nothing, but the picker is still
                                // rebuilt below.
                                if(ll != null && ll.size() > 0){
                                        experienceList.addAll(ll);
                                }
                                // Rebuilt so that a selection also records the entry's id in
                                // nianxian, which goUploadResume sends.
                                pv_experience = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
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
                                // The second setPicker call replaces these options with plain
                                // titles. The titles are built in list order, so index options1
                                // still maps to the same entry in experienceList.
                                pv_experience.setPicker(experienceList);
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
     * 获取期望月薪
     */
    private void getSalaryList(final boolean isProgress) {
        // Same flow as getExperienceList, but with kid 3532, filling salaryList and recording the
        // chosen id in yuexin.
        if (isProgress) {
            CustomProgress.show(getActivity(), "加载中...", true, null);
        }
        OkHttpUtils
                .post()
                .url("https://www.jobs.example/index.php?m=api.getTwoClassList")
                .tag(this)
                .addParams("kid", "3532")
                .build()
                .execute(new StringCallback() {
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
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<TypeBean> ll = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                                if(ll != null && ll.size() > 0){
                                    salaryList.addAll(ll);
                                }
                                // Replaces the placeholder picker from OnActCreate; its listener
                                // stores the id that goUploadResume sends as yuexin.
                                pv_salary = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                        tv_salary.setText(salaryList.get(options1).getTitle());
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
                                // As with experience, the title list replaces the bean list while
                                // keeping the same index order as salaryList.
                                pv_salary.setPicker(lll);
                                if (isProgress) {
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

    /**
     * 获取地区数据
     * */
    public void getData(final boolean b) {
        // Fetches the full region tree. b is true only for a tap, and it controls both the failure
        // toast and whether the picker opens.
        OkHttpUtils
                .post()
                .url("https://www.jobs.example/index.php?m=api.getThreeClassList&kid=3388")
                .tag(this)
                .build()
                .execute(new StringCallback() {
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
                            // The raw "list" JSON is cached before parsing, so later taps parse it
                            // locally. A response without "list" throws inside the try block, so
                            // nothing is cached and the flow goes to the catch block.
                            MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));
                            getList(obj.getString("list"),b);
                        } catch (JSONException e) {
                            if (b) {
                                showToast("网络不给力，请稍后再试！");
                            }
                        }

                    }
                });
    }

    private List<ProvinceModel> list = new ArrayList<>();
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";

    /**
     * Parses region JSON into three index-aligned lists for the picker: li holds province titles,
     * li1 holds each province's city titles, and li2 holds each city's district titles.
     */
    private void getList(String s, boolean isShow) {
        try {
            // Replaces list on every call; the picker listener below looks entries up by index in
            // this same list.
            list = FastJsonUtils.getObjectsList(s, ProvinceModel.class);
            /**  添加省份数据 */
            ArrayList<String> li = new ArrayList<String>();
            /**  添加城市数据 */
            ArrayList<ArrayList<String>> li1 = new ArrayList<ArrayList<String>>();
            /**  添加区县数据 */
            ArrayList<ArrayList<ArrayList<String>>> li2 = new ArrayList<ArrayList<ArrayList<String>>>();

            for (int j = 0; j < list.size(); j++) {
                li.add(list.get(j).getTitle());
                ArrayList<String> li11 = new ArrayList<String>();
                ArrayList<ArrayList<String>> li21 = new ArrayList<ArrayList<String>>();
                for (int k = 0; k < list.get(j).getChild().size(); k++) {
                    li11.add(list.get(j).getChild().get(k).getTitle());
                    ArrayList<String> li22 = new ArrayList<String>();
                    // A city with null children still gets an empty district list, so li2's
                    // indexes stay aligned with li1. For example, province A with cities A1 and
                    // A2, where A2 has null children, gives li=[A], li1=[[A1,A2]] and li2=[[[A1's
                    // districts],[]]].
                    if(list.get(j).getChild().get(k).getChild() != null){
                        for (int l = 0; l < list.get(j).getChild().get(k).getChild().size(); l++) {
                            li22.add(list.get(j).getChild().get(k).getChild().get(l).getTitle());
                        }
                    }
                    li21.add(li22);
                }
                li1.add(li11);
                li2.add(li21);
            }

            pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String provinceName = list.get(options1).getTitle();
                    String cityName = list.get(options1).getChild().get(options2).getTitle();
                    String areaName = "";
                    // -1 stands for no selected district. Both the name and districtId become "",
                    // so the text reads "Province City " with a trailing space.
                    if (options3 == -1){
                        areaName = "";
                    }else{
                        areaName = list.get(options1).getChild().get(options2).getChild().get(options3).getTitle();
                    }
                    // Ids are stored apart from the shown text, because goUploadResume sends only
                    // these ids as province, city and area.
                    provinceId = list.get(options1).getId();
                    cityId = list.get(options1).getChild().get(options2).getId();
                    districtId = options3 == -1 ? "" : list.get(options1).getChild().get(options2).getChild().get(options3).getId();
                    tv_address.setText(provinceName+" "+cityName+" "+areaName);
                }
            })
                    .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubCalSize(15)
                    .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                    .setContentTextSize(14)
                    .isDialog(false)
                    .build();
            pvOptions.setPicker(li, li1, li2);
            if(isShow){
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交简历
     * */
    private void goUploadResume() {
        // LinkedHashMap keeps the parameters in insertion order, both in the request and in the
        // logged string.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type", "1");
        // Empty when the user has no resume yet; otherwise it holds the id of the resume loaded by
        // getDataResume.
        params.put("id", resumeiId);
        params.put("pid", "");
        params.put("name", et_name.getText().toString().trim());
        // If neither button is checked, status keeps its earlier value. OnActCreate checks rb1 by
        // default, so one of them normally is.
        if (rb1.isChecked()){
            status = "10";
        }else if (rb2.isChecked()){
            status = "20";
        }
        params.put("status", status);
        params.put("nianxian", nianxian);
        params.put("yuexin", yuexin);
        params.put("jingli", et_description.getText().toString());
        params.put("headimgurl", headImg_net);
        // gangwei is left out entirely while no position has been chosen or loaded.
        if (!TextUtils.isEmpty(classid)){
            params.put("gangwei", classid);
        }
        params.put("imgurllist", "");
        params.put("province", provinceId);
        params.put("city", cityId);
        params.put("area", districtId);
        LogUtils.e("============发布职位请求参数", params.toString());
        OkHttpUtils
                .post()
                .url("https://www.jobs.example/index.php?m=api.jianli_add").tag(this)
                .params(params)
                .build().execute(new StringCallback() {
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
                    // On success the host activity is closed; otherwise the server message is
                    // shown. The spinner hide below runs after both branches and also after a JSON
                    // parse failure.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        showToast(obj.getString("msg"));
                        getActivity().finish();
                    }else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CustomProgress.hideProgress();
            }
        });
    }

    /**
     * 获取我的简历
     * */
    private void getDataResume() {
        // Requests page 1 with page size 1 of the user's type-1 resumes, with empty filters. Only
        // the first entry is used to prefill the form.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type", "1");
        params.put("gangwei", "");
        params.put("province", "");
        params.put("city", "");
        params.put("area", "");
        params.put("page", "1");
        params.put("pagesize", "1");
        OkHttpUtils
                .post()
                .url("https://www.jobs.example/index.php?m=api.jianli").tag(this)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if ("1".equals(obj.getString("status"))) {
                        LogUtils.e("获取数据", response);
                            List<ResumeListBean> listObj = FastJsonUtils.getObjectsList(obj.getString("list"),ResumeListBean.class);
                        // Text views get the shown titles, while nianxian, classid, yuexin and the
                        // region ids get the matching ids, so an untouched form submits the same
                        // values.
                        if (listObj.size() > 0){
                            resumeiId = listObj.get(0).getId();
                            et_name.setText(listObj.get(0).getName());
                            tv_experience.setText(listObj.get(0).getNianxian());
                            tv_job.setText(listObj.get(0).getGangwei());
                            tv_salary.setText(listObj.get(0).getYuexin());
                            nianxian = listObj.get(0).getNianxianid();
                            classid = listObj.get(0).getGangweiid();
                            yuexin = listObj.get(0).getYuexinid();
                            headImg_net = listObj.get(0).getHeadimgurl();
                            tv_address.setText(listObj.get(0).getProvince()+" "+listObj.get(0).getCity()+" "+listObj.get(0).getArea());
                            provinceId = listObj.get(0).getProvinceid();
                            cityId = listObj.get(0).getCityid();
                            districtId = listObj.get(0).getAreaid();
                            et_description.setText(listObj.get(0).getJingli());
                            // The stored path is turned into a full URL by
                            // BaseContent.getCompleteImageUrl before Glide loads it into the
                            // preview.
                            Glide.with(getActivity()).load(BaseContent.getCompleteImageUrl(listObj.get(0).getHeadimgurl())).dontAnimate()
                                    .placeholder(R.drawable.placehold_icon).into(iv_pic);
                            // A status other than "10" or "20" leaves the rb1 default from
                            // OnActCreate in place.
                            if ("10".equals(listObj.get(0).getStatus())){
                                rb1.setChecked(true);
                                rb2.setChecked(false);
                            }else if ("20".equals(listObj.get(0).getStatus())){
                                rb2.setChecked(true);
                                rb1.setChecked(false);
                            }
                            // Tells other screens whether this resume is online ("1" when isonline
                            // is "1", otherwise "0") and passes its id.
                            if ("1".equals(listObj.get(0).getIsonline())) {
                                EventBus.getDefault().post(new MyResumeEvent("1",listObj.get(0).getId()));
                            }else{
                                EventBus.getDefault().post(new MyResumeEvent("0",listObj.get(0).getId()));
                            }
                            // A non-empty server photo lets the user submit without picking a new
                            // one, and it makes onClick skip the upload and go straight to
                            // goUploadResume.
                            if (!TextUtils.isEmpty(headImg_net)){
                                hasBitmap = true;//有图
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void toService(String uri) {
        // If the derived file does not exist, the spinner is hidden and the method returns without
        // a toast and without submitting.
        File f = new File(uri);
        if (!f.exists()) {
            CustomProgress.hideProgress();
            return;
        }
        // Only the file-name part of the path is sent as the upload's file name.
        String newUri = uri.substring(uri.lastIndexOf("/") + 1);
        OkHttpUtils
                .post()
                .url("https://www.jobs.example/kindeditor/php/uploadApi.php?mode=1")
                .tag(this)
                .addFile("imgFile", newUri, f)
                .build()
                .execute(new StringCallback() {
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
                            // errno "0" means success. The returned url becomes headImg_net, and
                            // goUploadResume continues the chain while the spinner is still
                            // showing.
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
                            showToast("网络不给力，请稍后再试！");
                        }
                    }
                });
    }

    /**
     * 拍照
     */
    public void photo() {
        // mFilePath must already hold the target path. EXTRA_OUTPUT asks the camera app to write
        // the full image to that file, which TAKE_PICTURE then crops.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(mFilePath);
        Uri photoUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both paths are saved because the camera or crop result can arrive after the fragment has
        // been recreated; OnActCreate restores them.
        outState.putString("mFilePath", mFilePath);
        outState.putString("portraitPath", portraitPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo flow: camera (TAKE_PICTURE) or gallery (PHOTO_ZOOM), then photoZoom, then
        // PHOTO_RESULT. Position choice returns separately under CHOOSE_POSITION.
        switch (requestCode) {
            case PHOTO_ZOOM:
                // The gallery screen returns the picked path in the "uri" extra. It is read only
                // for result code 23 with non-null data, and it then goes to cropping.
                if (resultCode == 23 && data != null){
                    mFilePath = data.getExtras().getString("uri");
                    File picture = new File(data.getExtras().getString("uri"));
                    photoZoom(Uri.fromFile(picture));
                }
                break;
            case TAKE_PICTURE:
                // The camera wrote to mFilePath, so the result intent is not read; that file is
                // sent to cropping.
                if (resultCode == Activity.RESULT_OK) {
                    File picture = new File(mFilePath);
                    photoZoom(Uri.fromFile(picture));
                }
                break;
            case PHOTO_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // Shows the cropped file, then saves a resized copy under the crop's base
                    // name. Only a non-null bitmap sets hasBitmap and clears headImg_net, which
                    // makes the next submit upload the new local photo.
                    if (Uri.fromFile(new File(portraitPath)) != null) {
                        Glide.with(this).load(portraitPath).dontAnimate()
                                .placeholder(R.drawable.icon_upload).diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.icon_upload).into(iv_pic);
                        try {
                            Bitmap bitmap = FileUtils.revitionImageSize(portraitPath);
                            FileUtils.saveBitmap(bitmap, portraitPath.substring(portraitPath.lastIndexOf("/") + 1, portraitPath.lastIndexOf(".")));
                            if (bitmap != null) {
                                hasBitmap = true;//有图
                                headImg_net = "";//本地图片显示
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case CHOOSE_POSITION:
                if (resultCode == Activity.RESULT_OK){
                    // PositionNameActivity returns the chosen id in "id" and its title in
                    // "content".
                    classid = data.getStringExtra("id");
                    tv_job.setText(data.getStringExtra("content"));
                }
                break;
        }

    }

    /**
     * Sends the image to the system crop action with a square 1:1 aspect. With return-data false
     * the result is written to EXTRA_OUTPUT rather than returned in the intent.
     */
    public void photoZoom(Uri uri) {
        // 裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 设置裁剪
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Creates the crop folder if needed, then an empty time-named file in it, e.g. SDPATH3 +
        // "/" + millis + ".jpg", which becomes both portraitPath and the crop output.
        portraitPath = FileUtils.SDPATH3;
        File file = new File(portraitPath);
        if (!file.exists()) {
            if (file.mkdirs()) ;
        }
        portraitPath = FileUtils.SDPATH3 + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File f = new File(portraitPath);
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        startActivityForResult(intent, PHOTO_RESULT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 96 and 97 match the requests made from the camera popup. The success steps repeat
        // those of the popup's onSuccess callbacks so that a just-granted permission continues the
        // same flow.
        if (96 == requestCode) {
            PermissionUtils.perMissionCameraResult(getActivity(), 2, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    mFilePath = FileUtils.SDPATH2;
                    File file = new File(mFilePath);
                    if (!file.exists()) {
                        if (file.mkdirs()) ;
                    }
                    mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    photo();
                }

                @Override
                public void onDilogCancal() {

                }
            });
        }else if (97 == requestCode) {
            PermissionUtils.perMissionStorageResult(getActivity(), 3, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    intent = new Intent(getActivity(),TestPicActivity.class);
                    intent.putExtra("isSingle",true);
                    startActivityForResult(intent,PHOTO_ZOOM);
                }

                @Override
                public void onDilogCancal() {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request made in this class with .tag(this) that is still pending when the
        // fragment is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
