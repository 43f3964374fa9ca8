/*
 * Lets a company user review and resubmit their company profile: company type, founding date,
 * project experience, a list of named qualification certificates and up to four company photos. On
 * start it loads the current profile from the userInfo endpoint into the views, storing photos
 * that are already on the server in drr with a "url:" prefix. Grid photos and certificate images
 * come from the camera or from TestPicActivity through one shared popup. The isSingle flag decides
 * whether a picked image joins the photo grid or becomes the image of the certificate row at
 * index_certificate. Certificate images are resized by yasuo and uploaded at once through
 * toService2. Submitting validates the form, uploads new local photos one at a time through
 * toService while collecting the returned URLs in pList, and then release posts everything and
 * finishes the screen on success.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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
import com.zalbero.qmwj.adapter.CompanyCertificate2Adapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.CompanyzizhiBean;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.CertificateEventbusBean;
import com.zalbero.qmwj.bean.PersonalInfoBean;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.PhotoActivity;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;
import com.zalbero.qmwj.ui.release.adapter.ReleasePictureAdapter;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.dialog.DialogUtil;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.popup.PopupUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDataActivity extends BaseActivity {

    /**
     * Request code for camera capture, used by photo(); onActivityResult routes on it together
     * with isSingle.
     */
    private static final int TAKE_PICTURE = 0x00000000;
    public static final int PHOTO_ZOOM = 1002;
    public static final int TAKE_PICTURE_SINGLE = 1003;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_company_data_et_name)
    EditText mEtName;
    @BindView(R.id.activity_company_data_tv_address)
    TextView mTvAddress;
    @BindView(R.id.activity_company_data_scroll)
    ScrollView mScroll;
    @BindView(R.id.activity_company_data_ll_address)
    LinearLayout mLLAddress;
    @BindView(R.id.activity_company_data_et_experience)
    EditText mEtExperience;
    @BindView(R.id.activity_company_data_tv_companytype)
    TextView mTvCompanyType;
    @BindView(R.id.activity_company_data_tv_date)
    TextView mTvDate;
    @BindView(R.id.activity_company_data_listview)
    RecyclerView mRecyclerView;
    @BindView(R.id.footview_company_certificate_add)
    LinearLayout ll_add;
    @BindView(R.id.activity_company_data_gv)
    NoScrollGridView mGridView;
    @BindView(R.id.ll_addzizhi)
    LinearLayout ll_addzizhi;
    @BindView(R.id.right_image_date)
    ImageView mRightImageDate;
    @BindView(R.id.right_image_type)
    ImageView mRightImageType;
    /**
     * Holds one CompanyzizhiBean per certificate row; submit requires at least one row and a
     * non-empty name and url on every row, and release sends them as indexed form fields.
     */
    private CompanyCertificate2Adapter mCompanyCertificateAdapter;
    private ImageView img_cetificate;
    private LinearLayout ll_businesslicense;
    /**
     * Maximum number of company photos; it is passed to the grid adapter and to TestPicActivity,
     * and camera results are only appended while drr.size() is below it.
     */
    private int size = 4;
    /**
     * Photo entries in grid order: entries with a "url:" prefix came from the server in initData,
     * others are local file paths; PhotoActivity and TestPicActivity results replace the whole
     * list.
     */
    private List<String> drr = new ArrayList<String>();
    private PopupWindow cameraPopupWindow;
    private Intent intent;
    /**
     * Target file of the camera capture or path of the single picked image; it is kept in the
     * saved instance state, so onActivityResult can still find the file if the activity was
     * recreated while the camera ran.
     */
    private String mFilePath;
    /**
     * Paths of the resized copies (FileUtils.SDPATH + base name + ".jpg") of every local entry in
     * drr, rebuilt on each confirmed submit.
     */
    private List<String> pathList = new ArrayList<>();
    private ReleasePictureAdapter adapter;
    /**
     * Server URLs returned by toService, in the same order as the local entries of drr; release
     * hands them out one by one.
     */
    private ArrayList<String> pList = new ArrayList<>();
    /**
     * Position in pathList of the upload currently in flight.
     */
    private int index = 0;
    private int index2 = 0;
    /**
     * True from a confirmed submit until the uploads or the profile update end, whether they
     * succeed or fail; while it is set, pressing submit again only shows the progress dialog.
     */
    private boolean isRelease = false;
    private String qyzlshenhe;
    private VaryViewHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path saved by onSaveInstanceState, so a capture result that
        // arrives after recreation still knows which file to read.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
        }
        setContentView(R.layout.activity_company_data);
        ButterKnife.bind(this);
        titleBar.setTitle("企业资料管理");
        titleBar.leftBack(this);
        // Switches the scroll area between loading, error and data views while getUserInfo runs.
        mHelper = new VaryViewHelper(mScroll);
        // Order matters: these calls create cameraPopupWindow, the grid adapter,
        // mCompanyCertificateAdapter and pwTime, and the initData callback of getUserInfo and the
        // click handlers depend on all of them.
        initMutilePicUpdate();
        initCompanyCertificate();
        initViewTime();
        getUserInfo(-1);
    }

    private void initMutilePicUpdate() {
        // The first button leads to the camera and the second to picking from the phone album;
        // both ask for the needed permission first.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(this, "拍照", "手机相册图片", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                // Request code 96 (camera) and 97 (storage) are matched again in
                // onRequestPermissionsResult, so granting from the system dialog resumes the same
                // action.
                PermissionUtils.requstActivityCaramer(CompanyDataActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        photo();
                    }

                    @Override
                    public void onDilogCancal() {

                    }
                });
            }

            @Override
            public void no() {
                PermissionUtils.requstAcivityStorage(CompanyDataActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // Gives the picker the current drr as a JSON array together with size, so
                        // it can start from the photos already chosen and respect the limit;
                        // results come back under request code 1001.
                        intent = new Intent(CompanyDataActivity.this, TestPicActivity.class);
                        intent.putExtra("isSingle", isSingle);
                        JSONArray jsonArray = new JSONArray();
                        for (int j = 0; j < drr.size(); j++) {
                            jsonArray.put(drr.get(j));
                        }
                        intent.putExtra("drr", jsonArray.toString());
                        intent.putExtra("size", size);
                        startActivityForResult(intent, 1001);
                    }

                    @Override
                    public void onDilogCancal() {

                    }
                });
            }
        });

        adapter = new ReleasePictureAdapter();
        adapter.setData(this, drr, size);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid taps always concern company photos, so the flag is cleared before a result
                // can arrive and the result goes into drr.
                isSingle = false;
                // Position drr.size() is one past the last photo; any other position opens
                // PhotoActivity on that photo with request code 101, and that activity can hand
                // back a changed list.
                if (position == drr.size()) {//判断是否是“增加”图片
                    hideInputMethod();
                    cameraPopupWindow.showAtLocation(mGridView, Gravity.CENTER, 0, 0);
                    PopupUtils.popBackground(CompanyDataActivity.this, cameraPopupWindow);
                } else {
                    intent = new Intent(CompanyDataActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    JSONArray jsonArray = new JSONArray();
                    for (int j = 0; j < drr.size(); j++) {
                        jsonArray.put(drr.get(j));
                    }
                    intent.putExtra("drr", jsonArray.toString());
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    /**
     * Id of the selected company type, filled from the profile or from PositionNameActivity;
     * submit requires it and release sends it as companytype.
     */
    private String classid;

    @OnClick({R.id.activity_company_data_ll_companytype, R.id.activity_company_data_ll_date, R.id.activity_company_data_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_company_data_ll_companytype://公司类型
                // Opens the type chooser with the fixed kid "3530" and the current classid; the
                // result under request code 1 carries "id" and "content".
                intent = new Intent(this, PositionNameActivity.class);
                intent.putExtra("title", "公司类型");
                intent.putExtra("kid", "3530");
                intent.putExtra("classid", classid);
                startActivityForResult(intent, 1);
                break;
            case R.id.activity_company_data_ll_date://成立时间
                hideInputMethod();
                pwTime.show();
                break;
            case R.id.activity_company_data_btn://提交
                // Set when any certificate row lacks a name or an image url; a set flag blocks
                // submit with a toast.
                boolean isPerfect = false;
                for (CompanyzizhiBean bean : mCompanyCertificateAdapter.getData()) {
                    if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getUrl())) {
                        isPerfect = true;
                        break;
                    }
                }
                // Checks run in order and only the first failing one shows its toast, e.g. no
                // network wins over a missing company type.
                if (!NetUtils.isConnected(this)) {
                    showToast("网络不可用");
                } else if (TextUtils.isEmpty(classid)) {
                    showToast("请选择公司类型");
                } else if (TextUtils.isEmpty(mTvDate.getText().toString().trim())) {
                    showToast("请选择成立时间");
                } else if (mCompanyCertificateAdapter.getData().size() <= 0) {
                    showToast("请上传公司资质");
                } else if (isPerfect) {
                    showToast("请完善公司资质");
                } else if (drr.size() <= 0) {
                    showToast("请上传公司照片");
                } else if (isRelease) {
                    CustomProgress.show(this, "发布中...", true, null);
                } else {
                    DialogUtil.showCustomDialog(this, "是否变更您的企业资料?", "确定", "取消",
                            new DialogUtil.MyCustomDialogListener2() {

                                @Override
                                public void ok() {
                                    // Only local photos need uploading, so pathList is rebuilt
                                    // from the drr entries without the "url:" prefix.
                                    pathList.clear();
                                    for (int i = 0; i < drr.size(); i++) {
                                        if (!"url:".equals(drr.get(i).substring(0, 4))) {
                                            // Takes the base name between the last "/" and the
                                            // last ".", e.g. "/sd/pic/1700.jpg" gives "1700" and
                                            // the path FileUtils.SDPATH + "1700.jpg", the name
                                            // handed to FileUtils.saveBitmap when the photo was
                                            // taken; toService stops if no file exists there.
                                            String substring = drr.get(i).substring(drr.get(i).lastIndexOf("/") + 1, drr.get(i).lastIndexOf("."));
                                            pathList.add(FileUtils.SDPATH + substring + ".jpg");
                                        }
                                    }
                                    // Resetting index and pList makes a repeated attempt start at
                                    // the first path, so uploaded URLs line up again with the
                                    // local entries of drr.
                                    index = 0;
                                    pList.clear();
                                    isRelease = true;
                                    CustomProgress.show(CompanyDataActivity.this, "发布中...", true, null);
                                    // With only server photos nothing is uploaded and the update
                                    // is posted directly; the validation above has already ensured
                                    // that drr is not empty.
                                    if (pathList.size() > 0) {
                                        toService(pathList.get(index));
                                    } else if (drr.size() > 0) {
                                        release();
                                    }
                                }

                                @Override
                                public void no() {
                                }
                            });
                }
                break;
        }
    }

    private void getUserInfo(int isFirst) {
        // Only the value -1 shows the loading view; the retry handlers on the error view also pass
        // -1.
        if (isFirst == -1) mHelper.showLoadingView();
        OkHttpUtils.post().url("https://www.company.example/index.php?m=api.userInfo")
                .tag(this)
                .params(S_RequestParams.getUserIdParams())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mHelper.showErrorView(new View.OnClickListener() {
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

                    // A status of "1" fills the form; any other status only shows the server's msg
                    // and leaves the helper's view unchanged.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        mHelper.showDataView();
                        PersonalInfoBean bean = FastJsonUtils.parseObject(obj.getString("data"), PersonalInfoBean.class);
                        initData(bean);
                    } else {
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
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

    private void initData(PersonalInfoBean bean) {
        mEtName.setText(bean.getCompany());
        // Name and address are displayed but locked, and release does not send them.
        mEtName.setEnabled(false);
        if (!TextUtils.isEmpty(bean.getCompanyprovince()) && !TextUtils.isEmpty(bean.getCompanycity())
                && !TextUtils.isEmpty(bean.getCompanyarea()))
            mTvAddress.setText(bean.getCompanyprovince() + " " + bean.getCompanycity()
                    + " " + bean.getCompanyarea());
        mTvAddress.setEnabled(false);
        if (!TextUtils.isEmpty(bean.getCompanyproject())) {
            mEtExperience.setText(bean.getCompanyproject());
        }
        mTvCompanyType.setText(bean.getCompanytype());
        classid = bean.getCompanytypeid();
        mTvDate.setText(bean.getCompanyaddtime());
        // Replaces the certificate rows with the server list; an empty list gets one blank row, so
        // the user has a row to fill.
        mCompanyCertificateAdapter.setNewData(bean.getCompanyzizhi());
        if (mCompanyCertificateAdapter.getData().size() == 0) {
            mCompanyCertificateAdapter.getData().add(new CompanyzizhiBean("", ""));
            mCompanyCertificateAdapter.notifyDataSetChanged();
        }
        // Server photos are appended to drr with the "url:" prefix, which submit and release use
        // to tell them apart from new local files.
        for (int i = 0; i < bean.getCompanyimglist().size(); i++) {
            drr.add("url:" + bean.getCompanyimglist().get(i));
        }
        // The grid is refreshed only when at least one photo was added.
        if (drr.size() > 0) {
            adapter.setData(this, drr, size);
        }
    }

    private void initViewTime() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Founding dates range from 1 January 1800 to today, so a future date cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1800, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // End of the allowed range: the current year, month and day.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        pwTime = new TimePickerView
                .Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // A pick of 5 March 2020 shows as "2020-03-05", and release sends this text as
                // companyaddtime.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                mTvDate.setText(df.format(date));

            }
        })
                .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                .setSubCalSize(15)
                .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                .setContentSize(14)
                .isDialog(false)//是否显示为对话框样式
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    private TimePickerView pwTime;
    private OptionsPickerView pvOptions;

    private void initCompanyCertificate() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The certificate list sits inside a ScrollView, so it lets the outer view do all the
        // scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mCompanyCertificateAdapter = new CompanyCertificate2Adapter();
        mCompanyCertificateAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mCompanyCertificateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_company_certificate_img_del: {
                        hideInputMethod();
                        // Removes the row at once; the list may become empty, but submit then
                        // refuses with a toast.
                        adapter.remove(position);
                    }
                    break;
                    case R.id.item_company_certificate_rly: {
                        // Remembers the row, so that toService2 can write the uploaded URL into
                        // it, and sets isSingle so the picked image goes through yasuo and not
                        // into drr.
                        index_certificate = position;
                        isSingle = true;
                        hideInputMethod();
                        cameraPopupWindow.showAtLocation(mGridView, Gravity.CENTER, 0, 0);
                        PopupUtils.popBackground(CompanyDataActivity.this, cameraPopupWindow);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mCompanyCertificateAdapter);

        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod();
                // Appends a blank row, which must get a name and an image before submit passes.
                mCompanyCertificateAdapter.getData().add(new CompanyzizhiBean("", ""));
                mCompanyCertificateAdapter.notifyDataSetChanged();
            }
        });
    }

    private void photo() {
        // Camera capture writes the full-size image to a file in FileUtils.SDPATH2 named by the
        // current millisecond count, e.g. ".../1700000000000.jpg", passed as a file Uri in
        // EXTRA_OUTPUT.
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动摄像头
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // 传递路径
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Uploads pathList[index] as imgFile; each success appends the returned url to pList and
     * starts the next index, and after the last one release runs, so the uploads are strictly
     * sequential. Any failure hides the progress and clears isRelease, leaving pList partial until
     * the next submit clears it.
     */
    private void toService(String path) {
        File f = new File(path);
        if (!f.exists()) {
            CustomProgress.hideProgress();
            isRelease = false;
            return;
        }
        OkHttpUtils.post().url("https://www.company.example/kindeditor/php/uploadApi.php?mode=1")
                .tag(this)
                .addFile("imgFile", pathList.get(index).substring(pathList.get(index).lastIndexOf("/") + 1), f)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
                isRelease = false;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===============", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // An errno of "0" means the upload succeeded and the response carries the
                    // stored file's url.
                    if ("0".equals(obj.getString("errno"))) {
                        pList.add(obj.getString("url"));
                    } else {
                        showToast(obj.getString("errmsg"));
                        CustomProgress.hideProgress();
                        isRelease = false;
                        return;
                    }
                    // With three paths, the responses for index 0 and 1 start the next upload and
                    // the response for index 2 calls release.
                    if (index < pathList.size() - 1) {
                        index++;
                        toService(pathList.get(index));
                    } else {
                        release();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("==============", e.toString());
                    CustomProgress.hideProgress();
                    isRelease = false;
                }

            }
        });
    }

    /**
     * Uploads one certificate image with its own progress dialog and, on errno "0", writes the
     * returned url into the row at index_certificate; a missing file returns without any message.
     */
    private void toService2(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return;
        }
        CustomProgress.show(this, "上传中..", true, null);
        OkHttpUtils.post().url("https://www.company.example/kindeditor/php/uploadApi.php?mode=1")
                .tag(this)
                .addFile("imgFile", path.substring(path.lastIndexOf("/") + 1), f)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===============", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    CustomProgress.hideProgress();
                    if ("0".equals(obj.getString("errno"))) {
                        mCompanyCertificateAdapter.getData().get(index_certificate).setUrl(obj.getString("url"));
                        mCompanyCertificateAdapter.notifyDataSetChanged();
                    } else {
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

    private void release() {
        // Keys are sorted by the TreeMap and posted as form fields.
        Map<String, String> params = new TreeMap<>();
        params.put("companytype", classid);
        params.put("companyaddtime", mTvDate.getText().toString().trim());
        if (!TextUtils.isEmpty(mEtExperience.getText().toString().trim())) {
            params.put("companyproject", mEtExperience.getText().toString().trim());
        }
        // Row 0 is sent as "companyzizhi[0][url]" and "companyzizhi[0][name]", and so on for each
        // row.
        for (int i = 0; i < mCompanyCertificateAdapter.getData().size(); i++) {
            params.put("companyzizhi[" + i + "][url]", mCompanyCertificateAdapter.getData().get(i).getUrl());
            params.put("companyzizhi[" + i + "][name]", mCompanyCertificateAdapter.getData().get(i).getName());
        }
        // current walks pList while i walks drr, so the nth local entry gets the nth uploaded URL.
        // For example, drr ["url:a.jpg", "/p/1.jpg", "url:b.jpg"] with pList ["u1"] yields
        // companyimglist[0]=a.jpg, [1]=u1, [2]=b.jpg.
        int current = 0;
        for (int i = 0; i < drr.size(); i++) {
            if (TextUtils.equals(drr.get(i).substring(0, 4), "url:")) {
                // Drops the four-character "url:" prefix and sends the stored server path.
                params.put("companyimglist[" + i + "]", drr.get(i).substring(4));
            } else {
                params.put("companyimglist[" + i + "]", pList.get(current++));
            }
        }
        // qyzlshenhe is always sent as "10", together with the user id read from the shared
        // preferences.
        params.put("qyzlshenhe", "10");
        params.put("id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        OkHttpUtils.post().url("https://www.company.example/index.php?m=api.userUpdateInfo")
                .tag(CompanyDataActivity.this)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络不给力");
                CustomProgress.hideProgress();
                isRelease = false;
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(response);
                    showToast(obj.getString("msg"));
                    CustomProgress.hideProgress();
                    isRelease = false;
                    // Only a status of "1" posts a CertificateEventbusBean(true) on the default
                    // EventBus and closes the screen; other statuses leave the form open after
                    // showing msg.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        CertificateEventbusBean event = new CertificateEventbusBean(true);
                        EventBus.getDefault().post(event);
                        finish();
                    }
                } catch (JSONException e) {
                    CustomProgress.hideProgress();
                    isRelease = false;
                }
            }
        });
    }

    private Bitmap bm = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation; onCreate reads it back.
        outState.putString("mFilePath", mFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // For a grid photo, a RESULT_OK (-1) capture is appended only while fewer than
                // size photos exist, and a resized copy is saved under its base name for the later
                // upload; for a certificate, the capture goes through yasuo and is uploaded at
                // once.
                if (!isSingle) {
                    if (drr.size() < size && resultCode == -1) {
                        drr.add(mFilePath);
                        adapter.setData(this, drr, size);
                        try {
                            Bitmap bm = FileUtils.revitionImageSize(mFilePath);
                            String newStr = "";
                            // "/x/170.jpg" yields "170"; a path without a dot keeps everything
                            // after the last "/".
                            if (mFilePath.lastIndexOf(".") != -1) {
                                newStr = mFilePath.substring(mFilePath.lastIndexOf("/") + 1, mFilePath.lastIndexOf("."));
                            } else {
                                newStr = mFilePath.substring(mFilePath.lastIndexOf("/") + 1);
                            }

                            FileUtils.saveBitmap(bm, "" + newStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == -1) {
                    yasuo(mFilePath);
                }
                break;
            case 1://公司类型
                if (resultCode == -1) {

                    // Stores the chosen type id and shows its text; the extras of the result
                    // intent supply both.
                    classid = data.getStringExtra("id");
                    mTvCompanyType.setText(data.getStringExtra("content"));

                }
                break;
            case 101://单个图片
                // Result code 102 from PhotoActivity replaces drr with the list it returns.
                if (resultCode == 102) {
                    drr = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, drr, size);
                }
                break;
            case 1001:
                // Result code 24 replaces drr with the picker's list; code 23 carries the single
                // picked image path in the "uri" extra, which is resized and uploaded as a
                // certificate image.
                if (resultCode == 24) {
                    drr = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, drr, size);
                } else if (resultCode == 23) {// 结果码正确
                    if (data != null) {
                        mFilePath = data.getExtras().getString("uri");
                        yasuo(mFilePath);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the camera path (96) or the album path (97) once the permission result arrives.
        if (96 == requestCode) {
            PermissionUtils.perMissionCameraResult(this, 2, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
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
                    intent = new Intent(CompanyDataActivity.this, TestPicActivity.class);
                    // In certificate mode the picker opens with isSingle true and no drr; the
                    // fresh mFilePath set here is replaced by the "uri" extra when result code 23
                    // arrives.
                    if (isSingle) {
                        mFilePath = FileUtils.SDPATH2;
                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        Intent intent1 = new Intent(CompanyDataActivity.this, TestPicActivity.class);
                        intent1.putExtra("isSingle", true);
                        startActivityForResult(intent1, 1001);
                    } else {
                        intent.putExtra("isSingle", isSingle);
                        JSONArray jsonArray = new JSONArray();
                        for (int j = 0; j < drr.size(); j++) {
                            jsonArray.put(drr.get(j));
                        }
                        intent.putExtra("drr", jsonArray.toString());
                        intent.putExtra("size", size);
                        startActivityForResult(intent, 1001);
                    }
                }

                @Override
                public void onDilogCancal() {

                }
            });
        }
    }

    /**
     * Resizes the image with FileUtils.revitionImageSize, saves it under its base name, and
     * uploads FileUtils.SDPATH + base + ".jpg" through toService2. An IOException is only printed
     * and the upload is still attempted; toService2 returns quietly if no file exists at that
     * path.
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
        toService2(FileUtils.SDPATH + newStr + ".jpg");
    }

    private List<ProvinceModel> list = new ArrayList<>();
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private final int CHOOSE_TYPE = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity: the profile load, both uploads and
        // the update.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public int getStatusBarColor() {
        // Gives the status bar the same color as the title bar.
        return R.color.title_bar_bg;
    }

    /**
     * Shared by the popup, the permission callbacks and onActivityResult: true means the image is
     * meant for the certificate row at index_certificate, false means it is meant for the photo
     * grid.
     */
    private boolean isSingle;
    private int index_certificate;
}
