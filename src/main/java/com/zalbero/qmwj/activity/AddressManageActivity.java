/*
 * Shows the signed-in user's addresses in a list loaded from the server, and lets the user add,
 * edit or delete an address, or mark one as the default. Adding and editing open
 * EditAddressActivity for a result. The bean it returns is posted by editAddress, and a successful
 * post reloads the list through getAddress(-2); a delete does the same. When the activity is
 * started with isSelect true, tapping a row hands that address back to the caller with result code
 * 1010 and closes the screen. Every request is tagged with the activity so that onDestroy can
 * cancel them.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbero.qmwj.R;
import com.zalbero.qmwj.adapter.AddressManageAdapter;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.AddressBean;
import com.zalbero.qmwj.bean.RefreshDefaultAddressEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.dialog.DialogUtil;
import com.zalbero.qmwj.utils.http.NetUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressManageActivity extends BaseActivity {
	@BindView (R.id.title_bar) EaseTitleBar mTitleBar;
	@BindView (R.id.sctivity_addressmanage_rv) RecyclerView mRecyclerView;
	private AddressManageAdapter mAdapter;
	private List<AddressBean> mList = new ArrayList<>();
	private VaryViewHelper mHelper;
	/**
	 * isSelect and addressId are read from the launching intent; addressId is the address the
	 * caller currently holds, and deletions are compared against it.
	 */
	private boolean isSelect;
	private String addressId;
	private int editPosition = -1;
	/**
	 * Request codes for startActivityForResult; onActivityResult routes on these two values.
	 */
	private static final int EDIT_REQUESTCODE = 0;
	private static final int SAVE_REQUESTCODE = 1;

	/**
	 * Result code sent back in select mode instead of RESULT_OK, so the caller must check for
	 * 1010.
	 */
	private final int CONFIRM_ORDER_TO_ADDRESS = 1010;

	@Override
	public int getStatusBarColor() {
		return R.color.title_bar_bg;
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adress_manage);
		ButterKnife.bind(this);

		// Uses the "title" extra when it is present and non-empty, otherwise a fixed default
		// title.
		mTitleBar.setTitle(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "地址管理" : getIntent().getStringExtra("title"));
		mTitleBar.leftBack(this);
		mTitleBar.setRightText("添加");
		mTitleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				Intent intent = new Intent(AddressManageActivity.this, EditAddressActivity.class);
				// type is true here for adding; the edit path passes false together with the
				// existing bean.
				intent.putExtra("type", true);
				startActivityForResult(intent, SAVE_REQUESTCODE);
			}
		});
		isSelect = getIntent().getBooleanExtra("isSelect", false);
		addressId = getIntent().getStringExtra("addressId");

		mHelper = new VaryViewHelper(mRecyclerView);
		mAdapter = new AddressManageAdapter(mList);
		mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);
		// Row clicks are dispatched by the id of the tapped child view; position indexes mList, so
		// mList must match what the adapter shows.
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick (BaseQuickAdapter adapter, View view, final int position) {
				switch (view.getId()) {
					case R.id.item_addressmanage_ll_main:
						// Outside select mode, tapping the row body does nothing.
						if (isSelect) {
							Intent intent = new Intent();
							intent.putExtra("address", mList.get(position));
							setResult(CONFIRM_ORDER_TO_ADDRESS, intent);
							finish();
						}
						break;
					case R.id.item_addressmanage_ll_setmoren:
						// Only a row whose flag is "0" sends a request, so tapping the current
						// default is ignored.
						if (TextUtils.equals("0", mList.get(position).getIsdefault()))
							setMoRen(mList.get(position).getId(), position);
						break;
					case R.id.item_addressmanage_ll_edit:
						Intent intent = new Intent(AddressManageActivity.this, EditAddressActivity.class);
						intent.putExtra("bean", mList.get(position));
						intent.putExtra("type", false);
						editPosition = position;
						startActivityForResult(intent, EDIT_REQUESTCODE);
						break;
					case R.id.item_addressmanage_ll_delete:
						// The delete request is sent only from the dialog's ok callback; no() just
						// dismisses.
						DialogUtil.showCustomDialog(AddressManageActivity.this, "是否确定删除该地址", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
							public void ok () {
								String id = mList.get(position).getId();
								delet(id, position);
							}
							@Override public void no () {}
						});
						break;
				}
			}
		});
		// -1 makes the first fetch show the full loading placeholder.
		getAddress(-1);
	}
	/**
	 * isFirst selects the feedback: -1 shows the loading placeholder before the request, and -2
	 * means a progress dialog is already open and must be hidden when the response or error
	 * arrives. Other values do neither.
	 */
	private void getAddress (final int isFirst) {
		if (isFirst == -1)
			mHelper.showLoadingView();
		OkHttpUtils.post()
			  .url("https://www.app-server.example/index.php?m=api.users_address")
			  .tag(this)
			  .params(S_RequestParams.getUserIdParams())
			  .build()
			  .execute(new StringCallback() {
				  @Override
				  public void onError (Call call, Exception e, int id) {
					  if (isFirst == -2)
						  CustomProgress.hideProgress();
					  // The error view's retry reloads with -1, so the loading placeholder appears
					  // again.
					  mHelper.showErrorView(new View.OnClickListener() {
						  @Override
						  public void onClick (View v) {
							  getAddress(-1);
						  }
					  });
				  }

				  @Override
				  public void onResponse (String response, int id) {
					  try {
						  JSONObject obj = new JSONObject(response);
						  // The data view is shown before status is checked, so a non-"1" status
						  // keeps the previous list on screen and only toasts the message.
						  mHelper.showDataView();
						  if (isFirst == -2)
							  CustomProgress.hideProgress();
						  if (TextUtils.equals("1", obj.getString("status"))) {
							  // The parsed list replaces mList; a null or empty result switches to
							  // the empty-address view and leaves the adapter untouched.
							  mList = FastJsonUtils.getObjectsList(obj.getString("list"), AddressBean.class);
							  if (null != mList && mList.size() > 0)
								  mAdapter.setNewData(mList);
							  else
								  mHelper.showAddressEmptyView();
						  } else {
							  showToast(obj.getString("msg"));
						  }
					  } catch (JSONException e) {
						  // Malformed JSON is routed through onError, so it produces the same
						  // error view and retry.
						  onError(null, e, id);
					  }
				  }
			  });
	}
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both add and edit results carry the bean back in the "bean" extra. A result other than
		// RESULT_OK, or a missing bean, sends nothing.
		switch (requestCode) {
			case EDIT_REQUESTCODE:
				if (resultCode == RESULT_OK) {
					AddressBean bean = (AddressBean) data.getSerializableExtra("bean");
					if (null != bean)
						editAddress(EDIT_REQUESTCODE, bean);
				}
				break;
			case SAVE_REQUESTCODE:
				if (resultCode == RESULT_OK) {
					AddressBean bean = (AddressBean) data.getSerializableExtra("bean");
					if (null != bean)
						editAddress(SAVE_REQUESTCODE, bean);
				}
				break;
		}
	}
	/**
	 * Marks one address as the default on the server, then mirrors the change locally without
	 * reloading: every item is set to "0" and the item at position to "1". For example, with three
	 * items and position 2, the flags become "0", "0", "1".
	 */
	private void setMoRen (final String id, final int position) {
		// The network check runs before the progress dialog opens, so no dialog is left showing
		// when the device is offline.
		if (!NetUtils.isConnected(this)) {
			showToast("网络不可用");
			return;
		}
		CustomProgress.show(this, "操作中...", true, null);
		OkHttpUtils.post()
			  .url("https://www.app-server.example/index.php?m=api.users_address_default")
			  .tag(this)
			  .params(S_RequestParams.setDefaultAddress(id))
			  .build()
			  .execute(new StringCallback() {
				  @Override
				  public void onError (Call call, Exception e, int id) {
					  CustomProgress.hideProgress();
					  showToast("网络不给力");
				  }

				  @Override
				  public void onResponse (String response, int id) {
					  try {
						  JSONObject obj = new JSONObject(response);
						  CustomProgress.hideProgress();
						  // The server message is toasted whether or not status is "1".
						  showToast(obj.getString("msg"));
						  if (TextUtils.equals("1", obj.getString("status"))) {
							  for (int i = 0; i < mList.size(); i++) {
								  mList.get(i).setIsdefault("0");
							  }
							  mList.get(position).setIsdefault("1");
							  mAdapter.notifyDataSetChanged();
						  }
					  } catch (JSONException e) {
						  onError(null, e, id);
					  }

				  }
			  });

	}
	/**
	 * Deletes by id, then reloads the whole list with -2 instead of removing the row locally.
	 */
	private void delet (final String addressid, final int position) {
		if (!NetUtils.isConnected(this)) {
			showToast("网络不可用");
			return;
		}
		CustomProgress.show(this, "删除中...", true, null);
		OkHttpUtils.post()
			  .url("https://www.app-server.example/index.php?m=api.users_address_del")
			  .tag(this)
			  .params(S_RequestParams.delDefaultAddress(addressid))
			  .build()
			  .execute(new StringCallback() {
				  @Override
				  public void onError (Call call, Exception e, int id) {
					  CustomProgress.hideProgress();
					  showToast("网络不给力");
				  }

				  @Override
				  public void onResponse (String response, int id) {
					  try {
						  JSONObject obj = new JSONObject(response);
						  CustomProgress.hideProgress();
						  if (TextUtils.equals("1", obj.getString("status"))) {
							  getAddress(-2);
							  // In select mode, deleting the same address the caller passed in
							  // posts RefreshDefaultAddressEvent(true), so subscribers can refresh
							  // their chosen address.
							  if (isSelect)
								  if (TextUtils.equals(addressid, addressId))
									  EventBus.getDefault().post(new RefreshDefaultAddressEvent(true));
						  }
						  showToast(obj.getString("msg"));
					  } catch (JSONException e) {
						  onError(null, e, id);
					  }

				  }
			  });

	}
	/**
	 * Posts the bean from EditAddressActivity to a single endpoint for both add and edit; on
	 * status "1" the list is reloaded with -2.
	 */
	private void editAddress (final int type, AddressBean bean) {
		if (!NetUtils.isConnected(this)) {
			showToast("网络不可用");
			return;
		}
		CustomProgress.show(this, "更新中...", true, null);
		OkHttpUtils.post()
			  .url("https://www.app-server.example/index.php?m=api.users_address_add")
			  .tag(this)
			  .params(S_RequestParams.editAddress(bean))
			  .build()
			  .execute(new StringCallback() {
				  @Override
				  public void onError (Call call, Exception e, int id) {
					  CustomProgress.hideProgress();
					  showToast("网络不给力");
				  }

				  @Override
				  public void onResponse (String response, int id) {
					  try {
						  // The progress dialog is hidden before parsing, so it also closes when
						  // the response is not JSON.
						  CustomProgress.hideProgress();
						  JSONObject obj = new JSONObject(response);
						  showToast(obj.getString("msg"));
						  if (TextUtils.equals(obj.getString("status"), "1")) {
							  getAddress(-2);
						  }
					  } catch (JSONException e) {
					  }

				  }
			  });

	}
	@Override
	protected void onDestroy () {
		super.onDestroy();
		// Cancels any requests still pending under this activity's tag.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}
