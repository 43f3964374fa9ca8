/*
 * Shows a form for publishing a job posting and submits it to the server, either as a new posting
 * or, when an "id" extra is present, as an edit of an existing one that is first loaded into the
 * form. onCreate preloads the experience and salary option lists and, if no cached copy exists,
 * the region tree; each response builds a wheel picker. Picker choices and results from the
 * chooser activities each write a display text into a TextView and a server id into a field such
 * as classid, congye, yuexin or province. The commit check tests only the displayed texts, while
 * goUploadPosition sends the stored ids. Every request is tagged with this activity and cancelled
 * in onDestroy.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.PersonResumeBean;
import com.zalbero.qmwj.bean.TypeBean;
import com.zalbero.qmwj.bean.adressbean.CityModel;
import com.zalbero.qmwj.bean.adressbean.DistrictModel;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleasePositionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_release_position_tv_name)
    TextView tv_name;
    @BindView(R.id.activity_release_position_tv_experience)
    TextView tv_experience;
    @BindView(R.id.activity_release_position_et_description)
    EditText et_description;
    @BindView(R.id.activity_release_position_tv_area)
    TextView tv_area;
    @BindView(R.id.activity_release_position_tv_salary)
    TextView tv_salary;
    @BindView(R.id.activity_release_position_tv_neednum)
    TextView mTvNeedNum;
    @BindView(R.id.activity_release_position_tv_project)
    TextView tv_project;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    private Intent intent;
    private VaryViewHelper mHelper;

    /**
     * Request code for the position-name chooser; onActivityResult matches it to fill classid and
     * tv_name.
     */
    public static final int CHOOSE_POSITION = 0X01;
    /**
     * Request code for the project chooser; its result fills projectid and tv_project.
     */
    public static final int CHOOSE_PROJECT = 0X02;

    private String classid;//职位类别
    private String projectid;//项目类别
    /**
     * Id of the chosen experience option, sent as "congye"; set by pv_experience or by the loaded
     * details.
     */
    private String congye;
    /**
     * Id of the chosen salary option, sent as "yuexin"; set by pv_salary or by the loaded details.
     */
    private String yuexin;
    /**
     * Stays empty until a status "1" response arrives. onClick uses its emptiness to decide
     * between showing the picker and refetching.
     */
    private ArrayList<TypeBean> experienceList = new ArrayList<>();
    private ArrayList<TypeBean> salaryList = new ArrayList<>();
    /**
     * Null until the first successful experience response. onClick shows it only when
     * experienceList is non-empty, which happens only after it has been built.
     */
    private OptionsPickerView pv_experience;
    private OptionsPickerView pv_salary;
    /**
     * Sent unchanged with every upload; nothing in this class reassigns it.
     */
    private String isonline = "1";//是否为线上项目
    /**
     * Region ids sent on upload. They are set together by the region picker or from the loaded
     * details.
     */
    private String province, city, area;
    /**
     * 地址选择相关
     */
    ArrayList<String> provinceNames = new ArrayList<>();
    /**
     * cityNames.get(p) holds the city names of province p, and districtNames.get(p).get(c) holds
     * the district names of city c. Both stay index-aligned with list for the three-level picker.
     */
    ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Province models parsed from the region JSON. The picker callback indexes into it with the
     * wheel positions, so it must match the name lists built alongside it.
     */
    private List<ProvinceModel> list = new ArrayList<>();
    /**
     * Empty or null means create a new posting; otherwise it is the id of the posting being
     * edited.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_position);
        ButterKnife.bind(this);
        // Null when the extra is absent; TextUtils.isEmpty below treats that the same as empty.
        id = getIntent().getStringExtra("id");
        titleBar.setTitle("发布职位");
        titleBar.leftBack(this);
        // Swaps the scroll view for loading or error views while the details load.
        mHelper = new VaryViewHelper(mScrollView);
        // Silent prefetch: false means no progress dialog and no automatic picker display when the
        // list arrives.
        getExperienceList(false);
        getSalaryList(false);
        // The region tree is fetched only when none is cached; a cached string is parsed later,
        // when the area row is tapped.
        if ("".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
            getAddressData(false);
        }
        // Edit mode: fill the form from the server so unchanged fields resubmit their stored ids.
        if (!TextUtils.isEmpty(id)) {
            getDataDetails();
        }
    }

    @OnClick({R.id.activity_release_position_ll_name,
            R.id.activity_release_position_ll_experience,
            R.id.activity_release_position_ll_area,
            R.id.activity_release_position_btn_commit,
            R.id.activity_release_position_ll_salary,
            R.id.activity_release_position_ll_project
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_release_position_ll_name://职位名称
                intent = new Intent(this, PositionNameActivity.class);
                intent.putExtra("title", "职位名称");
                intent.putExtra("kid", "3387");
                intent.putExtra("classid", classid);
                // The chosen position returns through onActivityResult under CHOOSE_POSITION.
                startActivityForResult(intent, CHOOSE_POSITION);
                break;
            case R.id.activity_release_position_ll_project://对应项目
                intent = new Intent(this, HomeProjectActivity.class);
                intent.putExtra("jump_type", "2");
                intent.putExtra("canSelect", false);
                startActivityForResult(intent, CHOOSE_PROJECT);
                break;
            case R.id.activity_release_position_ll_experience://从业经验
                hideInputMethod();
                // An empty list means the prefetch failed or has not returned yet, so refetch with
                // a progress dialog; the picker then opens itself when loaded.
                if (experienceList.size() > 0) {
                    pv_experience.show();
                } else {
                    getExperienceList(true);
                }
                break;
            case R.id.activity_release_position_ll_salary://职位月薪
                hideInputMethod();
                if (salaryList.size() > 0) {
                    pv_salary.show();
                } else {
                    getSalaryList(true);
                }
                break;
            case R.id.activity_release_position_ll_area://所在地区
                hideInputMethod();
                if (!"".equals(MyApplication.getInstance().getBaseSharePreference().readRegion())) {
                    // The cached region string is parsed again and a new picker is built on every
                    // tap.
                    getList(MyApplication.getInstance().getBaseSharePreference().readRegion(), true);
                } else {
                    getAddressData(true);
                }
                break;
            case R.id.activity_release_position_btn_commit://发布
                // Checks in order and shows only the first missing field's message. It tests the
                // displayed texts, not the ids, and does not check the project, which is optional.
                if (TextUtils.isEmpty(tv_name.getText().toString())) {
                    showToast("请选择您要发布的职位名称！");
                } else if (TextUtils.isEmpty(tv_experience.getText().toString())) {
                    showToast("请选择从业经验！");
                } else if (TextUtils.isEmpty(tv_salary.getText().toString())) {
                    showToast("请选择月薪范围！");
                } else if (TextUtils.isEmpty(mTvNeedNum.getText().toString())) {
                    showToast("请填写需求数量！");
                } else if (TextUtils.isEmpty(tv_area.getText().toString())) {
                    showToast("请选择您的所在地区！");
                } else if (TextUtils.isEmpty(et_description.getText().toString())) {
                    showToast("请按照参考格式输入需求！");
                } else {
                    goUploadPosition();
                }
                break;
        }
    }


    /**
     * Fetches the experience options and rebuilds pv_experience. With isProgress true, a progress
     * dialog covers the request and the picker opens on success.
     */
    private void getExperienceList(final boolean isProgress) {
        if (isProgress) {
            CustomProgress.show(ReleasePositionActivity.this, "加载中...", true, null);
        }
        OkHttpUtils
                .post()
                .url("https://www.company.example/index.php?m=api.getTwoClassList")
                .tag(this)
                .addParams("kid", "3531")
                .build().execute(new StringCallback() {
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
                    // The dialog is hidden before parsing, so it closes even if the parse below
                    // throws.
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status "1" rebuilds the list and picker; any other status shows the
                    // server's "msg".
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        List<TypeBean> ll = FastJsonUtils.getObjectsList(obj.getString("list"), TypeBean.class);
                        // Cleared before addAll so a refetch replaces the old options instead of
                        // appending to them.
                        experienceList.clear();
                        if (ll != null && ll.size() > 0) {
                            experienceList.addAll(ll);
                        }
                        pv_experience = new OptionsPickerView.Builder(ReleasePositionActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // Index options1 picks both the shown title and the id; for
                                // example, choosing the third row sets congye to
                                // experienceList.get(2).getId().
                                tv_experience.setText(experienceList.get(options1).getTitle());
                                congye = experienceList.get(options1).getId();
                            }
                        })
                                .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                                .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                                .setSubCalSize(15)
                                .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                                .setContentTextSize(14)
                                .isDialog(false)
                                .build();
                        // setPicker is called twice; the title list passed last is what the wheel
                        // displays.
                        pv_experience.setPicker(experienceList);
                        List<String> lll = new ArrayList<String>();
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
     * Same flow as getExperienceList but with kid "3532", filling salaryList, pv_salary and
     * yuexin.
     */
    private void getSalaryList(final boolean isProgress) {
        if (isProgress) {
            CustomProgress.show(ReleasePositionActivity.this, "加载中...", true, null);
        }
        OkHttpUtils
                .post()
                .url("https://www.company.example/index.php?m=api.getTwoClassList")
                .tag(this)
                .addParams("kid", "3532")
                .build().execute(new StringCallback() {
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
                        salaryList.clear();
                        if (ll != null && ll.size() > 0) {
                            salaryList.addAll(ll);
                        }
                        pv_salary = new OptionsPickerView.Builder(ReleasePositionActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // The chosen row's title is shown and its id is stored in yuexin.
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
                        // As with experience, the title list passed next is what the wheel
                        // displays.
                        pv_salary.setPicker(salaryList);
                        List<String> lll = new ArrayList<String>();
                        for (int i = 0; i < salaryList.size(); i++) {
                            lll.add(salaryList.get(i).getTitle());
                        }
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
     * 发布职位
     */
    private void goUploadPosition() {
        // The progress dialog stays up until the response or error callback hides it.
        CustomProgress.show(ReleasePositionActivity.this, "发布中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        // An empty id tells the server to create a posting; a non-empty id targets the posting
        // being edited.
        if (TextUtils.isEmpty(id)) {
            params.put("id", "");
        } else {
            params.put("id", id);
        }

        params.put("userid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        // "title" carries classid, the id returned by the position chooser, not the displayed
        // name.
        params.put("title", classid);
        // projectid is left out entirely when no project was chosen or loaded.
        if (!TextUtils.isEmpty(projectid)) {
            params.put("projectid", projectid);
        }
        params.put("congye", congye);
        params.put("yuexin", yuexin);
        params.put("xuqiu", et_description.getText().toString());
        params.put("isonline", isonline);
        // The need count is trimmed; the commit check tested the untrimmed text.
        params.put("xuqiunum", mTvNeedNum.getText().toString().trim());
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        LogUtils.e("============发布职位请求参数", params.toString());
        OkHttpUtils.post()
                .url("https://www.company.example/index.php?m=api.project_job_add")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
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
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                // On success, subscribers to CollectRefreshEvent are told to
                                // refresh before this screen closes.
                                EventBus.getDefault().post(new CollectRefreshEvent(true));
                                showToast(obj.getString("msg"));
                                finish();
                            } else {
                                showToast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after either branch, and also after a caught JSONException, so the
                        // dialog always closes once a response arrives.
                        CustomProgress.hideProgress();
                    }
                });
    }

    /**
     * Loads the posting named by id. The request parameters come from
     * Z_RequestParams.getDeleteTalentParams(id), and the loading view covers the form until the
     * response arrives.
     */
    private void getDataDetails() {
        mHelper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://www.company.example/index.php?m=api.project_job_info")
                .tag(this)
                .params(Z_RequestParams.getDeleteTalentParams(id))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error view's retry simply calls getDataDetails again.
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDataDetails();
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    LogUtils.e("职位详情", response);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        mHelper.showDataView();
                        // Display getters fill the TextViews, and the matching *id getters fill
                        // the fields sent on upload.
                        PersonResumeBean bean = FastJsonUtils.parseObject(obj.getString("data"), PersonResumeBean.class);
                        tv_name.setText(bean.getTitle());
                        tv_salary.setText(bean.getYuexin());
                        tv_experience.setText(bean.getCongye());
                        et_description.setText(bean.getXuqiu());
                        // Uses the same space-joined "province city area" layout as the region
                        // picker.
                        tv_area.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getArea());
                        mTvNeedNum.setText(bean.getXuqiunum());
                        tv_project.setText(bean.getProjectid());
                        classid = bean.getTitleid();
                        projectid = bean.getProjectidid();
                        congye = bean.getCongyeid();
                        yuexin = bean.getYuexinid();
                        province = bean.getProvinceid();
                        city = bean.getCityid();
                        area = bean.getAreaid();
                    } else {
                        // A non-"1" status shows the same retry error view as a network failure.
                        showDetailErrorView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showDetailErrorView();
                }
            }
        });
    }

    /**
     * Shows the error view with a retry that reloads the details.
     */
    private void showDetailErrorView() {
        mHelper.showErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataDetails();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_POSITION:
                // Only RESULT_OK applies the result; a cancelled chooser leaves the earlier
                // selection intact.
                if (resultCode == RESULT_OK) {
                    // The chooser returns the id under "id" and the display text under "content".
                    classid = data.getStringExtra("id");
                    tv_name.setText(data.getStringExtra("content"));
                }
                break;
            case CHOOSE_PROJECT:
                if (resultCode == RESULT_OK) {
                    projectid = data.getStringExtra("id");
                    tv_project.setText(data.getStringExtra("content"));
                }
                break;
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    /**
     * Parses the region JSON into list and the parallel name lists, then builds pvOptions. isShow
     * opens the picker immediately.
     */
    private void getList(String s, boolean isShow) {
        try {
            list = FastJsonUtils.getObjectsList(s, ProvinceModel.class);
            // Cleared so that parsing again on a later tap does not duplicate entries.
            provinceNames.clear();
            cityNames.clear();
            districtNames.clear();
            for (int j = 0; j < list.size(); j++) {
                provinceNames.add(list.get(j).getTitle());
                ArrayList<String> cityNameList = new ArrayList<>();
                ArrayList<ArrayList<String>> districtListsOfProvince = new ArrayList<>();
                // Each province's child list is read without a null check, while a city's child
                // list is checked. A city without districts still gets an empty list so the
                // indices stay aligned.
                for (int k = 0; k < list.get(j).getChild().size(); k++) {
                    cityNameList.add(list.get(j).getChild().get(k).getTitle());
                    ArrayList<String> districtNameList = new ArrayList<>();
                    if (list.get(j).getChild().get(k).getChild() != null) {
                        for (int l = 0; l < list.get(j).getChild().get(k).getChild().size(); l++) {
                            districtNameList.add(list.get(j).getChild().get(k).getChild().get(l).getTitle());
                        }
                    }
                    // Added even when empty, keeping districtNames.get(p).get(c) aligned with city
                    // c.
                    districtListsOfProvince.add(districtNameList);
                }
                cityNames.add(cityNameList);
                districtNames.add(districtListsOfProvince);
            }
            pvOptions = new OptionsPickerView.Builder(ReleasePositionActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String provinceName = list.get(options1).getTitle();
                    String cityName = list.get(options1).getChild().get(option2).getTitle();
                    String areaName;
                    // options3 is -1 when the chosen city has no districts. For example, (0, 1,
                    // -1) gives the first province's id, its second city's id, area "", and a text
                    // ending in a trailing space.
                    if (options3 == -1) {
                        areaName = "";
                    } else {
                        areaName = list.get(options1).getChild().get(option2).getChild().get(options3).getTitle();
                    }
                    province = list.get(options1).getId();
                    city = list.get(options1).getChild().get(option2).getId();
                    area = (options3 == -1) ? "" : list.get(options1).getChild().get(option2).getChild().get(options3).getId();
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
            if (isShow) {
                pvOptions.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the three-level region tree (kid in the URL query) and caches its "list" string in
     * preferences, so later taps parse locally. An error toast appears only for user-triggered
     * loads.
     */
    public void getAddressData(final boolean isShow) {
        OkHttpUtils.post().url("https://www.company.example/index.php?m=api.getThreeClassList&kid=3388").tag(this).build().execute(new StringCallback() {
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
                    // Saved before parsing, so the cache is written even if getList then fails.
                    MyApplication.getInstance().getBaseSharePreference().saveRegion(obj.getString("list"));
                    getList(obj.getString("list"), isShow);
                } catch (JSONException e) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity when the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
