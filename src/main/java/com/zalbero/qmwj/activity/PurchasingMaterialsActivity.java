/*
 * Collects a materials purchase request (project, category, name, quantity, unit, region, optional
 * key/value spec rows and up to four photos) and posts it as a form. Unit and region choices come
 * from server lists shown in wheel pickers, and the region JSON is cached in shared preferences.
 * Photos reach imagePaths from the camera or from picker activities. On commit, local photos are
 * uploaded one at a time by toService, each returned URL goes into pList, and goUploadProject then
 * merges those URLs with entries that already carry the "url:" prefix. isRelease marks a publish
 * in progress, and each upload or submit failure path clears it.
 */
package com.zalbero.qmwj.activity;

import android.app.Activity;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.MaterialsParameterAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.bean.ParameterBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.bean.adressbean.CityModel;
import com.zalbero.qmwj.bean.adressbean.DistrictModel;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasingMaterialsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Camera-or-gallery chooser, built once in onCreate and shown when the grid's add position is
     * tapped.
     */
    private PopupWindow cameraPopupWindow;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.activity_purchasing_materials_tv_project)
    TextView tv_project;

    @BindView(R.id.activity_purchasing_materials_tv_type)
    TextView tv_type;

    @BindView(R.id.activity_purchasing_materials_et_name)
    EditText et_name;

    @BindView(R.id.activity_purchasing_materials_et_num)
    EditText et_num;

    @BindView(R.id.activity_purchasing_materials_tv_unit)
    TextView tv_unit;

    @BindView(R.id.activity_purchasing_materials_tv_area)
    TextView tv_area;

    @BindView(R.id.activity_purchasing_materials_gv)
    NoScrollGridView mGridView;

    @BindView(R.id.activity_urchasing_materials_rv)
    RecyclerView mRecyclerView;

    /**
     * Holds the editable spec rows; rows are added by the add button and removed by their delete
     * icon.
     */
    private MaterialsParameterAdapter parameterAdapter;

    /**
     * Optional: left null unless a project was picked, and then omitted from the submitted form.
     */
    private String projectid;

    /**
     * Category id returned by PositionNameActivity; it is also passed back to that screen so it
     * can show the current choice.
     */
    private String classid;

    /**
     * Id of the chosen unit, taken from unitList at the picker index; tv_unit shows its title.
     */
    private String danwei;

    /**
     * Region ids set together by the region picker; area becomes "" when the chosen city has no
     * districts.
     */
    private String province;

    private String city;

    private String area;

    private ReleasePictureAdapter adapter;

    /**
     * Shared by every launch below; each use overwrites it before startActivityForResult.
     */
    private Intent intent;
    /**
     * Request code for the camera capture; it must differ from CHOOSE_TYPE (1), CHOOSE_PROJECT
     * (3), 101 and 1001 used in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Target file of the pending camera capture; saved in onSaveInstanceState because the activity
     * can be recreated while the camera app is in front.
     */
    private String mFilePath;

    /**
     * Region picker, rebuilt by getList each time region JSON is parsed.
     */
    private OptionsPickerView pvOptions;
    /**
     * Unit picker, built only after a successful unit list response, so it is shown only when
     * unitList is non-empty.
     */
    private OptionsPickerView pv_unit;

    /**
     * Three parallel picker columns: index i of provinceNames matches cityNames.get(i), whose
     * index j matches districtNames.get(i).get(j).
     */
    ArrayList<String> provinceNames = new ArrayList<>();
    ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * Parsed region tree; picker indexes map back into it to get titles and ids.
     */
    private List<ProvinceModel> list = new ArrayList<>();

    private ArrayList<TypeBean> unitList = new ArrayList<>();
    public static final int CHOOSE_TYPE = 1;
    public static final int CHOOSE_PROJECT = 3;

    /**
     * Maximum number of photos; passed to the grid adapter and the gallery picker, and checked
     * before adding a camera shot.
     */
    private int size = 4;
    /**
     * Each entry is either a local file path or "url:" followed by an already uploaded address.
     */
    private List<String> imagePaths = new ArrayList<String>();
    /**
     * Local compressed copies still to upload, in imagePaths order; index walks through it during
     * upload.
     */
    private List<String> pathList = new ArrayList<String>();
    /**
     * Server URLs returned by the uploads, appended in the same order as pathList.
     */
    private ArrayList<String> pList = new ArrayList<String>();
    private int index = 0;
    /**
     * True while a publish is running, so a second commit tap only reshows the progress dialog
     * instead of restarting uploads.
     */
    private boolean isRelease = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target so the TAKE_PICTURE result can still find the file
        // after recreation.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
        }
        setContentView(R.layout.activity_purchasing_materials);
        ButterKnife.bind(this);
        titleBar.setTitle("采购材料");
        titleBar.leftBack(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        parameterAdapter = new MaterialsParameterAdapter();
        parameterAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Only the delete icon in a spec row reacts; removing by adapter position keeps the list
        // and view in step.
        parameterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_materical_parameter_iv:
                        adapter.remove(position);
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(parameterAdapter);

        // The first action (ok) opens the camera, the second (no) opens the multi-image picker,
        // each behind a runtime permission request.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(this, "拍照", "手机相册图片", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                // Request code 96 is matched in onRequestPermissionsResult so a grant given
                // through the system dialog also ends in photo().
                PermissionUtils.requstActivityCaramer(PurchasingMaterialsActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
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
                // Request code 97 pairs with the storage branch in onRequestPermissionsResult,
                // which repeats this same picker launch.
                PermissionUtils.requstAcivityStorage(PurchasingMaterialsActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        intent = new Intent(PurchasingMaterialsActivity.this, TestPicActivity.class);
                        intent.putExtra("isSingle",false);
                        // Current paths go to the picker as a JSON array string, together with the
                        // limit, so it can show existing choices; it answers with result code 24.
                        JSONArray jsonArray = new JSONArray();
                        for(int j=0;j<imagePaths.size();j++){
                            jsonArray.put(imagePaths.get(j));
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
        adapter.setData(this, imagePaths, size);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // A tap on the position just past the last photo opens the chooser; any lower
                // position previews that photo.
                if (arg2 == imagePaths.size()) {
                    hideInputMethod();
                    cameraPopupWindow.showAtLocation(mGridView, Gravity.CENTER, 0, 0);
                    PopupUtils.popBackground(PurchasingMaterialsActivity.this, cameraPopupWindow);
                } else {
                    // PhotoActivity gets the tapped position and the full list, and returns result
                    // code 102 with the edited list.
                    intent = new Intent(PurchasingMaterialsActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", arg2);
                    JSONArray jsonArray = new JSONArray();
                    for(int j=0;j<imagePaths.size();j++){
                        jsonArray.put(imagePaths.get(j));
                    }
                    intent.putExtra("drr", jsonArray.toString());
                    startActivityForResult(intent, 101);
                }
            }
        });

        // Builds the unit picker early without a progress dialog, so the first unit tap can show
        // it at once.
        getUnitList(false);

        // An empty cached region string means no region JSON has been stored yet, so it is fetched
        // quietly now and cached.
        if ("".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
            getAddressData(false);
        }
    }

    @OnClick({R.id.activity_purchasing_materials_ll_project, R.id.activity_purchasing_materials_ll_type
        , R.id.activity_purchasing_materials_ll_unit, R.id.activity_purchasing_materials_ll_area
        , R.id.activity_purchasing_materials_ll_add, R.id.activity_purchasing_materials_btn_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_purchasing_materials_ll_project:
                intent = new Intent(PurchasingMaterialsActivity.this, HomeProjectActivity.class);
                // Request code CHOOSE_PROJECT; the reply supplies "id" and "content" read in
                // onActivityResult.
                intent.putExtra("jump_type", "2");
                intent.putExtra("canSelect", false);
                startActivityForResult(intent, CHOOSE_PROJECT);
                break;
            case R.id.activity_purchasing_materials_ll_type:
                intent = new Intent(this, PositionNameActivity.class);
                intent.putExtra("title", "材料分类");
                // Category screen gets a fixed kid and the current classid; CHOOSE_TYPE brings
                // back the chosen id and label.
                intent.putExtra("kid", "3386");
                intent.putExtra("classid", classid);
                startActivityForResult(intent, CHOOSE_TYPE);
                break;
            case R.id.activity_purchasing_materials_ll_unit:
                hideInputMethod();
                // If the startup fetch failed or returned no units, the list is fetched again with
                // a progress dialog and the picker shown on success.
                if (unitList.size() > 0) {
                    pv_unit.show();
                } else {
                    getUnitList(true);
                }
                break;
            case R.id.activity_purchasing_materials_ll_area:
                hideInputMethod();
                // Cached region JSON is parsed locally; otherwise it is fetched with progress and
                // the picker shown once it arrives.
                if (!"".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
                    getList(MyApplication.getInstance().getBaseSharePreference().readRegion(), true);
                } else {
                    getAddressData(true);
                }
                break;
            case R.id.activity_purchasing_materials_ll_add:
                // Appends an empty row; both fields are filled through the adapter's own views.
                ParameterBean bean = new ParameterBean();
                parameterAdapter.getData().add(bean);
                parameterAdapter.notifyDataSetChanged();
                break;
            case R.id.activity_purchasing_materials_btn_commit:
                // Spec row check: row 0 may be fully empty or fully filled, every later row must
                // have both key and value. Example: rows (size, "") fail; ("", "") then (color,
                // red) pass.
                boolean flag = true;
                for (int i = 0; i < parameterAdapter.getData().size(); i++) {
                    if (i == 0) {
                        if (!TextUtils.isEmpty(parameterAdapter.getData().get(i).getKey()) && TextUtils.isEmpty(parameterAdapter.getData().get(i).getValue())) {
                            flag = false;
                            break;
                        } else if (TextUtils.isEmpty(parameterAdapter.getData().get(i).getKey()) && !TextUtils.isEmpty(parameterAdapter.getData().get(i).getValue())) {
                            flag = false;
                            break;
                        }
                    } else if (TextUtils.isEmpty(parameterAdapter.getData().get(i).getKey()) || TextUtils.isEmpty(parameterAdapter.getData().get(i).getValue())) {
                        flag = false;
                        break;
                    }
                }
                // Checks run in screen order and only the first failing one shows a message;
                // project is not required.
                if (TextUtils.isEmpty(tv_type.getText().toString())) {
                    showToast("请选择材料分类！");
                } else if (TextUtils.isEmpty(et_name.getText().toString())) {
                    showToast("请输入材料名称！");
                } else if (TextUtils.isEmpty(et_num.getText().toString())) {
                    showToast("请输入材料需求数量！");
                } else if (!isPositiveNum(et_num.getText().toString())) {
                    showToast("请输入正确的材料需求数量！");
                } else if (TextUtils.isEmpty(tv_unit.getText().toString())) {
                    showToast("请选择材料单位！");
                } else if (TextUtils.isEmpty(tv_area.getText().toString())) {
                    showToast("请选择您的所在地区！");
                } else if (!flag) {
                    showToast("请添加材料规格参数！");
                } else {
                    if (imagePaths.size() > 0) {
                        // A publish is already in flight, so only the progress dialog is shown
                        // again.
                        if(isRelease){
                            CustomProgress.show(this, "发布中...", true, null);
                        }else{
                            pathList.clear();
                            index = 0;
                            pList.clear();
                            for (int i = 0; i < imagePaths.size(); i++) {
                                // Only local entries are uploaded; each maps to SDPATH plus its
                                // base name plus ".jpg", the name given to FileUtils.saveBitmap
                                // for camera shots. Example: "/pics/b.jpg" gives SDPATH + "b.jpg".
                                if (!"url:".equals(imagePaths.get(i).substring(0, 4))) {
                                    String Str = imagePaths.get(i).substring(imagePaths.get(i).lastIndexOf("/") + 1, imagePaths.get(i).lastIndexOf("."));
                                    pathList.add(FileUtils.SDPATH + Str + ".jpg");
                                }
                            }
                            // Set before the first upload so a repeated tap during the chain hits
                            // the branch above.
                            isRelease = true;
                            CustomProgress.show(this, "发布中...", true, null);
                            // If every photo already has "url:", there is nothing to upload and
                            // the form is sent directly.
                            if (pathList.size() > 0) {
                                toService(pathList.get(index));
                            } else {
                                goUploadProject();
                            }
                        }
                    } else {
                        goUploadProject();
                    }
                }
                break;
        }
    }

    /**
     * Fetches the unit list and builds pv_unit; with isProgress true it also shows a dialog during
     * the request and opens the picker on success.
     */
    private void getUnitList(final boolean isProgress) {
        if (isProgress) {
            CustomProgress.show(this, "加载中...", true, null);
        }
        OkHttpUtils.post()
                .url("https://www.materials.example/index.php?m=api.getTwoClassList")
                .tag(this)
                .addParams("kid", "3529")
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
                            // Only status "1" refreshes the list; otherwise the server "msg" is
                            // shown and the old list and picker stay.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<TypeBean> ll = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                                unitList.clear();
                                if(ll !=null && ll.size()>0){
                                    unitList.addAll(ll);
                                }
                                // options1 indexes unitList because the title list below is built
                                // in unitList order; the unit id goes to danwei, its title to
                                // tv_unit.
                                pv_unit = new OptionsPickerView.Builder(PurchasingMaterialsActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                        tv_unit.setText(unitList.get(options1).getTitle());
                                        danwei = unitList.get(options1).getId();
                                    }
                                }).setCancelColor(UIUtils.getColor(R.color.title_bar_bg)).
                                        setSubmitColor(UIUtils.getColor(R.color.title_bar_bg)).
                                        setSubCalSize(15).setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg)).
                                        setContentTextSize(14).isDialog(false).build();
                                pv_unit.setPicker(unitList);
                                // The picker is set again with plain titles so each wheel row
                                // shows the unit title.
                                List<String> lll = new ArrayList<String>();
                                for(int i=0;i<unitList.size();i++){
                                    lll.add(unitList.get(i).getTitle());
                                }
                                pv_unit.setPicker(lll);
                                if (isProgress) {
                                    pv_unit.show();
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
     * Sends the form; relies on pList already holding one URL per local entry of imagePaths, in
     * order.
     */
    private void goUploadProject() {
        CustomProgress.show(this, "发布中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // Fixed type value "2" sent with every request from this screen.
        params.put("type", "2");
        if (!TextUtils.isEmpty(projectid)) {
            params.put("projectid", projectid);
        }
        params.put("classid", classid);
        params.put("title", et_name.getText().toString().trim());
        params.put("xuqiuliang", et_num.getText().toString().trim());
        params.put("danwei", danwei);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);

        // Spec rows are sent as indexed guige[i][key]/[value] pairs only when the first row has a
        // key; with an empty first row none are sent.
        if (parameterAdapter.getData().size() > 0 && !TextUtils.isEmpty(parameterAdapter.getData().get(0).getKey())) {
            for (int i = 0; i < parameterAdapter.getData().size(); i++) {
                params.put("guige[" + i + "][key]", parameterAdapter.getData().get(i).getKey());
                params.put("guige[" + i + "][value]", parameterAdapter.getData().get(i).getValue());
            }
        }

        // Entries prefixed with "url:" are already on the server; the others take the uploaded URLs in order
        int current=0;
        // imgurllist index follows imagePaths, while current counts only local entries. Example:
        // ["url:A", "/pics/b.jpg"] with pList [U] gives imgurllist[0]=A and imgurllist[1]=U.
        for (int i = 0; i < imagePaths.size(); i++) {
            if(TextUtils.equals(imagePaths.get(i).substring(0,4),"url:")){
                params.put("imgurllist[" + i + "]", imagePaths.get(i).substring(4));
            }else{
                params.put("imgurllist[" + i + "]", pList.get(current));
                current++;
            }
        }
        LogUtils.e("============发布材料请求参数", params.toString());
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.post()
                .url("https://www.materials.example/index.php?m=api.cailiao_add")
                .tag(this);
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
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
                            // On status "1" the server message is shown and the screen closes; on
                            // any other status the form stays for another try.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                showToast(obj.getString("msg"));
                                finish();
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Cleared for success, server refusal and parse failure alike, so a new
                        // commit starts the uploads again.
                        isRelease = false;
                        CustomProgress.hideProgress();
                    }


                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback runs against a finished
        // screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    /**
     * True only for a whole number above zero that fits in a long: "12" passes; "0", "-3", "1.5",
     * "" and too-long digit strings fail.
     */
    private boolean isPositiveNum(String s) {
        try {
            return Long.parseLong(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Parses cached or fetched region JSON into the province/city/district columns and rebuilds
     * pvOptions; issShow opens it right away.
     */
    private void getList(String s, boolean issShow) {
        try {
            list = FastJsonUtils.getObjectsList(s, ProvinceModel.class);
            provinceNames.clear();
            cityNames.clear();
            districtNames.clear();
            for (int j = 0; j < list.size(); j++) {
                provinceNames.add(list.get(j).getTitle());
                ArrayList<String> li11 = new ArrayList<>();
                ArrayList<ArrayList<String>> li21 = new ArrayList<>();
                for (int k = 0; k < list.get(j).getChild().size(); k++) {
                    li11.add(list.get(j).getChild().get(k).getTitle());
                    ArrayList<String> li22 = new ArrayList<>();
                    // A city with no child list still gets an empty district column, keeping the
                    // three lists index-aligned.
                    if(list.get(j).getChild().get(k).getChild()!=null){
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
                    String provinceName = list.get(options1).getTitle();
                    String cityName = list.get(options1).getChild().get(options2).getTitle();
                    String areaName;
                    // options3 of -1 is taken to mean no district was chosen, so area and its
                    // label are left empty.
                    if (options3 == -1) {
                        areaName = "";
                    } else {
                        areaName = list.get(options1).getChild().get(options2).getChild().get(options3).getTitle();
                    }
                    // Ids are read from the same indexes as the titles, so the saved region
                    // matches the text shown in tv_area.
                    province = list.get(options1).getId();
                    city = list.get(options1).getChild().get(options2).getId();
                    area = (options3 == -1) ? "" : list.get(options1).getChild().get(options2).getChild().get(options3).getId();
                    tv_area.setText(provinceName + " " + cityName + " " + areaName);
                }
            }).setCancelColor(UIUtils.getColor(R.color.title_bar_bg)).
                    setSubmitColor(UIUtils.getColor(R.color.title_bar_bg)).
                    setSubCalSize(15).setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg)).
                    setContentTextSize(14).isDialog(false).build();
            pvOptions.setPicker(provinceNames, cityNames, districtNames);
            if (issShow) {
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the region tree, caches its "list" string in shared preferences and parses it; b
     * controls the progress dialog and whether the picker opens.
     */
    public  void getAddressData(final boolean b) {
        if(b){
            CustomProgress.show(this, "加载中...", true, null);
        }
        OkHttpUtils.post()
                .url("https://www.materials.example/index.php?m=api.getThreeClassList&kid=3388")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(b){
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if(b){
                                CustomProgress.hideProgress();
                            }
                            // Cached before parsing, so later taps use the stored copy instead of
                            // fetching again.
                            MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));
                            getList(obj.getString("list"), b);
                        } catch (JSONException e) {
                            if(b){
                                CustomProgress.hideProgress();
                            }
                        }
                    }
                });
    }

    /**
     * Uploads pathList[index]; each success stores the returned URL and recurses on the next
     * index, and after the last one the form is sent.
     */
    private void toService(String uri) {
        File f = new File(uri);
        // A missing file stops the whole publish with no request made, clearing isRelease so
        // commit can be tried again.
        if(!f.exists()){
            CustomProgress.hideProgress();
            isRelease = false;
        }else{
            OkHttpUtils.post()
                    .url("https://www.materials.example/kindeditor/php/uploadApi.php?mode=1")
                    .tag(this)
                    .addFile("imgFile", pathList.get(index).substring(pathList.get(index).lastIndexOf("/") + 1), f)
                    .build()
                    .execute(new StringCallback() {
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
                                // errno "0" means success; any other value shows errmsg and ends
                                // the chain without sending the form.
                                if (TextUtils.equals("0", obj.getString("errno"))) {
                                    pList.add(obj.getString("url"));
                                } else {
                                    showToast(obj.getString("errmsg"));
                                    CustomProgress.hideProgress();
                                    isRelease = false;
                                    return;
                                }
                                // Example with two files: index 0 succeeds, becomes 1 and uploads
                                // the second; after that one, index equals size minus 1 and
                                // goUploadProject runs.
                                if (index < pathList.size() - 1) {
                                    index++;
                                    toService(pathList.get(index));
                                } else {
                                    goUploadProject();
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
    }

    /**
     * Launches the camera with a fresh millisecond-named .jpg under SDPATH2 as output, creating
     * the directory first if needed.
     */
    private void photo() {
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The chosen path is kept in mFilePath because the camera result intent is not read; the
        // TAKE_PICTURE branch uses this path.
        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis())
                + ".jpg";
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
            case TAKE_PICTURE:
                // The shot is added only if the limit is not yet reached and the camera reported
                // success.
                if (imagePaths.size() < size && resultCode == Activity.RESULT_OK) {
                    imagePaths.add(mFilePath);
                    adapter.setData(PurchasingMaterialsActivity.this, imagePaths, size);
                    String newStr = "";
                    try {
                        // Writes a resized copy under the original base name; the commit step
                        // later uploads SDPATH plus that name plus ".jpg".
                        Bitmap bm = FileUtils.revitionImageSize(mFilePath);
                        String str = mFilePath;
                        // Strips the extension when present; a path without a dot keeps its whole
                        // last part.
                        if (str.lastIndexOf(".") != -1) {
                            newStr = str.substring(str.lastIndexOf("/") + 1, str.lastIndexOf("."));
                        } else {
                            newStr = str.substring(str.lastIndexOf("/") + 1);
                        }
                        FileUtils.saveBitmap(bm, "" + newStr);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_TYPE:
                if (resultCode == Activity.RESULT_OK) {
                    classid = data.getStringExtra("id");
                    tv_type.setText(data.getStringExtra("content"));
                }
                break;
            case CHOOSE_PROJECT:
                if (resultCode == Activity.RESULT_OK) {
                    projectid = data.getStringExtra("id");
                    tv_project.setText(data.getStringExtra("content"));
                }
                break;
            // PhotoActivity replies with code 102 and the edited list, which replaces imagePaths
            // entirely.
            case 101:
                if (resultCode == 102) {
                    imagePaths = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, imagePaths, size);
                }
                break;
            // The picker replies with code 24 and the full selection, which replaces imagePaths
            // entirely.
            case 1001:
                if (resultCode == 24) {
                    imagePaths = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(PurchasingMaterialsActivity.this, imagePaths, size);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Completes a camera permission request made with code 96; on success it continues to
        // photo() just like the direct grant.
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
            //请求读写sd卡权限
            PermissionUtils.perMissionStorageResult(this, 3, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    // Same picker launch as the direct storage grant, with the current list and
                    // size limit.
                    intent = new Intent(PurchasingMaterialsActivity.this, TestPicActivity.class);
                    intent.putExtra("isSingle",false);
                    JSONArray jsonArray = new JSONArray();
                    for(int j=0;j<imagePaths.size();j++){
                        jsonArray.put(imagePaths.get(j));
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



}
