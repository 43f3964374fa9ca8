/*
 * Screen that lets the user add a new address or edit an existing one, then hands the result back
 * to the caller. onCreate reads the "type" flag and the "bean" extra to choose add or edit mode,
 * fills the form in edit mode, and loads a cached region list in the background. Tapping the
 * region field builds a three-level province/city/district picker from that cache or from a
 * network fetch. The picker writes the chosen names and ids into shared fields. complate checks
 * the form, copies those fields into the bean and returns it with RESULT_OK.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.bean.AddressBean;
import com.zalbero.qmwj.bean.adressbean.CityModel;
import com.zalbero.qmwj.bean.adressbean.DistrictModel;
import com.zalbero.qmwj.bean.adressbean.ProvinceModel;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.Validation;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.zalbero.qmwj.view.button.ToggleButton;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 新增/修改地址
 */
public class EditAddressActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	EaseTitleBar mTitleBar;
	@BindView(R.id.activity_editaddress_et_name)
	EditText mEtName;
	@BindView(R.id.activity_editaddress_et_phone)
	EditText mEtPhone;
	@BindView(R.id.activity_editaddress_tv_address)
	TextView mTvAddress;
	@BindView(R.id.activity_editaddress_et_addressDetail)
	EditText mEtAddressDetail;
	@BindView(R.id.activity_editaddress_tb)
	ToggleButton mTb;
	/**
	 * True means add mode, with an empty form and a new bean. False means edit mode, which reads
	 * the bean from the "bean" extra.
	 */
	private boolean type;
	private AddressBean mBean;
	private OptionsPickerView pvOptions;
	/**
	 * Parsed province tree. The picker's selected indices are looked up in it, so it must be the
	 * same list the picker's titles were built from.
	 */
	private List<ProvinceModel> list = new ArrayList<>();
	/**
	 * Selected region names and ids. They are set either from the edited bean or by the picker
	 * callback, and copied into the bean on save.
	 */
	private String province;
	private String city;
	private String area;
	/**
	 * Ids start empty, so an add that never opens the picker saves empty ids rather than null.
	 */
	private String provinceId = "";
	private String cityId = "";
	private String districtId = "";

	@Override
	public int getStatusBarColor() {
		return R.color.title_bar_bg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		ButterKnife.bind(this);
		mTitleBar.leftBack(this);
		// In add mode this value is thrown away and replaced below, so only edit mode relies on
		// the extra.
		mBean = (AddressBean) getIntent().getSerializableExtra("bean");
		type = getIntent().getBooleanExtra("type", false);
		if (type) {
			mTitleBar.setRightText("保存");
			mTitleBar.setTitle("添加地址");
			mBean = new AddressBean();
		} else {
			mTitleBar.setRightText("完成");
			mEtName.setText(mBean.getName());
			mEtPhone.setText(mBean.getMobile());
			// The filled-in text joins names with "、", while the picker callback joins them with
			// spaces. Either text passes the non-empty check in complate.
			mTvAddress.setText(mBean.getProvince() + "、" + mBean.getCity() + "、" + mBean.getArea());
			mEtAddressDetail.setText(mBean.getAddress());
			// Only "0" counts as not default. Any other value, including null, turns the toggle
			// on.
			if (TextUtils.equals("0", mBean.getIsdefault())) {
				mTb.setToggleOff();
			} else {
				mTb.setToggleOn();
			}
			mTitleBar.setTitle("编辑地址");
			// Copying the names and ids means that saving without reopening the picker keeps the
			// old region.
			province = mBean.getProvince();
			city = mBean.getCity();
			area = mBean.getArea();
			provinceId = mBean.getProvinceId();
			cityId = mBean.getCityId();
			districtId = mBean.getAreaId();
		}
		mTitleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!type) {
					complate();
				} else {
					complate();
				}
			}
		});

		// With no cached region JSON, fetch it quietly, with no spinner and no toasts, so a later
		// tap on the region field can build the picker from the cache.
		if ("".equals(MyApplication.getInstance().getBaseSharePreference().readALLRegion())) {
			getData(false);
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast. The region check passes when
	 * either the shown text or province is non-empty. On success the activity finishes and returns
	 * the updated bean under "bean".
	 */
	private void complate() {
		String name = mEtName.getText().toString().trim();
		String phone = mEtPhone.getText().toString().trim();
		String address = mTvAddress.getText().toString().trim();
		String addressDetail = mEtAddressDetail.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			showToast("请填写姓名");
		} else if (TextUtils.isEmpty(phone)) {
			showToast("请填写手机号");
		} else if (!Validation.isPhoneNum(phone)) {
			showToast("手机号格式不正确");
		} else if (TextUtils.isEmpty(address) && TextUtils.isEmpty(province)) {
			showToast("请填写地区信息");
		} else if (TextUtils.isEmpty(addressDetail)) {
			showToast("请填写街道门牌信息");
		} else {
			if (mBean == null) {
				mBean = new AddressBean();
			}
			mBean.setName(name);
			mBean.setMobile(phone);
			mBean.setProvince(province);
			mBean.setCity(city);
			mBean.setArea(area);
			mBean.setProvinceId(provinceId);
			mBean.setCityId(cityId);
			mBean.setAreaId(districtId);
			mBean.setAddress(addressDetail);
			// The toggle maps to "1"/"0", the same strings onCreate reads back.
			mBean.setIsdefault(mTb.isToggleOn() ? "1" : "0");
			Intent intent = new Intent();
			intent.putExtra("bean", mBean);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@OnClick(R.id.activity_editaddress_tv_address)
	public void onViewClicked() {
		hideInputMethod();
		// A non-empty cache opens the picker at once. Otherwise the data is fetched with a
		// spinner, and the picker is shown when it arrives.
		if (!"".equals(MyApplication.getInstance().getBaseSharePreference().readALLRegion())) {
			getList(MyApplication.getInstance().getBaseSharePreference().readALLRegion(), true);
		} else {
			getData(true);
		}
	}


	/**
	 * Posts to the region endpoint, stores the response's "list" string in shared preferences and
	 * passes it to getList. showLoading controls both the spinner and whether failures are
	 * toasted, so the background prefetch fails silently.
	 */
	public void getData(final boolean showLoading) {
		if (showLoading) {
			CustomProgress.show(this, "加载中...", true, null);
		}
		// Tagged with this activity so onDestroy can cancel it.
		OkHttpUtils.post()
				.url("https://api.example/index.php?m=api.getThreeClassList&kid=1")
				.tag(this)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (showLoading) {
							CustomProgress.hideProgress();
							showToast("网络不给力");
						}
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							if (showLoading) {
								CustomProgress.hideProgress();
							}
							JSONObject obj = new JSONObject(response);
							// The cache is written before the picker is built, so a later tap
							// reads the same JSON without a request. A response without "list"
							// throws JSONException and lands in the catch below.
							MyApplication.getInstance().getBaseSharePreference().saveALLRegion(obj.getString("list"));
							getList(obj.getString("list"), showLoading);
						} catch (JSONException e) {
							e.printStackTrace();
							if (showLoading) {
								showToast("网络不给力");
							}
						}
					}
				});
	}

	/**
	 * Parses the JSON into list and builds three parallel title lists whose index positions match
	 * list, which lets onOptionsSelect map picker indices back to models. isShow only decides
	 * whether to open the picker now. Any exception during parsing or building is printed, and no
	 * picker is shown.
	 */
	private void getList(String json, boolean isShow) {
		try {
			list = FastJsonUtils.getObjectsList(json, ProvinceModel.class);

            ArrayList<String> provinceTitles = new ArrayList<>();//存储省级name
            ArrayList<ArrayList<String>> cityTitles = new ArrayList<>();//存储市级name
            ArrayList<ArrayList<ArrayList<String>>> districtTitles = new ArrayList<>();//存储区级name
            for (int j = 0; j < list.size(); j++) {//遍历省级
                provinceTitles.add(list.get(j).getTitle());//添加省级name
                ArrayList<String> cityNames = new ArrayList<>();//存储当前省级下全部的市
                ArrayList<ArrayList<String>> districtNames = new ArrayList<>();//存储当前省级下各市的区
                for (int k = 0; k < list.get(j).getChild().size(); k++) {//遍历市级
                    cityNames.add(((CityModel) list.get(j).getChild().get(k)).getTitle());//添加市级name
                    // A city with no district children still gets an empty list, so the city lists
                    // and district lists stay aligned by index.
                    ArrayList<String> districtTitleList = new ArrayList<>();
                    //遍历区级
                    if (((CityModel) list.get(j).getChild().get(k)).getChild() != null) {
                        for (int q = 0; q < ((CityModel) list.get(j).getChild().get(k)).getChild().size(); q++) {
                            districtTitleList.add(((DistrictModel) ((CityModel) list.get(j).getChild().get(k)).getChild().get(q)).getTitle());//添加区级name
                        }
                    }
                    districtNames.add(districtTitleList);//添加该市下区级集合
                }
                cityTitles.add(cityNames);//添加该省级下市级集合
                districtTitles.add(districtNames);//添加该省级下全部区级集合
            }
            pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    province = list.get(options1).getTitle();
                    city = ((CityModel) list.get(options1).getChild().get(options2)).getTitle();
                    // An options3 of -1 means no district was chosen, so area and districtId
                    // become empty. For example, options 2, 0, -1 yield the third province, its
                    // first city and an empty area.
                    area = options3 == -1 ? "" : ((DistrictModel) ((CityModel) list.get(options1).getChild().get(options2)).getChild().get(options3)).getTitle();
                    provinceId =  list.get(options1).getId();
                    cityId =  ((CityModel) list.get(options1).getChild().get(options2)).getId();
                    districtId = options3 == -1 ? "" : ((DistrictModel) ((CityModel) list.get(options1).getChild().get(options2)).getChild().get(options3)).getId();
                    String tx = province + " " + city + " " + area;
                    mTvAddress.setText(tx);
                }
            })

                    .setCancelColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubmitColor(UIUtils.getColor(R.color.title_bar_bg))
                    .setSubCalSize(15)
                    .setTextColorCenter(UIUtils.getColor(R.color.title_bar_bg))
                    .setContentTextSize(14)
                    .isDialog(false)
                    .build();
            pvOptions.setPicker(provinceTitles, cityTitles, districtTitles);//设置选择的三级单位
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
		// Cancels any pending region request tagged with this activity, so its callbacks don't run
		// against a destroyed screen.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}
