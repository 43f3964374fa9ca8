/*
 * Shows one job posting, loaded by the "id" intent extra, and lets the user dial the poster, chat
 * with them, bookmark the posting or apply to it. onCreate binds the views and calls getData. A
 * successful getData response fills the views and stores the parsed record in bean. The dial, chat
 * and apply actions read bean, so they do nothing until a load has succeeded. Bookmarking and
 * applying post to the server and then update the screen or show the server's message. Every
 * request is tagged with the activity so that onDestroy can cancel callbacks that are still
 * pending.
 */
package com.zalbero.qmwj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.R;
import com.zalbero.qmwj.base.BaseActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.base.Z_RequestParams;
import com.zalbero.qmwj.bean.CollectRefreshEvent;
import com.zalbero.qmwj.bean.PersonResumeBean;
import com.zalbero.qmwj.chat.db.DemoDBManager;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.UIUtils;
import com.zalbero.qmwj.utils.recycle.VaryViewHelper;
import com.zalbero.qmwj.view.CustomProgress;
import com.zalbero.qmwj.view.EaseTitleBar;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalTalentDetailActivity extends BaseActivity {
    @BindView(R.id.personal_talent_detail_rl)
    RelativeLayout detail_rl;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.personal_talent_detail_tv_position)
    TextView tv_position;
    @BindView(R.id.personal_talent_detail_tv_price)
    TextView tv_price;
    @BindView(R.id.personal_talent_detail_tv_experience)
    TextView tv_experience;
    @BindView(R.id.personal_talent_detail_tv_date)
    TextView tv_date;
    @BindView(R.id.personal_talent_detail_iv_logo)
    ImageView iv_logo;
    @BindView(R.id.personal_talent_detail_tv_companyname)
    TextView tv_companyname;
    @BindView(R.id.personal_talent_detail_tv_demand)
    TextView tv_demand;
    @BindView(R.id.personal_talent_detail_tv_address)
    TextView tv_address;
    @BindView(R.id.personal_talent_detail_ll_tel)
    LinearLayout ll_tel;
    @BindView(R.id.personal_talent_detail_ll_chat)
    LinearLayout ll_chat;
    /**
     * Switches detail_rl between its loading, error and data states.
     */
    private VaryViewHelper helper;
    /**
     * Posting id from the "id" extra, sent with both the load request and the bookmark request.
     */
    private String id;
    /**
     * Parsed posting. It is null until the first successful load and is replaced on each later
     * successful load.
     */
    PersonResumeBean bean;
    @BindView(R.id.activity_personaltalent_detail_tv_collect)
    TextView mTvCollect;
    /**
     * Its selected state is the local bookmark flag, and collect() reads it to decide which way a
     * successful toggle went.
     */
    @BindView(R.id.activity_personaltalent_detail_img_collect)
    ImageView mImgCollect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_talent_detail);
        // Must follow setContentView so the bound views exist; until it runs, every @BindView
        // field is null.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("职位详情");
        helper = new VaryViewHelper(detail_rl);
        id = getIntent().getStringExtra("id");
        // Passing -1 makes getData show the loading view before the request goes out.
        getData(-1);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.title_bar_bg;
    }

    /**
     * All four clickable layouts route here, and their ButterKnife listeners debounce rapid
     * repeated taps.
     */
    @OnClick({R.id.activity_personaltalent_detail_ll_collect, R.id.personal_talent_detail_ll_tel, R.id.personal_talent_detail_ll_chat,R.id.personal_talent_detail_ll_yingpin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_personaltalent_detail_ll_collect:
                collect();
                break;
            case R.id.personal_talent_detail_ll_tel:
                // Taps are ignored while bean is still null, that is, before a load has succeeded.
                if (BaseMethod.isPersonalAuthentication(PersonalTalentDetailActivity.this) && bean != null) {
                    if (!TextUtils.isEmpty(bean.getTel())) {


                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getTel()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } else {
                        showToast("对方账号异常！");
                    }
                }
                break;
            case R.id.personal_talent_detail_ll_chat:
                //聊天
                if (BaseMethod.isPersonalAuthentication(this) && bean != null) {
                    // If the poster's phone equals the logged-in user's stored phone, the posting
                    // is the user's own and chat is refused.
                    if (!TextUtils.equals(bean.getTel(), MyApplication.getInstance().getBaseSharePreference().readUserPhone())) {
                        if (!TextUtils.isEmpty(bean.getTel())) {
                            //保存联系人
                            EaseUser easeUser = new EaseUser(bean.getTel());
                            easeUser.setAvatar(BaseContent.getCompleteImageUrl(bean.getHeadimgurl()));
                            easeUser.setNick(bean.getCompany());
                            DemoDBManager.getInstance().saveContact(easeUser);
                            Intent intent = new Intent(PersonalTalentDetailActivity.this, ECChatActivity.class);
                            intent.putExtra("userId", bean.getTel());
                            intent.putExtra("chatType", EMMessage.ChatType.Chat);
                            intent.putExtra("name", bean.getCompany());
                            startActivity(intent);
                        } else {
                            showToast("对方账号异常！");
                        }
                    } else {
                        showToast("自己不能和自己聊天");
                    }
                }
                break;
            case R.id.personal_talent_detail_ll_yingpin:
                if (BaseMethod.isPersonalAuthentication(PersonalTalentDetailActivity.this)&&bean!=null){
                    yingpin();
                }

                break;
        }
    }

    /**
     * With isFirst == -1 the loading view is shown first; any other value keeps the current view
     * during the request. Every call shown here, retries included, passes -1.
     */
    private void getData(int isFirst) {
        if (-1 == isFirst) {
            helper.showLoadingView();
        }
        Log.d("log", "getData: " + "https://www.app.example/index.php?m=api.project_job_info" + "=====" + Z_RequestParams.getDeleteTalentParams(id));
        OkHttpUtils.post().url("https://www.app.example/index.php?m=api.project_job_info").tag(this).params(Z_RequestParams.
                getDeleteTalentParams(id)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure shows an error view whose tap retries the load.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only status "1" counts as success. Any other status shows the server's msg
                    // and the retryable error view.
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        helper.showDataView();
                        bean = FastJsonUtils.parseObject(obj.getString("data"), PersonResumeBean.class);

                        tv_position.setText(bean.getTitle());
                        tv_price.setText(bean.getYuexin());
                        tv_experience.setText(bean.getCongye());
                        // Formats addtime as month and day using the given pattern.
                        tv_date.setText(BaseMethod.getDateTime(bean.getAddtime(), "MM月dd日"));
                        Glide.with(PersonalTalentDetailActivity.this).load(BaseContent.getCompleteImageUrl(bean.getCompanylogo())).placeholder(R.drawable.userheadimg).into(iv_logo);
                        tv_companyname.setText(bean.getCompany());
                        tv_demand.setText(bean.getXuqiu());
                        tv_address.setText(bean.getAddress());
                        // iscollection "1" means the posting is already bookmarked: selected icon,
                        // bookmarked label and blue text. Any other value gives the unbookmarked
                        // gray state.
                        if (TextUtils.equals("1", bean.getIscollection())) {
                            mImgCollect.setSelected(true);
                            mTvCollect.setText("已收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                        } else {
                            mImgCollect.setSelected(false);
                            mTvCollect.setText("加入收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                        }
                    } else {
                        showToast(obj.getString("msg"));
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(-1);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the bookmark request for id. On status "1" it flips the local bookmark state based on
     * whether the icon is currently selected; it shows the server's msg whatever the status.
     */
    private void collect() {
        // The progress dialog is hidden in both callbacks, so it also closes after a network
        // error.
        CustomProgress.show(PersonalTalentDetailActivity.this, "加载中...", true, null);
        OkHttpUtils.post().url("https://www.app.example/index.php?m=api.project_job_addcollection").tag(this)
                .params(S_RequestParams.getTalentCollect(id))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CustomProgress.hideProgress();
                    JSONObject obj = new JSONObject(response);
                    if (TextUtils.equals("1", obj.getString("status"))) {
                        // A selected icon means the posting was bookmarked, so success here means
                        // it was removed. Only this branch posts CollectRefreshEvent(true) for
                        // listening screens.
                        if (mImgCollect.isSelected()) {
                            mImgCollect.setSelected(false);
                            mImgCollect.setSelected(false);
                            mTvCollect.setText("加入收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_gray_858585));
                            EventBus.getDefault().post(new CollectRefreshEvent(true));
                        } else {
                            mImgCollect.setSelected(true);
                            mTvCollect.setText("已收藏");
                            mTvCollect.setTextColor(UIUtils.getColor(R.color.text_blue_00bcd4));
                        }
                    }
                    // Runs for both success and failure statuses. A JSON error skips it, and the
                    // progress dialog is already hidden by then.
                    showToast(obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sends an application for the poster's user id and only shows the server's msg. bean is
     * non-null because the caller checks it first.
     */
    private void yingpin(){
        CustomProgress.show(PersonalTalentDetailActivity.this, "加载中...", true, null);
        OkHttpUtils.post().url("https://www.app.example/index.php?m=api.addyingping").tag(this).params(S_RequestParams.getYingPinParams(bean.getUserid())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CustomProgress.hideProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CustomProgress.hideProgress();
                    JSONObject obj = new JSONObject(response);
                    showToast(obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not update destroyed
        // views.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
