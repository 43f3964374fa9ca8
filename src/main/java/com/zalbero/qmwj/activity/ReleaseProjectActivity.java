/*
 * Collects a project form and publishes it in two stages: it uploads the local pictures one by
 * one, then posts the form with every picture URL. Pictures live in `pictures` as local file paths
 * or as remote URLs prefixed "url:". On submit, each local entry is mapped to its compressed copy
 * in `pathList`. `toService` then uploads that list in order, chaining through its own response
 * and collecting the returned URLs in `pList`. `goUploadProject` merges those URLs with the "url:"
 * entries in picture order. `isRelease` and `index` track the running chain, while the bidding-way
 * list and the cached region tree feed the two option pickers.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.ui.release.FileUtils;
import com.zalbero.qmwj.ui.release.activity.PhotoActivity;
import com.zalbero.qmwj.ui.release.activity.TestPicActivity;
import com.zalbero.qmwj.ui.release.adapter.ReleasePictureAdapter;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.permissions.PermissionUtils;
import com.zalbero.qmwj.utils.popup.PopupUtils;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布项目
 */
public class ReleaseProjectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_release_project_et_code)
    EditText et_code;
    @BindView(R.id.activity_release_project_et_name)
    EditText et_name;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_release_project_gv)
    NoScrollGridView mGridView;
    /**
     * Shared holder for the Intent of whichever screen was launched last; each launch overwrites
     * it.
     */
    private Intent intent;
    /**
     * Category id returned by the category screen; it is passed back to that screen so the current
     * choice is known, and sent on publish.
     */
    private String classid;
    @BindView(R.id.activity_release_project_tv_area)
    TextView tv_area;
    @BindView(R.id.activity_release_project_tv_start)
    TextView tv_start;
    @BindView(R.id.activity_release_project_tv_end)
    TextView tv_end;
    @BindView(R.id.activity_release_project_tv_way)
    TextView tv_way;
    @BindView(R.id.activity_release_project_tv_type)
    TextView tv_type;
    //是否点击开始时间
    private boolean isStart;
    private TimePickerView pwTime;
    /**
     * The chosen dates are kept so the picker callback can reject a start after the end, or an end
     * before the start.
     */
    private Date start;
    private Date end;
    private OptionsPickerView pv_way;
    /**
     * Backing data for `pv_way`; the picker's first option index is used directly as an index into
     * this list.
     */
    private ArrayList<TypeBean> wayList = new ArrayList<>();
    /**
     * Start and end times are held as whole seconds since the epoch, in string form, ready to
     * post.
     */
    private String starttime;
    private String endtime;
    /**
     * Id of the chosen bidding way, taken from the `wayList` entry picked.
     */
    private String type;
    @BindView(R.id.activity_company_data_et_survey)
    EditText mEtSurvey;
    /**
     * Region ids chosen in the three-level picker; `area` becomes an empty string when the picker
     * reports no third level.
     */
    private String province;
    private String city;
    private String area;
    //上传照片
    private PopupWindow cameraPopupWindow;
    /**
     * Request code for the camera capture; results with this code are handled in
     * `onActivityResult`.
     */
    private static final int TAKE_PICTURE = 0;
    public static final int CHOOSE_POSITION = 1;
    private ReleasePictureAdapter adapter;
    /**
     * File the camera writes to. It is saved in the instance state so a recreated activity can
     * still find the photo when the result arrives.
     */
    private String mFilePath;
    /**
     * Picture cap, passed to the adapter and the gallery picker. Camera results are ignored once
     * `pictures` holds this many.
     */
    private int size = 4;
    /**
     * Each entry is a local file path or "url:" followed by an already uploaded URL; this order
     * becomes the imgurllist index order on publish.
     */
    private List<String> pictures = new ArrayList<>();// 最终上传集合，显示图片集合
    /**
     * Paths of the compressed copies to upload, in `pictures` order, skipping every "url:" entry.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * URLs returned by the upload server, in the same order as `pathList`.
     */
    private ArrayList<String> pList = new ArrayList<>();
    /**
     * Position in `pathList` of the upload currently in flight.
     */
    private int index = 0;
    /**
     * True from the start of the upload chain until it fails or the publish response arrives;
     * while it is set, a submit tap only shows the progress dialog again.
     */
    private boolean isRelease = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so that a camera result delivered after recreation adds
        // the right file.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
        }
        setContentView(R.layout.activity_release_project);
        ButterKnife.bind(this);
        titleBar.setTitle("发布项目");
        titleBar.leftBack(this);
        // The popup's first action takes a photo after the camera permission (code 96); the second
        // opens the gallery picker after the storage permission (code 97). Permission results that
        // arrive later are handled in `onRequestPermissionsResult`.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(this, "拍照",
                "手机相册图片", new PopupUtils.PopupLisenter() {
                    @Override
                    public void ok() {
                        PermissionUtils.requstActivityCaramer(ReleaseProjectActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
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
                        PermissionUtils.requstAcivityStorage(ReleaseProjectActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                            @Override
                            public void onSuccess() {
                                // The gallery picker gets the current pictures as a JSON array
                                // plus the cap, and returns the full new list under request code
                                // 1001.
                                ReleaseProjectActivity.this.intent = new Intent(ReleaseProjectActivity.this, TestPicActivity.class);
                                ReleaseProjectActivity.this.intent.putExtra("isSingle", false);
                                JSONArray jsonArray = new JSONArray();
                                for (int j = 0; j < pictures.size(); j++) {
                                    jsonArray.put(pictures.get(j));
                                }
                                ReleaseProjectActivity.this.intent.putExtra("drr", jsonArray.toString());
                                ReleaseProjectActivity.this.intent.putExtra("size", size);
                                ReleaseProjectActivity.this.startActivityForResult(intent, 1001);
                            }

                            @Override
                            public void onDilogCancal() {
                            }
                        });

                    }
                });
        adapter = new ReleasePictureAdapter();
        adapter.setData(this, pictures, size);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                hideInputMethod();
                // The cell just past the last picture opens the camera or gallery popup. Any other
                // cell opens the preview screen at that position, which returns the edited list
                // under code 101.
                if (position == pictures.size()) {
                    cameraPopupWindow.showAtLocation(mGridView, Gravity.CENTER, 0, 0);
                    PopupUtils.popBackground(ReleaseProjectActivity.this, cameraPopupWindow);
                } else {
                    intent = new Intent(ReleaseProjectActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    JSONArray jsonArray = new JSONArray();
                    for (int j = 0; j < pictures.size(); j++) {
                        jsonArray.put(pictures.get(j));
                    }
                    intent.putExtra("drr", jsonArray.toString());
                    startActivityForResult(intent, 101);
                }
            }

        });
        // The bidding-way list is preloaded quietly; the region tree is fetched only when no
        // cached copy is stored in preferences.
        initViewTime();
        getWayList(false);
        if ("".equals(MyApplication.
                getInstance().getBaseSharePreference().readRegion()))
            getAddressData(false);
    }

    @OnClick({R.id.activity_release_project_ll_type, R.id.activity_release_project_ll_start, R.id.activity_release_project_ll_end,
            R.id.activity_release_project_ll_way, R.id.activity_release_project_ll_area, R.id.activity_release_project_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The category screen's result comes back under `CHOOSE_POSITION` with the id and the
            // display text.
            case R.id.activity_release_project_ll_type:
                intent = new Intent(ReleaseProjectActivity.this, PositionNameActivity.class);
                intent.putExtra("title", "项目分类");
                intent.putExtra("kid", "3385");
                intent.putExtra("classid", classid);
                startActivityForResult(intent, CHOOSE_POSITION);
                break;
            case R.id.activity_release_project_ll_start:
                hideInputMethod();
                // Both date rows share `pwTime`; only `isStart` differs between them.
                isStart = true;
                pwTime.show();
                break;
            case R.id.activity_release_project_ll_end:
                hideInputMethod();
                isStart = false;
                pwTime.show();
                break;
            case R.id.activity_release_project_ll_way:
                hideInputMethod();
                // If the quiet load failed or returned nothing, the list is loaded again with a
                // progress dialog, and the picker opens once it arrives.
                if (wayList.size() > 0) pv_way.show();
                else getWayList(true);
                break;
            case R.id.activity_release_project_ll_area:
                hideInputMethod();
                // The cached region JSON is parsed and shown at once; without a cache, the tree is
                // fetched, saved and then shown.
                if (!"".equals(MyApplication.
                        getInstance().getBaseSharePreference().readRegion()))
                    getList(MyApplication.
                            getInstance().getBaseSharePreference().readRegion(), true);
                else
                    getAddressData(true);
                break;
            case R.id.activity_release_project_btn:
                // Checks run in form order and stop at the first missing value, showing one toast.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    showToast("请输入项目名称！");
                    return;
                }
                if (TextUtils.isEmpty(tv_type.getText().toString().trim())) {
                    showToast("请选择项目分类！");
                    return;
                }
                if (TextUtils.isEmpty(tv_start.getText().toString().trim())) {
                    showToast("请选择项目开标时间！");
                    return;
                }
                if (TextUtils.isEmpty(tv_end.getText().toString().trim())) {
                    showToast("请选择项目截标时间！");
                    return;
                }
                if (TextUtils.isEmpty(tv_way.getText().toString().trim())) {
                    showToast("请选择项目招标方式！");
                    return;
                }
                if (TextUtils.isEmpty(tv_area.getText().toString())) {
                    showToast("请选择您的所在地区！");
                    return;
                }
                if (TextUtils.isEmpty(mEtSurvey.getText().toString().trim())) {
                    showToast("请输入工程概况！");
                    return;
                }
                if (pictures.size() == 0) {
                    showToast("请至少选择上传一张项目图片！");
                    return;
                }
                // A tap during a running chain starts nothing new.
                if (isRelease) {
                    CustomProgress.show(this, "发布中...", true, null);
                } else {
                    // Builds the upload list from the local pictures. For example,
                    // "/dcim/1700.jpg" becomes FileUtils.SDPATH + "1700.jpg", the name under which
                    // the camera branch of `onActivityResult` saves the compressed copy.
                    pathList.clear();
                    for (int i = 0; i < pictures.size(); i++) {
                        if (!"url:".equals(pictures.get(i).substring(0, 4))) {
                            String fileName = pictures.get(i).substring(pictures.get(i).lastIndexOf("/") + 1, pictures.get(i).lastIndexOf("."));
                            pathList.add(FileUtils.SDPATH + fileName + ".jpg");
                        }
                    }
                    isRelease = true;
                    // Resetting `index` and `pList` here makes every new submit restart the
                    // uploads from the first path.
                    index = 0;
                    pList.clear();
                    CustomProgress.show(this, "发布中...", true, null);
                    if (pathList.size() > 0) {
                        // Only the first upload is started here; each successful response starts
                        // the next one.
                        toService(pathList.get(index));
                    }
                }
                break;
        }
    }

    /**
     * The picker allows dates from 1 January 1970 up to the same day 100 years from now, and opens
     * on today.
     */
    private void initViewTime() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 100, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        //时间选择器
        pwTime = new TimePickerView.Builder(ReleaseProjectActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start date is accepted when no end date is set yet or when it is not after the
                // end date, so equal dates pass.
                if (isStart) {
                    if (end == null || !date.after(end)) {
                        start = date;
                        tv_start.setText(getTime(date));
                        // Milliseconds are divided down to seconds; for example, 1700000000123 ms
                        // is stored as "1700000000".
                        starttime = date.getTime() / 1000 + "";
                    } else showToast("开标时间必须小于截标时间！");
                } else {
                    // The mirror check: the end date is accepted when no start date is set or when
                    // it is not before the start date.
                    if (start == null || !date.before(start)) {
                        end = date;
                        tv_end.setText(getTime(date));
                        endtime = date.getTime() / 1000 + "";
                    } else showToast("截标时间必须大于开标时间！");
                }

            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(14)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                .setSubCalSize(15)
                .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))//设置选中item文字颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Formats as year-month-day, for example "2024-03-05", with a new formatter for each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * `isProgress` marks a load the user asked for: it shows a progress dialog and opens the
     * picker once the data is loaded.
     */
    private void getWayList(final boolean isProgress) {
        if (isProgress) CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post().url("https://www.server.example/index.php?m=api.getTwoClassList").tag(this).addParams("kid", "3535").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isProgress) CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===============", response);
                if (isProgress) CustomProgress.hideProgress();
                try {
                    JSONObject obj = new JSONObject(response);
                    // A status of "1" means success; any other status shows the server's msg field
                    // as a toast.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        List<TypeBean> ll = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                        wayList.clear();
                        if (ll != null && ll.size() > 0) wayList.addAll(ll);

                        // The picker is rebuilt on every successful load, so its option indexes
                        // always match the current `wayList`.
                        pv_way = new OptionsPickerView.Builder(ReleaseProjectActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                tv_way.setText(wayList.get(options1).getTitle());
                                type = wayList.get(options1).getId();
                            }
                        }).setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                                .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                                .setSubCalSize(15)
                                .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                                .setContentTextSize(14)
                                .isDialog(false)
                                .build();
                        List<String> lll = new ArrayList<>();
                        for (int i = 0; i < wayList.size(); i++) {
                            lll.add(wayList.get(i).getTitle());
                        }
                        pv_way.setPicker(lll);
                        if (isProgress) pv_way.show();
                    } else
                        showToast(obj.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("==============", e.toString());
                }
            }
        });
    }

    /**
     * The camera is asked to write the full image to SDPATH2/<current millis>.jpg as a file Uri;
     * the directory is created first if it is missing.
     */
    private void photo() {
        intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 指定调用相机拍照后照片的储存路径
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFilePath = mFilePath + "/" + System.currentTimeMillis() + ".jpg";
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mFilePath", mFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_POSITION://类别
                if (resultCode == RESULT_OK) {
                    classid = data.getStringExtra("id");
                    tv_type.setText(data.getStringExtra("content"));
                }
                break;
            case 101:
                // The preview screen reports changes with result code 102 and the whole new list,
                // which replaces `pictures`.
                if (resultCode == 102) {

                    pictures = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, pictures, size);
                }
                break;
            case TAKE_PICTURE:
                // -1 is RESULT_OK. The photo is added only while the list is under the cap.
                if (pictures.size() < size && resultCode == -1) {
                    pictures.add(mFilePath);
                    adapter.setData(this, pictures, size);
                    try {
                        // 给拍照后的图片设置压缩
                        String newStr;
                        // A reduced copy of the photo is saved under its bare file name without
                        // the extension, the same name the submit step later looks for.
                        Bitmap bm = FileUtils.revitionImageSize(mFilePath);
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
                break;
            case 1001:
                // The gallery picker returns result code 24 with the full selection, which
                // replaces `pictures`.
                if (resultCode == 24) {
                    pictures = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, pictures, size);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 96 and 97 match the requests made from the popup; a granted permission leads to
        // the same action the popup would have taken.
        if (96 == requestCode) {//摄像头权限回调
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
                    intent = new Intent(ReleaseProjectActivity.this, TestPicActivity.class);
                    intent.putExtra("isSingle", false);
                    JSONArray jsonArray = new JSONArray();
                    for (int j = 0; j < pictures.size(); j++) {
                        jsonArray.put(pictures.get(j));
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
    }

    //上传照片
    private void toService(String uri) {
        // If a file is missing, the chain stops: the progress dialog is hidden and `isRelease` is
        // cleared, and no toast is shown.
        File f = new File(uri);
        if (!f.exists()) {
            CustomProgress.hideProgress();
            isRelease = false;
            return;
        }
        // The multipart field is named imgFile and carries the file name of the current `pathList`
        // entry.
        OkHttpUtils.post().url("https://www.server.example/kindeditor/php/uploadApi.php?mode=1").tag(this)
                .addFile("imgFile", pathList.get(index).substring(pathList.get(index).lastIndexOf("/") + 1), f)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
                showToast("网络不给力，请稍后再试！");
                isRelease = false;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===============", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // An errno of "0" means the upload worked; any other value shows errmsg and
                    // ends the chain.
                    if (TextUtils.equals("0", obj.getString("errno"))) {
                        pList.add(obj.getString("url"));
                    } else {
                        showToast(obj.getString("errmsg"));
                        CustomProgress.hideProgress();
                        isRelease = false;
                        return;
                    }
                    // For example, with three paths, the successes at index 0 and 1 chain to the
                    // next upload, and the success at index 2 calls `goUploadProject`.
                    if (index < pathList.size() - 1) {
                        index++;
                        toService(pathList.get(index));
                    } else goUploadProject();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("==============", e.toString());
                    // A response that cannot be parsed also ends the chain, so the next submit
                    // starts over.
                    CustomProgress.hideProgress();
                    isRelease = false;
                }
            }
        });
    }

    //添加项目
    private void goUploadProject() {
        // The form fields come from the view texts and the ids set by the pickers.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("title", et_name.getText().toString().trim());
        params.put("classid", classid);
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        params.put("type", type);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("content", mEtSurvey.getText().toString());
        // `current` walks `pList`, advancing only on local pictures, so each uploaded URL lands at
        // its picture's index.
        int current = 0;
        for (int i = 0; i < pictures.size(); i++) {
            // For example, pictures [url:A, /p/1.jpg, url:B] with `pList` [U1] give
            // imgurllist[0]=A, [1]=U1 and [2]=B; the "url:" prefix is stripped off.
            if (TextUtils.equals(pictures.get(i).substring(0, 4), "url:"))
                params.put("imgurllist[" + i + "]", pictures.get(i).substring(4));
            else {
                params.put("imgurllist[" + i + "]", pList.get(current));
                current++;
            }
        }
        LogUtils.e("============发布项目请求参数", params.toString());
        OkHttpUtils.post().url("https://www.server.example/index.php?m=api.project_add").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("============失败", e.getMessage());
                CustomProgress.hideProgress();
                showToast("网络不给力，请稍后再试！");
                isRelease = false;
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("============发布返回数据", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // A status of "1" means the project was published; the server's message is
                    // shown and the screen closes.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        showToast(obj.getString("msg"));
                        finish();
                    } else showToast(obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These run after any parsed or unparsed response, so a failed publish can be
                // submitted again.
                isRelease = false;
                CustomProgress.hideProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback runs after the screen is
        // gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    /**
     * Three parallel lists for the picker: `cityNames[p]` lists the cities of province p, and
     * `districtNames[p][c]` lists the districts of city c in province p.
     */
    ArrayList<String> provinceNames = new ArrayList<>();
    ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private List<ProvinceModel> list = new ArrayList<>();

    /**
     * Rebuilds the region picker from the JSON tree. `list` keeps the parsed models so that the
     * picked indexes can be mapped back to ids.
     */
    private void getList(String s, boolean isShow) {
        try {
            list = FastJsonUtils.getObjectsList(s, ProvinceModel.class);
            provinceNames.clear();
            cityNames.clear();
            districtNames.clear();
            for (int j = 0; j < list.size(); j++) {
                provinceNames.add(list.get(j).getTitle());
                ArrayList<String> li11 = new ArrayList();
                ArrayList<ArrayList<String>> li21 = new ArrayList<>();
                for (int k = 0; k < list.get(j).getChild().size(); k++) {
                    li11.add(list.get(j).getChild().get(k).getTitle());
                    ArrayList<String> li22 = new ArrayList();
                    // A city without children gets an empty district list, so the nesting of the
                    // three lists stays aligned.
                    if (list.get(j).getChild().get(k).getChild() != null) {
                        for (int l = 0; l < list.get(j).getChild().get(k).getChild().size(); l++) {
                            li22.add(list.get(j).getChild().get(k).getChild().get(l).getTitle());
                        }
                    }
                    li21.add(li22);
                }
                cityNames.add(li11);
                districtNames.add(li21);
            }
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String provinceName = list.get(options1).getTitle();
                    String cityName = list.get(options1).getChild().get(options2).getTitle();
                    // An options3 of -1 means no district was picked; the area name and the area
                    // id both become empty strings.
                    String areaName = options3 == -1 ? "" : list.get(options1).getChild().get(options2).getChild().get(options3).getTitle();
                    province = list.get(options1).getId();
                    city = list.get(options1).getChild().get(options2).getId();
                    area = options3 == -1 ? "" : list.get(options1).getChild().get(options2).getChild().get(options3).getId();
                    tv_area.setText(provinceName + " " + cityName + " " + areaName);
                }
            }).setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubCalSize(15)
                    .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                    .setContentTextSize(14)
                    .isDialog(false)
                    .build();
            pvOptions.setPicker(provinceNames, cityNames, districtNames);
            // Called silently at startup the picker is only built; `isShow` opens it right away
            // for a tap.
            if (isShow) {
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the region tree, stores the raw list JSON in preferences as a cache, then builds the
     * picker. `b` both opens the picker and enables the error toasts.
     */
    public void getAddressData(boolean b) {
        OkHttpUtils.post().url("https://www.server.example/index.php?m=api.getThreeClassList&kid=3388").tag(this).build().execute(new StringCallback() {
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
                    MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));
                    getList(obj.getString("list"), b);
                } catch (JSONException e) {
                    if (b) {
                        showToast("网络不给力，请稍后再试！");
                    }
                }
            }
        });
    }
}
