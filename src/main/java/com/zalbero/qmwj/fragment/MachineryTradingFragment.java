/*
 * Publishes a machinery listing whose kind comes from the "type" argument: 0 and 3 ask for
 * quantity, 1 and 2 ask for price (1 labelled a sale price, 2 a daily rental price). The user
 * fills text fields, picks a category, an optional project, a unit and a region, and attaches up
 * to size photos from the camera or album. onClick validates the form, then uploadPickture
 * collects the local photos into pathList and toService uploads them one at a time, advancing
 * index and appending each returned address to uploadedUrls. After the last upload,
 * goUploadProject merges those addresses back into imagePaths order and posts the listing.
 * isRelease marks a running upload-and-publish chain and is cleared on every failure and on the
 * publish response.
 */
package com.zalbero.qmwj.fragment;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.HomeProjectActivity;
import com.zalbero.qmwj.activity.PositionNameActivity;
import com.zalbero.qmwj.base.BaseFragment;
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
import com.zalbero.qmwj.view.NoScrollGridView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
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

/**
 *
 * 机械交易
 */
public class MachineryTradingFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fragment_machinery_trading_et_name)
    EditText et_name;
    @BindView(R.id.fragment_machinery_trading_et_num)
    EditText et_num;
    @BindView(R.id.fragment_machinery_trading_et_model)
    EditText et_model;
    @BindView(R.id.fragment_machinery_trading_et_price)
    EditText et_price;
    @BindView(R.id.fragment_machinery_trading_tv_saleOrRentNotice)
    TextView tv_saleOrRentNotice;
    @BindView(R.id.fragment_machinery_trading_tv_type)
    TextView tv_type;
    @BindView(R.id.fragment_machinery_trading_tv_project)
    TextView tv_project;
    @BindView(R.id.fragment_machinery_trading_tv_unit)
    TextView tv_unit;
    @BindView(R.id.fragment_machinery_trading_tv_area)
    TextView tv_area;
    @BindView(R.id.fragment_machinery_trading_gv)
    NoScrollGridView mGridView;
    @BindView(R.id.fragment_machinery_trading_ll_buy)
    LinearLayout ll_buy;
    @BindView(R.id.fragment_machinery_trading_ll_sale)
    LinearLayout ll_sale;
    /**
     * Read from the fragment arguments; it decides which section is visible, which checks run and
     * the server "type" value, which goUploadProject shifts up by one (for example "2" is sent as
     * "3").
     */
    private String type;//0采购求购1出售信息2出租信息3求租
    private PopupWindow cameraPopupWindow;//相机上传弹窗
    /**
     * Request code for the camera; onActivityResult also handles the literal codes 1001 (album)
     * and 101 (preview), so new codes must not reuse 0, 1, 4, 101 or 1001.
     */
    private static final int TAKE_PICTURE = 0;//拍照
    public final static int CHOOSE_POSITION = 1;//机械分类
    public final static int CHOOSE_PROJECT = 4;//我的项目

    /**
     * One field reused for every activity launch; it only holds the most recently built intent.
     */
    private Intent intent;
    /**
     * Target file of the current camera shot; saved in onSaveInstanceState so the TAKE_PICTURE
     * result can still find the file if the fragment is recreated while the camera is open.
     */
    private String mFilePath;//文件路径
    /**
     * Photo limit handed to the adapter and the album picker; a camera result is appended only
     * while imagePaths has fewer than this many entries.
     */
    private int size = 4;//上传限制几张
    private ReleasePictureAdapter adapter;// 适配器
    /**
     * Each entry is either a "url:"-prefixed address of an image already on the server or a local
     * file path; the order here is the order of imgurllist in the publish request.
     */
    private List<String> imagePaths = new ArrayList<>();//图片paths
    /**
     * Local entries only, rewritten as FileUtils.SDPATH plus the file's base name plus ".jpg";
     * "url:" entries are left out.
     */
    private List<String> pathList = new ArrayList<>();//去除url后图片paths
    /**
     * Filled in pathList order by toService and read in that same order by goUploadProject.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();//上传到服务器后的url集合
    private int index = 0; //当前上传到的第几张图片 从0开始
    private boolean isRelease = false;//是否点击发布按钮
    /**
     * Filled only by a successful getUnitList response; picker positions index into this list.
     */
    private ArrayList<TypeBean> unitList = new ArrayList<>();
    private OptionsPickerView pv_unit;//单位选择
    /**
     * Category id from the category screen; sent as classid.
     */
    private String classid;
    /**
     * Optional; sent only when a project was picked.
     */
    private String projectid;
    private String danwei; // 单位
    private String province; //省份
    private String city; //市
    /**
     * Empty when the picked city has no district level.
     */
    private String area; //区
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_machinery_trading, container, false);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler from this root
        // view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Sets up the form for the current type, the photo chooser popup, the photo grid, and starts
     * loading units and, when nothing is cached yet, regions.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Restores the pending camera file path after recreation, so a photo taken before the
        // restart is not lost.
        if (savedInstanceState != null) {
            mFilePath = savedInstanceState.getString("mFilePath");
        }
        type = getArguments().getString("type");
        // Any type outside 0 to 3 leaves both sections hidden.
        ll_buy.setVisibility(TextUtils.equals(type,"0")||TextUtils.equals(type,"3")?View.VISIBLE:View.GONE);
        ll_sale.setVisibility(TextUtils.equals(type,"1")||TextUtils.equals(type,"2")?View.VISIBLE:View.GONE);
        if (TextUtils.equals(type,"1")){
            tv_saleOrRentNotice.setText("出售价格(元)");
        }else if (TextUtils.equals(type,"2")){
            tv_saleOrRentNotice.setText("出租价格(元/天)");
        }
        // ok() handles the camera choice and no() the album choice; each first asks for the
        // matching permission.
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(getActivity(), "拍照", "手机相册图片", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                //先申请相机权限
                PermissionUtils.requstFragmentCamera(MachineryTradingFragment.this, 96, new PermissionUtils.OnRequestCarmerCall() {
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
                PermissionUtils.requstFragmentStorage(MachineryTradingFragment.this, 97, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // The album screen receives the current paths as a JSON array plus the
                        // limit, and answers under request code 1001 with result code 24.
                        intent = new Intent(getActivity(), TestPicActivity.class);
                        intent.putExtra("isSingle", false);
                        JSONArray jsonArray = new JSONArray();
                        for(int j = 0;j<imagePaths.size();j++){
                            jsonArray.put(imagePaths.get(j));
                        }
                        intent.putExtra("drr",jsonArray.toString());
                        intent.putExtra("size", size);
                        startActivityForResult(intent, 1001);
                    }

                    @Override
                    public void onDilogCancal() {
                    }
                });
            }
        });
        // The grid's add cell sits right after the photos: with 2 photos, positions 0 and 1 open
        // the preview and position 2 opens the chooser popup.
        adapter = new ReleasePictureAdapter();
        adapter.setData(getActivity(), imagePaths,size);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == imagePaths.size()) {
                    cameraPopupWindow.showAtLocation(mGridView, Gravity.CENTER, 0, 0);
                    PopupUtils.popBackground(getActivity(), cameraPopupWindow);

                } else {
                    // Preview starts at the tapped photo and returns an edited list under request
                    // code 101 with result code 102.
                    intent = new Intent(getActivity(), PhotoActivity.class);
                    intent.putExtra("ID", position);
                    JSONArray jsonArray = new JSONArray();
                    for(int j = 0;j<imagePaths.size();j++){
                        jsonArray.put(imagePaths.get(j));
                    }
                    intent.putExtra("drr",jsonArray.toString());
                    startActivityForResult(intent, 101);
                }
            }
        });
        // Loads units quietly so the picker is ready on the first tap.
        getUnitList(false);
        // The region tree is kept in shared preferences as a JSON string; it is downloaded here
        // only while that cached string is empty.
        if ("".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
            getAddressData(false);
        }
    }

    @OnClick({R.id.fragment_machinery_trading_ll_type,R.id.fragment_machinery_trading_ll_project,
            R.id.fragment_machinery_trading_ll_unit,R.id.fragment_machinery_trading_ll_area,R.id.fragment_machinery_trading_btn})
    @Override
    public void onClick(View v) {
        // Every case reads the current form state; results from launched screens come back through
        // onActivityResult.
        switch (v.getId()) {
            case R.id.fragment_machinery_trading_ll_type://机械分类
                intent = new Intent(getActivity(), PositionNameActivity.class);
                intent.putExtra("title","机械分类");
                // The current classid is sent along with the fixed kid value.
                intent.putExtra("kid","3533");
                intent.putExtra("classid",classid);
                startActivityForResult(intent, CHOOSE_POSITION);
                break;
            case R.id.fragment_machinery_trading_ll_project://我的项目
                intent = new Intent(getActivity(), HomeProjectActivity.class);
                intent.putExtra("jump_type", "2");
                intent.putExtra("canSelect", false);//是否可点击 false只展示不点击 true可点击
                startActivityForResult(intent, CHOOSE_PROJECT);
                break;
            case R.id.fragment_machinery_trading_ll_unit://单位
                hideInputMethod();
                // unitList is non-empty only after a response that also built pv_unit, so pv_unit
                // is set here; otherwise the list is fetched again with a progress dialog and the
                // picker opens on success.
                if (unitList.size()>0){
                    pv_unit.show();
                }else {
                    getUnitList(true);
                }
                break;
            case R.id.fragment_machinery_trading_ll_area://所在地区
                hideInputMethod();
                // The region picker is rebuilt from the cached JSON on every tap.
                if (!"".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
                    getList(MyApplication.getInstance().getBaseSharePreference().readRegion(), true);
                } else {
                    getAddressData(true);
                }
                break;
            case R.id.fragment_machinery_trading_btn://确定
                // Checks run in order and only the first failure shows a toast. Model is required
                // only for types 0 and 1; quantity (types 0 and 3) and price (types 1 and 2) must
                // parse as a positive whole number, so a price of "12.5" gets the invalid-price
                // message. The project is never required.
                if (TextUtils.isEmpty(et_name.getText().toString())){
                    showToast("请输入您要发布的机械名称！");
                }else if (TextUtils.isEmpty(tv_type.getText().toString())){
                    showToast("请选择您要发布的机械分类！");
                }else if (TextUtils.isEmpty(et_model.getText().toString()) && TextUtils.equals(type,"0")){
                    showToast("请输入您要采购的机械型号！");
                }else if (TextUtils.isEmpty(et_model.getText().toString()) && TextUtils.equals(type,"1")){
                    showToast("请输入您要出售的机械型号！");
                }else if (TextUtils.isEmpty(et_num.getText().toString()) && TextUtils.equals(type,"0")){
                    showToast("请输入您要采购的机械数量！");
                }else if (TextUtils.isEmpty(et_num.getText().toString()) && TextUtils.equals(type,"3")){
                    showToast("请输入您要求租的机械数量！");
                }else if ((TextUtils.equals(type,"0")||TextUtils.equals(type,"3")) && !isPositiveNum(et_num.getText().toString())){
                    showToast("请输入正确的机械数量！");
                }else if (TextUtils.isEmpty(et_price.getText().toString()) && TextUtils.equals(type,"1")){
                    showToast("请输入您要出售的机械价格！");
                }else if (TextUtils.isEmpty(et_price.getText().toString()) && TextUtils.equals(type,"2")){
                    showToast("请输入您要出租的机械价格！");
                }else if ((TextUtils.equals(type,"1")||TextUtils.equals(type,"2")) && !isPositiveNum(et_price.getText().toString())){
                    showToast("请输入正确的机械价格！");
                }else if (TextUtils.isEmpty(tv_unit.getText().toString())){
                    showToast("请选择您要发布的机械单位！");
                }else if (TextUtils.isEmpty(tv_area.getText().toString())){
                    showToast("请选择您的所在地区！");
                }else if (TextUtils.equals(type,"0") || TextUtils.equals(type,"3")){
                    if (imagePaths.size()>0){
                        uploadPickture();
                    }else {
                        CustomProgress.show(getActivity(), "发布中...", true, null);
                        goUploadProject();
                    }
                }else if (TextUtils.equals(type,"1") || TextUtils.equals(type,"2")){
                    if (imagePaths.size() == 0) {
                        showToast("请至少选择上传一张机械图片！");
                    }else {
                        uploadPickture();
                    }
                }
                break;
        }
    }

    /**
     * Accepts only whole numbers above zero that fit in a long: "0", "-3", "abc", " 5" (parseLong
     * does not trim) and a 20-digit value all return false.
     */
    private boolean isPositiveNum(String s) {
        try {
            return Long.parseLong(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPickture() {
        // While a chain is already running, a tap only shows the progress dialog again and starts
        // no new uploads.
        if (isRelease) {
            CustomProgress.show(getActivity(), "发布中...", true, null);
        } else {
            // Every new attempt rebuilds the local list and restarts from the first image with no
            // stored addresses.
            pathList.clear();
            //重新发布时从第一张开始上传
            index = 0;
            uploadedUrls.clear();
            for (int i = 0; i < imagePaths.size(); i++) {
                // Example: "/dir/1690.jpg" gives base name "1690" and the entry FileUtils.SDPATH +
                // "1690.jpg"; "url:" entries are skipped because they are already on the server.
                if (!"url:".equals(imagePaths.get(i).substring(0, 4))) {
                    String fileName = imagePaths.get(i).substring(imagePaths.get(i).lastIndexOf("/") + 1, imagePaths.get(i).lastIndexOf("."));
                    pathList.add(FileUtils.SDPATH + fileName + ".jpg");
                }
            }
            isRelease = true;
            CustomProgress.show(getActivity(), "发布中...", true, null);
            if (pathList.size() > 0) {
                // Starts the chain at index 0; each successful response advances it, and the last
                // one calls goUploadProject.
                toService(pathList.get(index));
            }
        }
    }
    /**
     * 获取单位列表
     */
    private void getUnitList(final boolean isProgress){
        if (isProgress){
            CustomProgress.show(getActivity(), "加载中...", true, null);
        }
        OkHttpUtils.post().url("https://www.app-server.example/index.php?m=api.getTwoClassList")
                .tag(this)
                .addParams("kid", "3534")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isProgress){
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("===============", response);
                        if (isProgress){
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" fills the list; any other status shows the server's
                            // msg.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                List<TypeBean> typeList = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                                if (typeList!=null && typeList.size()>0){
                                    // Items are appended, so unitList grows by one response's
                                    // worth per successful call.
                                    unitList.addAll(typeList);
                                }
                                //条件选择器
                                pv_unit = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        // options1 is a position in the title list, which matches
                                        // unitList by index, so the title and id come from the
                                        // same item.
                                        tv_unit.setText(unitList.get(options1).getTitle());
                                        danwei = unitList.get(options1).getId();
                                    }
                                })
                                        .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                                        .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                                        .setSubCalSize(15)
                                        .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                                        .setContentTextSize(14)
                                        .isDialog(false)
                                        .build();
                                // The second setPicker call supplies the plain titles that the
                                // picker lists.
                                pv_unit.setPicker(unitList);
                                List<String> unitNames = new ArrayList<>();
                                for (int i=0;i<unitList.size();i++){
                                    unitNames.add(unitList.get(i).getTitle());
                                }
                                pv_unit.setPicker(unitNames);
                                if (isProgress){
                                    pv_unit.show();
                                }
                            }else {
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
     * Region picker and its three parallel name tables: cityNames[i] holds the cities of province
     * i and districtNames[i][k] the districts of city k in that province.
     */
    private OptionsPickerView pvOptions; //地区对象选择器
    ArrayList<String> provinceNames = new ArrayList<String>();
    ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Parsed region models, kept so the selection callback can turn picker positions back into
     * ids.
     */
    private List<ProvinceModel> list = new ArrayList<>();

    /**
     * Parses the region JSON, rebuilds the three name tables from scratch, and builds a new
     * picker; any exception is only printed, and then no picker is shown.
     */
    private void getList(String jsonList, final boolean isShow) {

        try {
            list = FastJsonUtils.getObjectsList(jsonList, ProvinceModel.class);
            provinceNames.clear();
            cityNames.clear();
            districtNames.clear();
            for (int j = 0; j < list.size(); j++) {
                //遍历省份（list的大小0到list.size）下的城市
                provinceNames.add(list.get(j).getTitle());
                ArrayList<String> provinceList = new ArrayList<>();
                ArrayList<ArrayList<String>> districtLists = new ArrayList<>();
                for (int k = 0; k < list.get(j).getChild().size(); k++) {
                    //把城市名称加入到临时数组里
                    provinceList.add(list.get(j).getChild().get(k).getTitle());
                    ArrayList<String> districtList = new ArrayList<>();
                    // A city without children still gets an empty district list so the indices
                    // stay aligned. Example: province A with cities B (districts C, D) and E
                    // (none) gives [A], [[B, E]] and [[[C, D], []]].
                    if (list.get(j).getChild().get(k).getChild() != null) {
                        for (int l = 0; l < list.get(j).getChild().get(k).getChild().size(); l++) {
                            districtList.add(list.get(j).getChild().get(k).getChild().get(l).getTitle());
                        }
                    }
                    districtLists.add(districtList);
                }
                //把城市的临时数组加入到城市数组里
                cityNames.add(provinceList);
                //把地区数据加入到地区数组上
                districtNames.add(districtLists);
            }

            //条件选择器
            pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = null;
                    String province_name = list.get(options1).getTitle();
                    String city_name = list.get(options1).getChild().get(option2).getTitle();
                    // A third position of -1 means no district: the text ends after the city with
                    // a trailing space and area becomes an empty string.
                    if (options3 == -1) {
                        tx = province_name + " " + city_name + " ";
                    } else {
                        String districtName = list.get(options1).getChild().get(option2).getChild().get(options3).getTitle();
                        tx = province_name + " " + city_name + " " + districtName;
                    }
                    // These ids are what goUploadProject sends; tv_area gets its text only
                    // together with them, so a filled area field means they are set.
                    province = list.get(options1).getId();
                    city = list.get(options1).getChild().get(option2).getId();
                    area = options3 == -1 ? "" : list.get(options1).getChild().get(option2).getChild().get(options3).getId();
                    tv_area.setText(tx);
                }
            })
                    .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubCalSize(15)
                    .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                    .setContentTextSize(14)
                    .isDialog(false)
                    .build();

            //多条件选择器
            pvOptions.setPicker(provinceNames, cityNames, districtNames);
            if (isShow) {
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取城市 省份列表
     */
    public void getAddressData(final boolean isShow) {
        OkHttpUtils.post().url("https://www.app-server.example/index.php?m=api.getThreeClassList&kid=3388").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isShow) {
                    showToast("网络不给力，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));
                    getList(obj.getString("list"), isShow);
                } catch (JSONException e) {
                    if (isShow) {
                        showToast("网络不给力，请稍后再试！");
                    }
                }
            }
        });
    }

    /**
     * 拍照
     */
    private void photo() {
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // mFilePath must be kept until the TAKE_PICTURE result, which reads it to add the photo.
        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * 上传服务器图片
     *
     * @param head 本地图片路径
     */
    private void toService(String head) {
        File file = new File(head);
        if (!file.exists()) {
            CustomProgress.hideProgress();
            isRelease = false;
        } else {
            OkHttpUtils.post()
                    .url("https://www.app-server.example/kindeditor/php/uploadApi.php?mode=1")
                    .tag(this)
                    .addFile("imgFile", pathList.get(index).substring(pathList.get(index).lastIndexOf("/") + 1), file)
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
                                // errno "0" means success and the returned address is stored; any
                                // other value shows errmsg and stops the chain.
                                if (TextUtils.equals("0", obj.getString("errno"))) {
                                    uploadedUrls.add(obj.getString("url"));
                                } else {
                                    showToast(obj.getString("errmsg"));
                                    CustomProgress.hideProgress();
                                    isRelease = false;
                                    return;
                                }
                                // Example with three local images: index 0 and 1 each move on to
                                // the next upload, and at index 2 (size - 1) the listing is
                                // published. After any failure isRelease is false, so the next tap
                                // restarts from index 0.
                                if (index < pathList.size() - 1) {
                                    index++;
                                    toService(pathList.get(index));
                                } else {
                                    //最后一张图片上传完后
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

    //机械信息发布
    private void goUploadProject() {
        // Builds the publish form in insertion order; the unit and region ids are always present
        // because validation required their text fields, which are filled only together with those
        // ids.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userid",
                MyApplication.getInstance().getBaseSharePreference()
                        .readUserId());
        // Local type 0 to 3 maps to server type 1 to 4.
        if (TextUtils.equals(type,"0")){
            params.put("type","1");
        }else if (TextUtils.equals(type,"1")){
            params.put("type","2");
        }else if (TextUtils.equals(type,"2")){
            params.put("type","3");
        }else if (TextUtils.equals(type,"3")){
            params.put("type","4");
        }
        if (!TextUtils.isEmpty(projectid)) {
            params.put("projectid", projectid);
        }
        params.put("title",et_name.getText().toString().trim());
        params.put("classid",classid);
        if (!TextUtils.isEmpty(et_model.getText().toString().trim())) {
            params.put("xinghao", et_model.getText().toString().trim());
        }
        // Price goes only with types 1 and 2 and quantity only with types 0 and 3, matching the
        // fields validated for each type.
        if (TextUtils.equals(type,"1") || TextUtils.equals(type,"2")) {
            params.put("price", et_price.getText().toString().trim());
        }
        if (TextUtils.equals(type,"0") || TextUtils.equals(type,"3")) {
            params.put("shuliang", et_num.getText().toString().trim());
        }
        params.put("danwei", danwei);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        // current walks uploadedUrls only for local entries, so slots keep their grid order.
        // Example: ["url:A", "/p/1.jpg", "/p/2.jpg"] with uploads [U1, U2] gives imgurllist[0]=A,
        // [1]=U1, [2]=U2.
        int current = 0;
        for (int i = 0; i < imagePaths.size(); i++) {
            if (TextUtils.equals(imagePaths.get(i).substring(0, 4), "url:")) {
                params.put("imgurllist[" + i + "]", imagePaths.get(i).substring(4));
            } else {
                params.put("imgurllist[" + i + "]", uploadedUrls.get(current));
                current++;
            }
        }
        LogUtils.e("============发布机械请求参数",params.toString());
        OkHttpUtils.post()
                .url("https://www.app-server.example/index.php?m=api.shebei_add")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("============失败",e.getMessage());
                        CustomProgress.hideProgress();
                        showToast("网络不给力，请稍后再试！");
                        isRelease = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("============发布返回数据",response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Status "1" closes the host activity; any other status shows msg and
                            // leaves the form for another try.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                showToast(obj.getString("msg"));
                                getActivity().finish();
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every response, success or not, so the next tap can start a
                        // fresh chain.
                        isRelease = false;
                        CustomProgress.hideProgress();
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mFilePath", mFilePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:// 拍照
                // After adding the shot, a resized copy is saved under its base name;
                // uploadPickture later looks for local images at FileUtils.SDPATH plus that base
                // name plus ".jpg".
                if (imagePaths.size() < size && resultCode == getActivity().RESULT_OK) {
                    imagePaths.add(mFilePath);
                    adapter.setData(getActivity(), imagePaths,size);
                    try {
                        Bitmap bm = FileUtils.revitionImageSize(mFilePath);
                        String newStr;
                        // Example: "/dir/1690.jpg" gives "1690"; a path without a dot keeps its
                        // whole last segment.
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
            case CHOOSE_POSITION:
                if (resultCode == getActivity().RESULT_OK) {
                    classid = data.getStringExtra("id");
                    tv_type.setText(data.getStringExtra("content"));
                }
                break;
            case 1001:
                // The album screen returns the full new list, which replaces imagePaths instead of
                // being merged; the adapter gets the new list object.
                if (resultCode == 24) {
                    imagePaths = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(getActivity(), imagePaths,size);
                }

                break;
            case 101:
                // The preview may have removed photos, so its returned list replaces the current
                // one.
                if (resultCode == 102) {
                    imagePaths = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    adapter.setData(getActivity(), imagePaths,size);
                }
                break;
            case CHOOSE_PROJECT:
                if (resultCode == getActivity().RESULT_OK) {
                    projectid = data.getStringExtra("id");
                    tv_project.setText(data.getStringExtra("content"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (96 == requestCode) {
            PermissionUtils.perMissionCameraResult(getActivity(), 2, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    photo();
                }

                @Override
                public void onDilogCancal() {

                }
            });
        } else if (97 == requestCode) {
            PermissionUtils.perMissionStorageResult(getActivity(), 3, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    intent = new Intent(getActivity(), TestPicActivity.class);
                    intent.putExtra("isSingle", false);
                    JSONArray jsonArray = new JSONArray();
                    for(int j = 0;j<imagePaths.size();j++){
                        jsonArray.put(imagePaths.get(j));
                    }
                    intent.putExtra("drr",jsonArray.toString());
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
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this fragment; all four network calls here use
        // tag(this).
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
