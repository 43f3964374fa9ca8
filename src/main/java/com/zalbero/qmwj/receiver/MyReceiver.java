/*
 * Receives JPush broadcasts and dispatches them by intent action: registration IDs, rich-push
 * callbacks and connection changes are only logged, custom messages are logged through
 * processCustomMessage, arrived notifications go to processCustomNotice, and tapped notifications
 * go to clickCustomNotice. Both notification paths parse the push's extra JSON and branch on its
 * string "flag" field. clickCustomNotice opens a detail screen; processCustomNotice may refresh
 * the stored account data. updateUserInfo sends an async request whose callback writes the results
 * into the app's shared preferences, updates the chat profile and posts a MyFragmentEventBus
 * event. processCustomNotice posts its PushEvent without waiting for that callback.
 */
package com.zalbero.qmwj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.activity.CommonWebActivity;
import com.zalbero.qmwj.activity.MachineDetailsActivity;
import com.zalbero.qmwj.activity.MaterialsDetailActivity;
import com.zalbero.qmwj.activity.PersonalTalentDetailActivity;
import com.zalbero.qmwj.activity.ProjectDetailsActivity;
import com.zalbero.qmwj.activity.TalentDetailActivity;
import com.zalbero.qmwj.base.BaseContent;
import com.zalbero.qmwj.base.BaseMethod;
import com.zalbero.qmwj.base.S_RequestParams;
import com.zalbero.qmwj.bean.MyFragmentEventBus;
import com.zalbero.qmwj.bean.PersonalInfoBean;
import com.zalbero.qmwj.chat.DemoHelper;
import com.zalbero.qmwj.event.PushEvent;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Iterator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag used by every android.util.Log call in this receiver; the LogUtils calls pass their
     * own tags instead.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read once here and handed to every branch below.
        Bundle bundle = intent.getExtras();
        // printBundle runs for every broadcast before dispatch, so the full extras content is
        // logged even for actions that end in the unhandled branch.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The action is compared against the JPush constants in turn; at most one branch runs, and
        // an action matching none is only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // A notification has arrived but has not been tapped yet; it may trigger an account
            // refresh and, when its extras carry a flag, notifies subscribers through EventBus.
            processCustomNotice(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            // The user tapped the notification; this opens the screen chosen by the extras' flag.
            clickCustomNotice(context, bundle);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Reads false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key. The notification ID and connection-change values are
        // read with their typed getters, the extra JSON is expanded into one line per inner key,
        // and every other key is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is skipped with an info log and is not handed to the JSON
                // parser.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Example: extras {"flag":"1","pid":"7"} add two lines ending in "[flag - 1]"
                    // and "[pid - 7]", each prefixed with the EXTRA_EXTRA key name.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // When the JSON is malformed, the extra lines are dropped, but the remaining
                    // bundle keys are still printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 记录自定义消息
    private void processCustomMessage(Context context, Bundle bundle) {
        // Custom messages are only logged; nothing is displayed or stored.
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.e("客户端推送的数据=============", extras + " " + message);
    }

    // 收到通知：按 flag 更新用户信息并发出推送事件
    private void processCustomNotice(Context context, Bundle bundle) {

        // The alert text is read only for the log line.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        LogUtils.e("推送的数据=============", extras + " " + content);
        try {
            // getString throws JSONException when the extras lack a flag. The exception lands in
            // the catch below, so no PushEvent is posted for such a notification.
            JSONObject obj = new JSONObject(extras);

            // Flags 5, 6, 7, 8 and 10 trigger an account refresh; any other flag only gets the
            // PushEvent below.
            if ("5".equals(obj.getString("flag")) || "6".equals(obj.getString("flag"))
                    || "7".equals(obj.getString("flag")) || "8".equals(obj.getString("flag"))
                    || "10".equals(obj.getString("flag"))) {
                updateUserInfo();
            }

            // Posted right after the refresh request is queued, so subscribers may run before
            // updateUserInfo's callback has saved the new values.
            EventBus.getDefault().post(new PushEvent());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击状态栏进入
     */
    private void clickCustomNotice(Context context, Bundle bundle) {

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        // Each case builds its own Intent. NEW_TASK is required because the context given to a
        // receiver is not an Activity. CLEAR_TOP clears the activities above an existing instance
        // of the target screen.
        Intent intent;
        LogUtils.e("接收的数据=============", extras + " " + content + "  ");
        try {
            JSONObject obj = new JSONObject(extras);
            // The flag picks the screen, and pid is passed as the "id" extra. Several flags share
            // a screen: 2 and 101 open the personal talent page, 3 and 103 the materials page, 4
            // and 102 the machine page. A flag with no case opens nothing, and a missing flag or
            // pid throws JSONException, which is caught below.
            switch (obj.getString("flag")) {
                case "1": //项目
                    intent = new Intent();
                    intent.setClass(context, ProjectDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;
                case "0": //公告
                    intent = new Intent();
                    intent.setClass(context, CommonWebActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("title", "公告详情");
                    // Notices open in the generic web screen; the pid is appended as the notice
                    // URL's id query value and also passed as "id".
                    intent.putExtra("url", "https://www.app-host.example/index.php?m=content.noticev&id=" + obj.getString("pid"));
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;
                case "2": //人才详情
                    intent = new Intent();
                    intent.setClass(context, PersonalTalentDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;
                case "3": //物质材料详情
                    intent = new Intent();
                    intent.setClass(context, MaterialsDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;
                case "4": //机械队伍详情
                    intent = new Intent();
                    intent.setClass(context, com.zalbero.qmwj.activity.MachineDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;
                case "9": //个人资质里面的认证
                    intent = new Intent();
                    intent.setClass(context, TalentDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;
                case "101": //人才
                    intent = new Intent();
                    intent.setClass(context, PersonalTalentDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;
                case "102": //机械
                    intent = new Intent();
                    intent.setClass(context, MachineDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;
                case "103": //物质材料
                    intent = new Intent();
                    intent.setClass(context, MaterialsDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", obj.getString("pid"));
                    context.startActivity(intent);
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    // 更新用户信息(权限)
    private void updateUserInfo() {

        // Posts the user-ID parameters to the user-info endpoint; the response is handled
        // asynchronously, after processCustomNotice has already returned.
        OkHttpUtils
                .post()
                .url("https://www.app-host.example/index.php?m=api.userInfo")
                .tag(this).params(S_RequestParams.getUserIdParams())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Only a response whose status field is the string "1" is applied. Any
                            // other status leaves the stored data as it was, and a non-JSON body
                            // or a missing field is caught and logged.
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals("1", obj.getString("status"))) {
                                PersonalInfoBean mPersonalInfoBean = FastJsonUtils.parseObject(obj.getString("data"), PersonalInfoBean.class);

                                String authentication = mPersonalInfoBean.getAuthentication();
                                String cAuthentication = mPersonalInfoBean.getCauthentication();
                                String qyzlshenhe = mPersonalInfoBean.getQyzlshenhe();

                                // All five server values are saved before the display name is
                                // chosen, so the reads below see the fresh username and company
                                // name.
                                MyApplication.getInstance().getBaseSharePreference().saveAuthentication(authentication);
                                MyApplication.getInstance().getBaseSharePreference().saveCAuthentication(cAuthentication);
                                MyApplication.getInstance().getBaseSharePreference().saveCompanyZLSH(qyzlshenhe);
                                MyApplication.getInstance().getBaseSharePreference().saveCompanyName(mPersonalInfoBean.getCompany());
                                MyApplication.getInstance().getBaseSharePreference().saveUsername(mPersonalInfoBean.getName());
                                String name;
                                // The display name falls back in order. Personal accounts use the
                                // username, then the nickname, then the phone; company accounts
                                // use the company name, then the nickname, then the phone.
                                // Example: a company account whose company name is empty but whose
                                // nickname is set shows the nickname.
                                if (BaseMethod.isPersonal()) {  // 个人
                                    if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUsername()))
                                        name = MyApplication.getInstance().getBaseSharePreference().readUsername();
                                    else if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readNickName()))
                                        name = MyApplication.getInstance().getBaseSharePreference().readNickName();
                                    else
                                        name = MyApplication.getInstance().getBaseSharePreference().readUserPhone();
                                } else {       //企业
                                    if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readCompanyName()))
                                        name = MyApplication.getInstance().getBaseSharePreference().readCompanyName();
                                    else if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readNickName()))
                                        name = MyApplication.getInstance().getBaseSharePreference().readNickName();
                                    else
                                        name = MyApplication.getInstance().getBaseSharePreference().readUserPhone();
                                }
                                // Pushes the chosen name, the full avatar URL, and the stored
                                // phone (as the user name) into the chat helper's current-user
                                // profile.
                                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(name);
                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(BaseContent.getCompleteImageUrl(MyApplication.getInstance().getBaseSharePreference().readUserPic()));
                                DemoHelper.getInstance().setCurrentUserName(MyApplication.getInstance().getBaseSharePreference().readUserPhone());

                                // Notifies subscribers after the permission values have been
                                // saved, so they read the refreshed preferences.
                                EventBus.getDefault().post(new MyFragmentEventBus(false));

                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "Parse user info response error", e);

                        }
                    }
                });
    }


}
