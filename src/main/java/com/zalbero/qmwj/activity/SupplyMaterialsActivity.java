/*
 * Lets the user fill in and publish a material supply listing. The listing has a category chosen
 * on another screen, a name, a whole-number price, a unit and region picked from wheel pickers fed
 * by server lists, key/value specification rows and up to four pictures. Pictures come from the
 * camera or an album screen after a permission check. They are kept in drr either as local paths
 * or as remote entries prefixed with "url:". On commit the form is validated, toService uploads
 * the local pictures one at a time, and goUploadProject then posts every field with the collected
 * image addresses; isRelease is raised before the uploads and cleared on each failure path and
 * when the final post answers.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplyMaterialsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_supply_materials_gv)
    NoScrollGridView mGridView;
    @BindView(R.id.activity_supply_materials_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_supply_materials_tv_type)
    TextView tv_type;
    @BindView(R.id.activity_supply_materials_et_name)
    EditText et_name;
    @BindView(R.id.activity_supply_materials_et_price)
    EditText et_price;
    @BindView(R.id.activity_supply_materials_tv_unit)
    TextView tv_unit;
    @BindView(R.id.activity_supply_materials_tv_area)
    TextView tv_area;
    /**
     * Grid adapter for the picture cells. It is given drr and size again after every change,
     * because onActivityResult can replace drr with a new list object.
     */
    private ReleasePictureAdapter adapter;
    /**
     * Holds the editable specification rows; its data list is read directly when the form is
     * committed and posted.
     */
    private MaterialsParameterAdapter parameterAdapter;
    private PopupWindow cameraPopupWindow;
    /**
     * Shared by every screen launch in this activity; each use overwrites it before starting the
     * next screen.
     */
    private Intent intent;
    /**
     * Request code for the camera capture; CHOOSE_TYPE is used for the category screen, while the
     * preview and album screens use the literals 101 and 1001.
     */
    private static final int TAKE_PICTURE = 0;
    public static final int CHOOSE_TYPE = 1;
    /**
     * Absolute path of the photo the camera app is asked to write. It is kept across recreation
     * through onSaveInstanceState so onActivityResult can still find it.
     */
    private String mFilePath;
    /**
     * Picture limit. A camera result is ignored once drr holds this many, and the grid adapter and
     * album screen receive it as their bound.
     */
    private int size = 4;
    /**
     * Category id returned by PositionNameActivity. It is sent back to that screen to mark the
     * current choice and is posted as classid.
     */
    private String classid;
    /**
     * Picture list in display order. An entry starting with "url:" is already on the server; every
     * other entry is a local file path.
     */
    private List<String> drr = new ArrayList<>();
    /**
     * Local files to upload for the current commit, in the same order as the local entries of drr.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Server addresses returned by each upload, appended in upload order so that the n-th one
     * belongs to the n-th local entry of drr.
     */
    private ArrayList<String> pList = new ArrayList<>();
    /**
     * Cursor into pathList for the upload in progress; it is reset to zero at each commit.
     */
    private int index = 0;
    /**
     * True from the start of uploading until the final post answers or any step fails; it blocks a
     * second commit meanwhile.
     */
    private boolean isRelease = false;
    private OptionsPickerView pv_unit;
    private ArrayList<TypeBean> unitList = new ArrayList<>();
    /**
     * Id of the chosen unit, taken from unitList at the picked position and posted as danwei.
     */
    private String danwei;
    private OptionsPickerView pvOptions;
    /**
     * Province titles for the region picker; li1 and li2 hold city and area titles nested in the
     * same order.
     */
    ArrayList<String> li = new ArrayList<>();
    ArrayList<ArrayList<String>> li1 = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> li2 = new ArrayList<>();
    /**
     * Region tree parsed from the region JSON; picker indexes are resolved against it to get ids.
     */
    private List<ProvinceModel> list = new ArrayList<>();
    /**
     * Ids of the chosen region levels, set by the region picker and posted as they are.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved photo path is restored before the views are bound, so a camera result
        // delivered after recreation still has its file.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
        }
        setContentView(R.layout.activity_supply_materials);
        ButterKnife.bind(this);
        titleBar.setTitle("\u4f9b\u5e94\u6750\u6599");
        titleBar.leftBack(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        parameterAdapter = new MaterialsParameterAdapter();
        parameterAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // A tap on a row's delete icon removes just that row from the specification list.
        parameterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_materical_parameter_iv:
                        adapter.remove(position);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(parameterAdapter);
        // ok() takes a photo after the camera permission and no() opens the album screen after the
        // storage permission. The codes 96 and 97 route the system's answer back into
        // onRequestPermissionsResult, which repeats the same actions.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(this, "\u62cd\u7167", "\u624b\u673a\u76f8\u518c\u56fe\u7247", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                PermissionUtils.requstActivityCaramer(SupplyMaterialsActivity.this, 96, new PermissionUtils.OnRequestCarmerCall() {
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
                PermissionUtils.requstAcivityStorage(SupplyMaterialsActivity.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        intent = new Intent(SupplyMaterialsActivity.this, TestPicActivity.class);
                        intent.putExtra("isSingle", false);
                        // The current list is sent as a JSON array string so the album screen can
                        // see what is already chosen. Its reply, with result code 24 under request
                        // 1001, replaces drr.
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
                // The position just past the last picture is the add cell, which opens the
                // camera/album popup. Any other position opens PhotoActivity with the whole list
                // and the tapped index.
                if (position == drr.size()) {
                    hideInputMethod();
                    cameraPopupWindow.showAtLocation(mGridView, Gravity.CENTER, 0, 0);
                    PopupUtils.popBackground(SupplyMaterialsActivity.this, cameraPopupWindow);
                } else {
                    intent = new Intent(SupplyMaterialsActivity.this, PhotoActivity.class);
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
        // Silent prefetches let the unit and region pickers open without waiting. The region list
        // is fetched only when none is cached.
        getUnitList(false);
        if ("".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
            getAddressData(false);
        }
    }

    @OnClick({R.id.activity_supply_materials_ll_type, R.id.activity_supply_materials_ll_unit
            , R.id.activity_supply_materials_ll_area, R.id.activity_supply_materials_ll_add, R.id.activity_supply_materials_btn_commit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the category screen; its answer comes back under CHOOSE_TYPE with an id and a
            // label.
            case R.id.activity_supply_materials_ll_type:
                intent = new Intent(this, PositionNameActivity.class);
                intent.putExtra("title", "\u6750\u6599\u5206\u7c7b");
                intent.putExtra("kid", "3386");
                intent.putExtra("classid", classid);
                startActivityForResult(intent, CHOOSE_TYPE);
                break;
            case R.id.activity_supply_materials_ll_unit:
                hideInputMethod();
                // pv_unit is built only after a successful unit fetch, so an empty unitList
                // triggers a new fetch with progress. That call shows the picker once the list
                // arrives.
                if (unitList.size() > 0) {
                    pv_unit.show();
                } else {
                    getUnitList(true);
                }
                break;
            case R.id.activity_supply_materials_ll_area:
                hideInputMethod();
                // A cached region JSON is rebuilt into the picker and shown at once; without a
                // cache the list is fetched first.
                if (!"".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
                    getList(MyApplication.getInstance().getBaseSharePreference().readRegion(), true);
                } else {
                    getAddressData(true);
                }
                break;
            case R.id.activity_supply_materials_ll_add:
                // Adds a blank row; commit rejects the form until both its key and its value are
                // filled.
                parameterAdapter.getData().add(new ParameterBean());
                parameterAdapter.notifyDataSetChanged();
                break;
            case R.id.activity_supply_materials_btn_commit:
                boolean flag = true;
                // flag turns false on the first row with an empty key or value. With no rows it
                // stays true, which is why the empty case has its own check below.
                for (int i = 0; i < parameterAdapter.getData().size(); i++) {
                    if (TextUtils.isEmpty(parameterAdapter.getData().get(i).getKey()) || TextUtils.isEmpty(parameterAdapter.getData().get(i).getValue())) {
                        flag = false;
                        break;
                    }
                }
                // Checks run in order and only the first failure shows its message. For example,
                // an empty name hides a bad price until the name is filled.
                if (TextUtils.isEmpty(tv_type.getText().toString())) {
                    showToast("\u8bf7\u9009\u62e9\u6750\u6599\u5206\u7c7b\uff01");
                } else if (TextUtils.isEmpty(et_name.getText().toString())) {
                    showToast("\u8bf7\u8f93\u5165\u6750\u6599\u540d\u79f0\uff01");
                } else if (TextUtils.isEmpty(et_price.getText().toString())) {
                    showToast("\u8bf7\u8f93\u5165\u6750\u6599\u5355\u4ef7\uff01");
                } else if (!isPositiveNum(et_price.getText().toString())) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6750\u6599\u5355\u4ef7\uff01");
                } else if (TextUtils.isEmpty(tv_unit.getText().toString())) {
                    showToast("\u8bf7\u9009\u62e9\u6750\u6599\u5355\u4f4d\uff01");
                } else if (TextUtils.isEmpty(tv_area.getText().toString())) {
                    showToast("\u8bf7\u9009\u62e9\u60a8\u7684\u6240\u5728\u5730\u533a\uff01");
                } else if (parameterAdapter.getData().size() == 0) {
                    showToast("\u8bf7\u6dfb\u52a0\u6750\u6599\u89c4\u683c\u53c2\u6570\uff01");
                } else if (!flag) {
                    showToast("\u8bf7\u6dfb\u52a0\u6750\u6599\u89c4\u683c\u53c2\u6570\uff01");
                } else if (drr.size() == 0) {
                    showToast("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u5f20\u6750\u6599\u56fe\u7247\uff01");
                } else if (isRelease) {
                    CustomProgress.show(this, "\u53d1\u5e03\u4e2d...", true, null);
                } else {
                    pathList.clear();
                    index = 0;
                    pList.clear();
                    // Only local pictures are uploaded, using their saved copies under FileUtils.SDPATH
                    for (int i = 0; i < drr.size(); i++) {
                        if (!"url:".equals(drr.get(i).substring(0, 4))) {
                            // For a local entry ending in photo123.jpg, Str is photo123 and the
                            // file to upload is FileUtils.SDPATH plus photo123.jpg. That is the
                            // copy onActivityResult saved under the same base name.
                            String Str = drr.get(i).substring(drr.get(i).lastIndexOf("/") + 1, drr.get(i).lastIndexOf("."));
                            pathList.add(FileUtils.SDPATH + Str + ".jpg");
                        }
                    }
                    // The flag is raised before the first request, so later taps and the callbacks
                    // see the commit as running.
                    isRelease = true;
                    CustomProgress.show(this, "\u53d1\u5e03\u4e2d...", true, null);
                    if (pathList.size() > 0) {
                        // Uploads start with the first local file; toService chains the remaining
                        // files and then calls goUploadProject.
                        toService(pathList.get(index));
                    }
                }
                break;
        }
    }

    /**
     * Accepts only whole numbers above zero. 25 passes; 0 and -3 fail the comparison; 12.5 or text
     * throws NumberFormatException and returns false.
     */
    private boolean isPositiveNum(String s) {
        try {
            return Long.parseLong(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Fetches the unit list and builds pv_unit from it. isProgress decides whether a progress
     * dialog, the picker and a failure toast appear, so the silent call from onCreate only
     * prepares the picker.
     */
    private void getUnitList(final boolean isProgress) {
        if (isProgress) {
            CustomProgress.show(this, "\u52a0\u8f7d\u4e2d...", true, null);
        }
        OkHttpUtils
                .post()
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
                            // Status "1" means the list is usable; any other status shows the
                            // server's msg and leaves the old picker in place.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<TypeBean> ll = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                                // The list is cleared before it is refilled, so a refetch never
                                // duplicates entries, even when the server returns none.
                                unitList.clear();
                                if (ll != null && ll.size() > 0) {
                                    unitList.addAll(ll);
                                }
                                pv_unit = new OptionsPickerView.Builder(SupplyMaterialsActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        // The picker reports a position in the title list built
                                        // below. That list has the same order as unitList, so the
                                        // same index gives the unit's id.
                                        tv_unit.setText(unitList.get(options1).getTitle());
                                        danwei = unitList.get(options1).getId();
                                    }
                                }).setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                                        .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                                        .setSubCalSize(15)
                                        .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                                        .setContentTextSize(14).isDialog(false).build();

                                pv_unit.setPicker(unitList);
                                // Titles are collected in unitList order, so a picked position
                                // maps back to the same TypeBean.
                                List<String> lll = new ArrayList<>();
                                for (int i = 0; i < unitList.size(); i++) {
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
                            // Parse failures are logged in both modes but reported to the user
                            // only when the fetch was started by a tap.
                            if (isProgress) {
                                showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                            }
                        }
                    }
                });
    }

    private void photo() {
        // Asks the camera app to write a new file named after the current millisecond time inside
        // FileUtils.SDPATH2, creating the directory first. onActivityResult reads the path back
        // from mFilePath.
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    // Uploads the pictures one after another, then submits the form
    private void toService(final String uri) {
        // In every call here, the argument equals pathList.get(index). The form field is named
        // after the part of that path following the last slash.
        final File f = new File(uri);
        // A missing saved copy ends the commit with the network message and clears isRelease so
        // the user can try again.
        if (!f.exists()) {
            CustomProgress.hideProgress();
            showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
            isRelease = false;
        } else {
            OkHttpUtils
                    .post()
                    .url("https://www.materials.example/kindeditor/php/uploadApi.php?mode=1")
                    .tag(this)
                    .addFile("imgFile", pathList.get(index).substring(pathList.get(index).lastIndexOf("/") + 1), f)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CustomProgress.hideProgress();
                            showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                            isRelease = false;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("===============", response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                // errno "0" is success, and the returned address is appended to
                                // pList. Any other value shows errmsg and stops the chain without
                                // posting the form.
                                if (TextUtils.equals("0", obj.getString("errno"))) {
                                    pList.add(obj.getString("url"));
                                } else {
                                    showToast(obj.getString("errmsg"));
                                    CustomProgress.hideProgress();
                                    isRelease = false;
                                    return;
                                }
                                // Each response moves index forward by one file. With 3 files the
                                // uploads run for index 0, 1 and 2, and the reply for index 2
                                // triggers the final post.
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
                                showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                                isRelease = false;
                            }
                        }
                    });
        }
    }

    /**
     * Builds the form post from the fields, the specification rows and the pictures, merging
     * remote and freshly uploaded addresses by their position in drr.
     */
    private void goUploadProject() {
        Map<String, String> params = new TreeMap<>();
        // The user id comes from shared preferences; the other values are the ones chosen in the
        // pickers and typed in the fields.
        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("type", "1");
        params.put("classid", classid);
        params.put("title", et_name.getText().toString().trim());
        params.put("price", et_price.getText().toString().trim());
        params.put("danwei", danwei);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        // Rows become indexed form keys such as guige[0][key], guige[0][value], guige[1][key], in
        // row order.
        for (int i = 0; i < parameterAdapter.getData().size(); i++) {
            params.put("guige[" + i + "][key]", parameterAdapter.getData().get(i).getKey());
            params.put("guige[" + i + "][value]", parameterAdapter.getData().get(i).getValue());
        }
        // current walks pList, and each local drr entry takes the next uploaded address. Example:
        // drr = [url:A, /p/x.jpg, url:B, /p/y.jpg] gives imgurllist[0]=A, [1]=pList[0], [2]=B,
        // [3]=pList[1].
        int current = 0;
        for (int i = 0; i < drr.size(); i++) {
            if (TextUtils.equals(drr.get(i).substring(0, 4), "url:")) {
                params.put("imgurllist[" + i + "]", drr.get(i).substring(4));
            } else {
                params.put("imgurllist[" + i + "]", pList.get(current));
                current++;
            }
        }
        LogUtils.d("============\u53d1\u5e03\u6750\u6599\u8bf7\u6c42\u53c2\u6570", params.toString());
        OkHttpUtils.post()
                .url("https://www.materials.example/index.php?m=api.cailiao_add")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("============\u5931\u8d25", e.getMessage());
                        CustomProgress.hideProgress();
                        showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        isRelease = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("============\u53d1\u5e03\u8fd4\u56de\u6570\u636e", response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Status "1" shows the server's message and closes the screen; any
                            // other status shows the message and keeps the form for editing.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                showToast(obj.getString("msg"));
                                finish();
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after every reply, parsed or not, so the flag and the dialog are
                        // cleared whether or not the server accepted the listing.
                        isRelease = false;
                        CustomProgress.hideProgress();
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending camera path so that a recreated activity can still attach the photo
        // when the camera returns.
        outState.putString("mFilePath", mFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A camera result of RESULT_OK (-1) with room left adds the photo. A cancelled
                // capture or a full list changes nothing.
                if (drr.size() < size && resultCode == -1) {
                    drr.add(mFilePath);
                    adapter.setData(this, drr, size);

                    // A resized copy is saved under the photo's base name, the same name the
                    // commit step uses to find the file to upload. With no dot in the path, the
                    // whole file name is used.
                    try {
                        Bitmap bm = FileUtils.revitionImageSize(mFilePath);
                        String newStr;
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
            case CHOOSE_TYPE:
                // Only a confirmed choice replaces the category; backing out keeps the previous id
                // and label.
                if (resultCode == -1) {
                    classid = data.getStringExtra("id");
                    tv_type.setText(data.getStringExtra("content"));
                }
                break;
            case 101:
                // The preview screen answers with result code 102 and the edited list as JSON,
                // which replaces drr entirely before the grid is refreshed.
                if (resultCode == 102) {
                    drr = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, drr, size);
                }
                break;
            case 1001:
                // The album screen answers with result code 24 and the full new selection, which
                // replaces drr rather than being appended to it.
                if (resultCode == 24) {
                    drr = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(this, drr, size);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system permission answer. 96 is the camera request from the popup and 97
        // the storage request, and a grant reruns the action the popup would have taken.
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
                    intent = new Intent(SupplyMaterialsActivity.this, TestPicActivity.class);
                    intent.putExtra("isSingle", false);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, so pending uploads or fetches stop when
        // the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }


    /**
     * Turns the region JSON into the three nested title lists the picker needs and builds
     * pvOptions. li[p] is a province, li1[p][c] a city and li2[p][c][a] an area, so one index
     * triple selects the same node in list; any exception is only printed.
     */
    private void getList(String json, boolean isShow) {
        try {
            list = FastJsonUtils.getObjectsList(json, ProvinceModel.class);
            li.clear();
            li1.clear();
            li2.clear();
            for (int j = 0; j < list.size(); j++) {
                li.add(list.get(j).getTitle());
                ArrayList<String> li11 = new ArrayList<>();
                ArrayList<ArrayList<String>> li21 = new ArrayList<>();
                for (int k = 0; k < list.get(j).getChild().size(); k++) {
                    li11.add(list.get(j).getChild().get(k).getTitle());
                    ArrayList<String> li22 = new ArrayList<>();
                    // A city without a child list still gets an empty area list, so the three
                    // lists stay aligned by index.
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

            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String provinceName = list.get(options1).getTitle();
                    String cityName = list.get(options1).getChild().get(options2).getTitle();
                    String areaName;
                    // An options3 of -1 is treated as no area chosen, and the area name and id are
                    // then left empty.
                    if (options3 == -1) {
                        areaName = "";
                    } else {
                        areaName = list.get(options1).getChild().get(options2).getChild().get(options3).getTitle();
                    }
                    // Ids are kept for the post, while the text field shows the three titles
                    // separated by spaces.
                    province = list.get(options1).getId();
                    city = list.get(options1).getChild().get(options2).getId();
                    area = options3 == -1 ? "" : list.get(options1).getChild().get(options2).getChild().get(options3).getId();
                    tv_area.setText(provinceName + " " + cityName + " " + areaName);
                }
            }).setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubCalSize(15)
                    .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                    .setContentTextSize(14).isDialog(false).build();

            pvOptions.setPicker(li, li1, li2);
            if (isShow) {
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the region tree and caches its list string in shared preferences, so later taps and
     * launches skip the request. It then builds the picker and shows it only when isShow is set.
     */
    public void getAddressData(final boolean isShow) {
        OkHttpUtils
                .post()
                .url("https://www.materials.example/index.php?m=api.getThreeClassList&kid=3388")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isShow) {
                            showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));
                            // The same string that was cached is parsed right away, so the first
                            // tap does not have to read it back from preferences.
                            getList(obj.getString("list"), isShow);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (isShow) {
                                showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                            }
                        }
                    }
                });

    }
}
