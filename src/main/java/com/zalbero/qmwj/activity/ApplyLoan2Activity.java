/*
 * Collects a loan application and posts it with the id from the launching intent. The form holds
 * an amount, an instalment count chosen from a picker, a repayment day and acceptance of the
 * terms. The picker is built once in onCreate by initPickerView; each selection writes its label
 * to the month view and its count to fenqi, which loan() sends. A successful submit posts
 * LoanEvent(true) on EventBus and shows a success dialog, and dismissing that dialog closes the
 * screen.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.LoanEvent;
import com.zalbero.qmwj.utils.dialog.LoanSuccessDialogUtil;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLoan2Activity extends BaseActivity {

	@BindView (R.id.title_bar) EaseTitleBar mTitleBar;
	@BindView (R.id.activity_apply_loan2_et_money) EditText mEtMoney;
	@BindView (R.id.activity_apply_loan2_tv_month) TextView mTvMonth;
	@BindView (R.id.activity_apply_loan2_ll_month) LinearLayout mLlMonth;
	@BindView (R.id.activity_apply_loan2_tv_day) TextView mEtDay;
	@BindView (R.id.activity_apply_loan2_ll_day) LinearLayout mLlDay;
	@BindView (R.id.activity_applyloan2_checkBox_read) CheckBox mCheckBoxRead;
	@BindView (R.id.activity_applyloan2_tv_xieyi) TextView mTvXieyi;
	/**
	 * Id of the item being applied for, read from the "id" extra.
	 */
	private String id;
	private OptionsPickerView mPickerView;
	private List<String> mList = new ArrayList<>();
	/**
	 * Instalment count as a string from "1" to "12"; it starts at "1" and each picker selection
	 * overwrites it.
	 */
	private String fenqi = "1";

	@Override
	public int getStatusBarColor() {
		return R.color.title_bar_bg;
	}
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_loan2);
		ButterKnife.bind(this);
		mTitleBar.leftBack(this);
		mTitleBar.setTitle("申请贷款");
		id = getIntent().getStringExtra("id");
		// The picker must exist before onViewClicked can show it.
		initPickerView();
	}
	@OnClick ({
			  R.id.activity_apply_loan2_ll_month,
			  R.id.activity_apply_loan2_btn,
			  R.id.activity_applyloan2_tv_xieyi
	})
	public void onViewClicked (View view) {
		switch (view.getId()) {
			case R.id.activity_apply_loan2_ll_month:
				// The keyboard is hidden before the picker opens or the form is submitted.
				hideInputMethod();
				mPickerView.show();
				break;
			case R.id.activity_apply_loan2_btn:
				hideInputMethod();
				loan();
				break;
			case R.id.activity_applyloan2_tv_xieyi:
				// Opens the terms page in CommonWebActivity, passing its title and url as extras.
				Intent intent = new Intent(this, CommonWebActivity.class);
				intent.putExtra("title","服务协议及隐私条款");
				intent.putExtra("url","https://www.app-server.example/index.php?m=content.ubb&id=3");
				startActivity(intent);
				break;
		}
	}
	/***
	 * 申请贷款
	 */
	private void loan () {
		// Checks run in order and the first failure toasts and returns, so only one message shows
		// at a time.
		if (!NetUtils.isConnected(this)) {
			showToast("网络不给力");
			return;
		}
		if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
			showToast("请输入贷款金额");
			return;
		}
		if (TextUtils.isEmpty(mTvMonth.getText().toString().trim())) {
			showToast("请选择分期月数");
			return;
		}
		// The day must be 1 to 31, with optional leading zeros: "07" and "31" pass, while "0",
		// "32" and "7a" fail.
		if (TextUtils.isEmpty(mEtDay.getText().toString().trim())||!mEtDay.getText().toString().trim().matches("0*([1-9]|[12][0-9]|3[01])")) {
			showToast("请输入正确的还款日期");
			return;
		}
		if (!mCheckBoxRead.isChecked()) {
			showToast("发送申请需阅读并接受协议条款");
			return;
		}

		OkHttpUtils.post()
			  .url("https://www.app-server.example/index.php?m=api.daikuan_add")
			  .tag(this)
			  .params(S_RequestParams.getLoanPostParams(id, mEtMoney.getText().toString().trim(), fenqi, mEtDay.getText().toString()))
			  .build()
			  .execute(new StringCallback() {
				  @Override
				  public void onError (Call call, Exception e, int id) {
					  showToast("网络不给力");
				  }

				  @Override
				  public void onResponse (String response, int id) {
					  try {
						  JSONObject obj = new JSONObject(response);
						  // Any other status shows the server's msg and leaves the form as it is.
						  if ("1".equals(obj.getString("status"))) {
							  EventBus.getDefault().post(new LoanEvent(true));
							  LoanSuccessDialogUtil.showCustomDialog(ApplyLoan2Activity.this, new LoanSuccessDialogUtil.MyCustomDialogListener2() {
								  @Override
								  public void no () {
									  finish();
								  }
							  });
						  } else {
							  showToast(obj.getString("msg"));
						  }
					  } catch (JSONException e) {
						  // An unparseable response gets the same toast as a network failure.
						  e.printStackTrace();
						  showToast("网络不给力");
					  }
				  }
			  });
	}
	/***
	 * 初始化月份选择器
	 */
	private void initPickerView () {
		// Twelve labels in order, where index i stands for i + 1 months.
		mList.add("一个月");
		mList.add("二个月");
		mList.add("三个月");
		mList.add("四个月");
		mList.add("五个月");
		mList.add("六个月");
		mList.add("七个月");
		mList.add("八个月");
		mList.add("九个月");
		mList.add("十个月");
		mList.add("十一个月");
		mList.add("十二个月");

		mPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect (int options1, int option2, int options3, View v) {
				mTvMonth.setText(mList.get(options1));
				// Turns the picked index into a count: picking the third label (index 2) sets
				// fenqi to "3".
				fenqi = (options1 + 1) + "";
			}
		})
			  .build();

		mPickerView.setPicker(mList);
	}
	@Override
	protected void onDestroy () {
		super.onDestroy();
		// Cancels any requests still pending under this activity's tag.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}
