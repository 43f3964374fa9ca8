/*
 * Builds the signed-in user's profile page: avatar, nickname, account type, points, personal and
 * company verification status, and rows that open other screens. On creation it registers for
 * events, hides the company-only rows for personal accounts and paints the page from values cached
 * in preferences. It then requests fresh user info from the server, overwrites the labels and
 * saves the verification statuses back to preferences. A MyFragmentEventBus event either repaints
 * from that cache or fetches again, and the consult row fetches a support contact before opening a
 * chat with it. onDestroy cancels the requests and removes the event registration.
 */
package com.zalbero.qmwj.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.activity.AboutMeActivity;
import com.zalbero.qmwj.activity.CompanyApproveActivity;
import com.zalbero.qmwj.activity.ECChatActivity;
import com.zalbero.qmwj.activity.GoLoanActivity;
import com.zalbero.qmwj.activity.IntegralMallActivity;
import com.zalbero.qmwj.activity.InviteFriendActivity;
import com.zalbero.qmwj.activity.PersonageApproveActivity;
import com.zalbero.qmwj.activity.PersonalInfoActivity;
import com.zalbero.qmwj.activity.SettingActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseFragment;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.MyFragmentEventBus;
import com.zalbero.qmwj.bean.PersonalInfoBean;
import com.zalbero.qmwj.chat.db.DemoDBManager;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CircleImageView;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {
	@BindView(R.id.title_bar)
	EaseTitleBar mTitleBar;
	@BindView(R.id.fragment_me_civ_headimg)
	CircleImageView mHeadimg;
	@BindView(R.id.fragment_me_tv_leavelimg)
	ImageView mTvLeavelimg;
	@BindView(R.id.fragmnet_me_tv_name)
	TextView mTvName;
	@BindView(R.id.fragment_me_tv_leavelname)
	TextView mTvLeavelname;
	@BindView(R.id.fragment_me_tv_myjifen2)
	TextView mTvjifen2;
	@BindView(R.id.fragment_me_tv_myjifen)
	TextView mTvMyjifen;
	@BindView(R.id.fragment_me_gerenstatues)
	TextView mGerenstatues;
	@BindView(R.id.fragment_me_qiyestatues)
	TextView mQiyestatues;
	@BindView(R.id.fragment_me_line_com)
	View line_com;
	@BindView(R.id.fragmnet_me_ll_qiyerenzheng)
	LinearLayout mLlCom;
	@BindView(R.id.fragment_me_ll_loan1)
	LinearLayout mLlLoan;
	@BindView(R.id.fragment_my_scroll)
	ScrollView mScrollView;
	/**
	 * Last user info parsed from the server; null until getUserInfo gets a response with status
	 * "1".
	 */
	private PersonalInfoBean mPersonalInfoBean;
	private static final int REQUESTCODE = 1;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_my, container, false);
		// Fills every @BindView field from the inflated layout, so it must run before OnActCreate
		// touches any of them.
		ButterKnife.bind(this,layout);
		return layout;
	}

	private VaryViewHelper mHelper;
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		// Subscribes onEventMainThread to MyFragmentEventBus posts; it is paired with the
		// unregister in onDestroy.
		EventBus.getDefault().register(this);
		mTitleBar.setTitle("我的");
		mHelper=new VaryViewHelper(mScrollView);
		// initLevel and initInfo paint from local state at once, so the page is filled while
		// getUserInfo's request is pending; the response then overwrites those labels.
		initLevel();
		initInfo();
		getUserInfo();
	}

	private void initLevel() {
		// Personal accounts get no company verification row, its divider or the loan row; any
		// other account shows all three.
		if (BaseMethod.isPersonal()) {// 个人
			line_com.setVisibility(View.GONE);
			mLlCom.setVisibility(View.GONE);
			mLlLoan.setVisibility(View.GONE);
		} else {
			line_com.setVisibility(View.VISIBLE);
			mLlCom.setVisibility(View.VISIBLE);
			mLlLoan.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({ R.id.fragment_me_ll_headimg, R.id.fragmnet_me_ll_qiyerenzheng,
			R.id.fragment_me_ll_gerenrenzheng, R.id.fragment_me_ll_store,
			R.id.fragment_me_ll_invitefriend, R.id.fragment_me_ll_loan,
			R.id.fragmnet_me_ll_consult, R.id.fragmnet_me_ll_setting,R.id.fragment_me_ll_aboutme})
	public void onViewClicked(View view) {
		// Each row opens its screen directly, except consult, which must first fetch the support
		// contact from the server.
		switch (view.getId()) {
		case R.id.fragment_me_ll_headimg:
			startActivity(PersonalInfoActivity.class);
			break;
		case R.id.fragmnet_me_ll_qiyerenzheng:
			// 跳到企业认证界面
			startActivity(CompanyApproveActivity.class);
			break;
		case R.id.fragment_me_ll_gerenrenzheng:
			startActivity(PersonageApproveActivity.class);
			break;
		case R.id.fragment_me_ll_store:
			startActivity(IntegralMallActivity.class);
			break;
		case R.id.fragment_me_ll_invitefriend:
			startActivity(InviteFriendActivity.class);
			break;
		case R.id.fragment_me_ll_loan:
			startActivity(GoLoanActivity.class);
			break;
		case R.id.fragmnet_me_ll_consult:
			getConsult();
			break;
		case R.id.fragmnet_me_ll_setting:
			startActivity(SettingActivity.class);
			break;
		case R.id.fragment_me_ll_aboutme:
			startActivity(AboutMeActivity.class);
			break;
		}
	}

	@Subscribe
	public void onEventMainThread(MyFragmentEventBus bean) {
		// refreshinfo true repaints from the preference cache with no request; false fetches the
		// user info again from the server.
		if (bean.isRefreshinfo()) {
			initInfo();
		} else {
			getUserInfo();
		}
	}

	private void getUserInfo() {
		// Tagging the request with this fragment lets onDestroy cancel it through cancelTag.
		OkHttpUtils.post().url("https://www.server.example/index.php?m=api.userInfo").tag(this)
				.params(S_RequestParams.getUserIdParams()).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject obj = new JSONObject(response);
							LogUtils.d("log", response);
							// Status is compared as the string "1"; any other value shows the
							// server's msg as a toast and leaves the page unchanged.
							if (TextUtils.equals("1", obj.getString("status"))) {
								// 显示个人信息
								mPersonalInfoBean = FastJsonUtils.parseObject(
										obj.getString("data"),
										PersonalInfoBean.class);
								mTvjifen2.setText("积分");
								mTvMyjifen.setText(mPersonalInfoBean
										.getIntegral());
								String authentication = mPersonalInfoBean
										.getAuthentication();
								String cAuthentication = mPersonalInfoBean
										.getCauthentication();
								String qyzlshenhe = mPersonalInfoBean
										.getQyzlshenhe();
								// The three statuses are saved to preferences so a later initInfo
								// repaint shows them without another request.
								MyApplication.getInstance()
										.getBaseSharePreference()
										.saveAuthentication(authentication);
								MyApplication.getInstance()
										.getBaseSharePreference()
										.saveCAuthentication(cAuthentication);
								MyApplication.getInstance()
										.getBaseSharePreference()
										.saveCompanyZLSH(qyzlshenhe);
								// Company status codes map "0" to not verified, "10" to in
								// progress, "20" to review failed and "30" to verified; for
								// example "20" shows 审核失败. Any other code leaves the label's
								// previous text.
								if (!BaseMethod.isPersonal()) {
									switch (cAuthentication) {
									case "0":
										mQiyestatues.setText("未认证");
										break;
									case "10":
										mQiyestatues.setText("认证中");
										break;
									case "20":
										mQiyestatues.setText("审核失败");
										break;
									case "30":
										mQiyestatues.setText("已认证");
										break;
									}
								}
								// Personal status uses the same four codes and is shown for every
								// account type.
								switch (authentication) {
								case "0":
									mGerenstatues.setText("未认证");
									break;
								case "10":
									mGerenstatues.setText("认证中");
									break;
								case "20":
									mGerenstatues.setText("审核失败");
									break;
								case "30":
									mGerenstatues.setText("已认证");
									break;
								}
								if (BaseMethod.isAuthentication()) {
									// 通过认证
									mTvLeavelimg
											.setVisibility(View.VISIBLE);
								} else {
									mTvLeavelimg
											.setVisibility(View.GONE);
								}
							} else {
								showToast(obj.getString("msg"));
							}
						} catch (JSONException e) {
							LogUtils.e("==log", e.toString());
						}
					}
				});
	}

	private void initInfo() {
		// 显示个人信息
		Glide.with(getActivity())
				.load("https://www.server.example/"
						+ MyApplication.getInstance().getBaseSharePreference()
								.readUserPic()).dontAnimate()
				.placeholder(R.drawable.userheadimg).into(mHeadimg);
		String name = MyApplication.getInstance().getBaseSharePreference()
				.readNickName();
		// A null or empty stored nickname shows the fallback text 暂无昵称.
		mTvName.setText(TextUtils.isEmpty(name) ? "暂无昵称" : name);
		// 个人 企业
		if (BaseMethod.isPersonal()) {
			mTvLeavelname.setText("(个人)");
		} else {
			mTvLeavelname.setText("(企业)");
		}
		// Reads the statuses that getUserInfo saved, and maps them with the same codes as the
		// network path.
		String authentication = MyApplication.getInstance()
				.getBaseSharePreference().readAuthentication();
		String cAuthentication = MyApplication.getInstance()
				.getBaseSharePreference().readCAuthentication();
		if (!BaseMethod.isPersonal()) {
			switch (cAuthentication) {
			case "0":
				mQiyestatues.setText("未认证");
				break;
			case "10":
				mQiyestatues.setText("认证中");
				break;
			case "20":
				mQiyestatues.setText("审核失败");
				break;
			case "30":
				mQiyestatues.setText("已认证");
				break;
			}
		}
		switch (authentication) {
		case "0":
			mGerenstatues.setText("未认证");
			break;
		case "10":
			mGerenstatues.setText("认证中");
			break;
		case "20":
			mGerenstatues.setText("审核失败");
			break;
		case "30":
			mGerenstatues.setText("已认证");
			break;
		}
		if (BaseMethod.isAuthentication()) {
			// 通过认证
			mTvLeavelimg.setVisibility(View.VISIBLE);
		} else {
			mTvLeavelimg.setVisibility(View.GONE);
		}
	}

	private void getConsult() {
		// The progress dialog opens before the request, and each of the three exits (error,
		// response, parse failure) hides it.
		CustomProgress.show(getActivity(), "加载中...", true, null);
		// 获取客服信息
		OkHttpUtils.post().url("https://www.server.example/index.php?m=api.send_text").tag(this)
				.params(S_RequestParams.getUserIdParams()).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						CustomProgress.hideProgress();
					}

					@Override
					public void onResponse(String response, int id) {
						CustomProgress.hideProgress();
						try {
							JSONObject obj = new JSONObject(response);
							LogUtils.e("==log", response);
							// This endpoint reports success as errno "1" with the payload under
							// rst and the message under errmsg, unlike userInfo's status, data and
							// msg.
							if (TextUtils.equals("1", obj.getString("errno"))) {
								JSONObject object = new JSONObject(obj
										.getString("rst"));
								// An empty mobile in the payload does nothing at all: no chat and
								// no toast.
								if (!TextUtils.isEmpty(object
										.getString("mobile"))) {
									MyApplication
											.getInstance()
											.getBaseSharePreference()
											.saveConsultPhone(
													object.getString("mobile"));
									MyApplication
											.getInstance()
											.getBaseSharePreference()
											.saveConsultAvatar(
													object.getString("headimgurl"));
									// The consult phone is compared with the user's own phone;
									// when the two are equal a toast is shown instead of opening a
									// chat with oneself.
									if (!TextUtils.equals(
											MyApplication
													.getInstance()
													.getBaseSharePreference()
													.readConsultPhone(),
											MyApplication
													.getInstance()
													.getBaseSharePreference()
													.readUserPhone())) {
										// The contact is keyed by the consult phone, with the
										// nickname 在线客服 and the full avatar URL, and is saved
										// before the chat screen opens.
										EaseUser user = new EaseUser(
												MyApplication
														.getInstance()
														.getBaseSharePreference()
														.readConsultPhone());
										user.setAvatar(BaseContent
												.getCompleteImageUrl(MyApplication
														.getInstance()
														.getBaseSharePreference()
														.readConsultAvatar()));
										user.setNick("在线客服");
										DemoDBManager.getInstance().saveContact(
												user);
										Intent intent = new Intent(
												getActivity(),
												ECChatActivity.class);
										// The chat screen gets the consult phone as userId and a
										// one-to-one chat type.
										intent.putExtra("userId",
												MyApplication
														.getInstance()
														.getBaseSharePreference()
														.readConsultPhone());
										intent.putExtra("chatType",
												EMMessage.ChatType.Chat);
										intent.putExtra("name", "在线客服");
										startActivity(intent);
									} else {
										showToast("您是客服，不能和自己聊天！");
									}
								}
							} else {
								showToast(obj.getString("errmsg"));
							}
						} catch (JSONException e) {
							LogUtils.e("==log", e.toString());
							// A parse failure also toasts, so the user sees why no chat opened.
							showToast("数据解析失败");
						}
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the userInfo and send_text requests tagged with this fragment before the event
		// registration is removed.
		OkHttpUtils.getInstance().cancelTag(this);
		EventBus.getDefault().unregister(this);
	}

}
