/*
 * Shows a company's already-submitted profile as a read-only form. On create it binds the views,
 * sets up the picture grid and the certificate list adapters, then posts a user-info request. The
 * JSON reply is parsed into a PersonalInfoBean whose fields fill the text views, the picture list
 * and the certificate list, after which the editing controls and the submit button are hidden. A
 * VaryViewHelper wrapped around the scroll view switches between the loading, data and error
 * views, and a click on the error view repeats the request. Tapping a picture or a certificate
 * opens PhotoActivity with the matching image list as a JSON string and deletion turned off.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.CompanyCertificateAdapter;
import com.zalbero.qmwj.adapter.CompanyCertificatePictureAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.CompanyzizhiBean;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.PersonalInfoBean;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.ui.release.activity.PhotoActivity;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.NoScrollGridView;
import com.zalbero.qmwj.view.NoScrollListView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands itself to the certificate adapter as its click listener, so photo taps in that list arrive
 * in onAddPhoto.
 */
public class CompanyData2Activity extends BaseActivity implements CompanyCertificateAdapter.OnMyClickListener{

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_company_data_gv)
    NoScrollGridView mGridView;
    @BindView(R.id.activity_company_data_listview)
    NoScrollListView mListview;
    @BindView(R.id.activity_company_data_tv_address)
    TextView mTvAddress;
    @BindView(R.id.activity_company_data_tv_companytype)
    TextView mTvCompanyType;
    @BindView(R.id.activity_company_data_tv_date)
    TextView mTvDate;
    @BindView(R.id.footview_company_certificate_add)
    LinearLayout ll_add;
    @BindView(R.id.activity_company_data_scroll)
    ScrollView mScroll;
    @BindView(R.id.activity_company_data_et_name)
    EditText mEtName;
    @BindView(R.id.activity_company_data_ll_address)
    LinearLayout mLLAddress;
    @BindView(R.id.activity_company_data_et_experience)
    EditText mEtExperience;
    @BindView(R.id.ll_addzizhi)
    LinearLayout ll_addzizhi;
    @BindView(R.id.right_image_type)
    ImageView mRightImageType;
    @BindView(R.id.right_image_date)
    ImageView mRightImageDate;
    @BindView(R.id.activity_company_data_btn)
    Button bBtn;
    /**
     * BaseActivity hook that supplies the title-bar colour resource for the status bar.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }
    private CompanyCertificatePictureAdapter adapter;
    /**
     * Passed along with drr every time the picture adapter's data is set.
     */
    private int size = 4;
    private LinearLayout ll_businesslicense;
    /**
     * Grid entries, each a server image path stored with a "url:" prefix; initData appends to it,
     * and a grid tap sends the whole list to PhotoActivity.
     */
    private List<String> drr = new ArrayList<>();
    private String mFilePath;
    private List<String> pathList = new ArrayList<>();
    private ArrayList<String> pList = new ArrayList<>();
    private int index = 0;
    private int index2 = 0;
    private boolean isRelease = false;
    private ImageView img_cetificate;
    private int index_certificate;
    private boolean isSingle;
    private CompanyCertificateAdapter mCompanyCertificateAdapter;
    /**
     * Starts empty and is replaced in initData by the server's list, which onAddPhoto then reads.
     */
    private List<CompanyzizhiBean> mCompanyCertificateList = new ArrayList<>();
    private VaryViewHelper mHelper;
    private String qyzlshenhe;
    private String classid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_data2);
        // Views must be bound before the helper and adapters below use them.
        ButterKnife.bind(this);
        titleBar.setTitle("企业资料管理");
        titleBar.leftBack(this);
        mHelper=new VaryViewHelper(mScroll);
        // Both adapters must exist before getUserInfo runs, because its reply handler calls
        // setData and setList on them.
        initMutilePicUpdate();
        initCompanyCertificate();

        // Passing -1 makes getUserInfo show the loading view before the request goes out.
        getUserInfo(-1);
    }

    /**
     * Posts the user-id params and fills the form from the reply; isFirst equal to -1 shows the
     * loading view first, and any other value leaves the current view. A network error, a status
     * other than "1" or a JSON failure all end in the error view, whose click calls this again
     * with -1.
     */
    private void getUserInfo(int isFirst) {
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://www.app-server.example/index.php?m=api.userInfo")
                .tag(this)
                .params(S_RequestParams.getUserIdParams())
                .build()
                .execute(new StringCallback() {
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
                            LogUtils.e("==============返回的参数", response);
                            JSONObject obj = new JSONObject(response);
                            // Only status "1" fills the form. Any other status shows the server's
                            // msg as a toast and the error view with retry.
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                mHelper.showDataView();
                                // The "data" object is parsed separately with FastJson into the
                                // bean that initData reads.
                                PersonalInfoBean bean = FastJsonUtils.parseObject(obj.getString("data"), PersonalInfoBean.class);
                                qyzlshenhe = bean.getQyzlshenhe();
                                classid = bean.getCompanytypeid();
                                // Only "10", "20" and "30" fill the form; "20" leaves the
                                // experience field editable while the other two disable it, and
                                // any other value leaves the data view showing with its fields
                                // untouched.
                                switch (qyzlshenhe) {
                                    case "10":
                                        initData(bean, qyzlshenhe);
                                        mEtExperience.setEnabled(false);
                                        break;
                                    case "20":
                                        initData(bean, qyzlshenhe);
                                        break;
                                    case "30":
                                        initData(bean, qyzlshenhe);
                                        mEtExperience.setEnabled(false);
                                        break;
                                }
                            } else {
                                showToast(obj.getString("msg"));
                                // Passes a null call and exception so the same
                                // error-view-with-retry path runs as for a network failure.
                                onError(null, null, id);
                            }


                        } catch (JSONException e) {
                            // A missing "status", "msg" or "data" key, or malformed JSON, also
                            // falls back to the error view.
                            onError(null, e, id);
                        }
                    }
                });

    }

    /**
     * Fills the form from bean and makes it read-only: name and address stop taking input, the
     * edit arrows, the add-certificate row and the submit button are hidden, and certificate
     * deletion is turned off.
     */
    private void initData(PersonalInfoBean bean, String type) {
        mEtName.setText(bean.getCompany());
        mEtName.setEnabled(false);
        // Province, city and area are joined with "、", so A, B and C show as A、B、C.
        mTvAddress.setText(bean.getCompanyprovince() + "、" + bean.getCompanycity() + "、" + bean.getCompanyarea());
        mLLAddress.setClickable(false);
        // Experience is set only when non-empty, so otherwise the field keeps its current content.
        if (!TextUtils.isEmpty(bean.getCompanyproject())) {
            mEtExperience.setText(bean.getCompanyproject());
        }
        mTvCompanyType.setText(bean.getCompanytype());
        mTvDate.setText(bean.getCompanyaddtime());
        mCompanyCertificateList = bean.getCompanyzizhi();
        for (int i = 0; i < bean.getCompanyimglist().size(); i++) {
            // The "url:" prefix is added before the paths reach the picture adapter and, later,
            // PhotoActivity.
            drr.add("url:"+bean.getCompanyimglist().get(i));
        }
        // With no pictures returned, setData is not called again and the grid keeps the data given
        // in initMutilePicUpdate.
        if (drr.size() > 0) {
            adapter.setData(this, drr, size);
        }
        // With an empty server list, the adapter keeps the list it was given in
        // initCompanyCertificate.
        if (mCompanyCertificateList.size() > 0) {
            mCompanyCertificateAdapter.setList(mCompanyCertificateList);
        }
        mCompanyCertificateAdapter.setCanDelet(false);
        ll_addzizhi.setVisibility(View.GONE);
        mRightImageDate.setVisibility(View.GONE);
        mRightImageType.setVisibility(View.GONE);
        bBtn.setVisibility(View.GONE);
    }
    /**
     * 资质认证
     */
    private void initCompanyCertificate() {
        // The adapter gets this activity as its OnMyClickListener.
        mCompanyCertificateAdapter = new CompanyCertificateAdapter(this);
        mCompanyCertificateAdapter.setList(mCompanyCertificateList);
        mListview.setAdapter(mCompanyCertificateAdapter);
    }
    /**
     * Binds the picture grid to drr; a tap sends every drr entry as a JSON array string, with the
     * tapped position as "ID" and deletion off, to PhotoActivity under request code 101.
     */
    private void initMutilePicUpdate() {
        adapter = new CompanyCertificatePictureAdapter();
        adapter.setData(CompanyData2Activity.this, drr, size);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(CompanyData2Activity.this, PhotoActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("canDelet", false);
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < drr.size(); j++) {
                    jsonArray.put(drr.get(j));
                }
                intent.putExtra("drr", jsonArray.toString());
                startActivityForResult(intent, 101);
            }
        });
    }
    private Intent intent;
    public static final int PHOTO_ZOOM = 1002;
    public static final int TAKE_PICTURE_SINGLE = 1003;
    private static final int TAKE_PICTURE = 0;
    private PopupWindow cameraPopupWindow;
    @Override
    public void onDelet(int position) {

    }

    /**
     * Called by the certificate adapter: each certificate's relative url is prefixed with the
     * server base before the list goes to PhotoActivity, together with the tapped position as
     * "ID", deletion off and request code 101.
     */
    @Override
    public void onAddPhoto(int position) {
        intent = new Intent(CompanyData2Activity.this, PhotoActivity.class);
        intent.putExtra("ID", position);
        intent.putExtra("canDelet", false);
        JSONArray jsonArray = new JSONArray();
        for (int j = 0; j < mCompanyCertificateList.size(); j++) {
            jsonArray.put("https://www.app-server.example/"+mCompanyCertificateList.get(j).getUrl());
        }
        intent.putExtra("drr", jsonArray.toString());
        startActivityForResult(intent, 101);
    }
    private OptionsPickerView pvOptions;
    private TimePickerView pwTime;
    private List<ProvinceModel> list = new ArrayList<>();
    private final int CHOOSE_TYPE = 1;
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any user-info request still tagged with this activity, so no reply is handled
        // after the views are gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
