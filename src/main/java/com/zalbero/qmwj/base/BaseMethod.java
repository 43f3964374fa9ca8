/*
 * Holds static helpers used across screens: formatting timestamps for display, checking login,
 * account type and verification, downloading friend profiles into the chat contact stores, and
 * choosing a chat display name. The checks read the current user's state from the
 * BaseSharePreferences returned by MyApplication.getInstance().getBaseSharePreference(), so their
 * answers follow whatever was last saved there. The date helpers share one static SimpleDateFormat
 * field, and each call sets a new pattern on it before formatting, so no value carries over
 * between calls. The Context-taking checks also show a dialog when they return false, while the
 * no-argument isAuthentication only returns the answer.
 */
package com.zalbero.qmwj.base;

import android.content.Context;
import android.text.TextUtils;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.bean.chat.FriendUserInfoBean;
import com.zalbero.qmwj.chat.db.DemoDBManager;
import com.zalbero.qmwj.chat.db.MyDBManager;
import com.zalbero.qmwj.utils.FastJsonUtils;
import com.zalbero.qmwj.utils.LogUtils;
import com.zalbero.qmwj.utils.dialog.DialogUtil;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础方法类
 *
 */
public class BaseMethod {
    /**
     * Created lazily and holds no state of its own, since every other member is static.
     */
    private static BaseMethod mBaseMethod;
    /**
     * Reassigned by getStandardDate, getTime and getDateTime before each use, so the last pattern
     * set by any of them stays here afterwards.
     */
    private static SimpleDateFormat sdf = null;
    /**
     * Creates the instance on the first call without locking and returns that same object on later
     * calls.
     */
    public static BaseMethod getInstance() {
        if (mBaseMethod == null) {
            mBaseMethod = new BaseMethod();
        }
        return mBaseMethod;
    }

    /**
     * 时间转换
     *
     * @param timeStr
     * @return
     */
    public static String getStandardDate(String timeStr) {
        StringBuffer sb = new StringBuffer();
        long t = System.currentTimeMillis();
        Date data = new Date(t);
        // timeStr is epoch seconds as a decimal string, and appending "000" turns it into
        // milliseconds as text; a non-numeric string makes parseLong throw NumberFormatException.
        Date startData = new Date(Long.parseLong(timeStr + "000"));
        // An earlier calendar year gets the full date with the year; all comparisons use the
        // local-time fields of the Date getters.
        if (data.getYear() - startData.getYear() > 0) {
            sdf = new SimpleDateFormat("yyyy年M月d日 HH:mm");
            sb.append(sdf.format(startData));
        } else {
            // Same month: today gives a relative text ("刚刚", minutes or hours ago), one or two
            // days back gives "昨天"/"前天" plus HH:mm, and anything older gives month-day-time.
            if (data.getMonth() - startData.getMonth() == 0) {//同月
                sdf = new SimpleDateFormat("HH:mm");
                if (data.getDate() - startData.getDate() == 0) {//同日
                    if (data.getHours() - startData.getHours() == 0) {//同时
                        // Example: 14:12 vs 14:03 gives 9, shown as "9分钟前"; 14:06 vs 14:03 gives
                        // 3, shown as "刚刚".
                        if (data.getMinutes() - startData.getMinutes() >= 5) {
                            sb.append((data.getMinutes() - startData.getMinutes()) + "分钟前");//5分钟前
                        } else {
                            sb.append("刚刚");//5分钟内
                        }
                    } else if (data.getHours() - startData.getHours() == 1 && data.getMinutes() - startData.getMinutes() < 0) {//相差1小时但实际不足60分钟
                        if (data.getMinutes() + 60 - startData.getMinutes() >= 5) {
                            sb.append((data.getMinutes() + 60 - startData.getMinutes()) + "分钟前");//60分钟内
                        } else {
                            sb.append("刚刚");//5分钟内
                        }
                    } else {
                        // Any other hour gap is shown in whole clock hours, e.g. 16:10 vs 13:50
                        // gives "3小时前".
                        sb.append((data.getHours() - startData.getHours()) + "小时前");//超过1小时
                    }
                } else {
                    // Uses the "HH:mm" pattern set when the same-month branch was entered.
                    if (data.getDate() - startData.getDate() == 1) {
                        sb.append("昨天" +
                                sdf.format(startData));
                    } else if (data.getDate() - startData.getDate() == 2) {
                        sb.append("前天" +
                                sdf.format(startData));
                    } else {
                        sdf = new SimpleDateFormat("M月d日HH:mm");
                        sb.append(sdf.format(startData));
                    }
                }
            } else if (data.getMonth() - startData.getMonth() == 1) {//前一个月
                if (startData.getMonth() == 1) {//2月
                    sdf = new SimpleDateFormat("HH:mm");
                    // The leap branch is chosen by getYear() % 4, where getYear() counts from
                    // 1900. Now on the 1st and start on 29 February gives 1 − 29 = −28, which
                    // means yesterday; in a 28-day February, 1 − 28 = −27 means yesterday.
                    if (startData.getYear() % 4 == 0) {//闰年
                        if (data.getDate() - startData.getDate() == -28) {
                            sb.append("昨天" +
                                    sdf.format(startData));
                        } else if (data.getDate() - startData.getDate() == -27) {
                            sb.append("前天" +
                                    sdf.format(startData));
                        } else {
                            sdf = new SimpleDateFormat("M月d日HH:mm");
                            sb.append(sdf.format(startData));
                        }
                    } else {//非闰年
                        if (data.getDate() - startData.getDate() == -27) {
                            sb.append("昨天" +
                                    sdf.format(startData));
                        } else if (data.getDate() - startData.getDate() == -26) {
                            sb.append("前天" +
                                    sdf.format(startData));
                        } else {
                            sdf = new SimpleDateFormat("M月d日HH:mm");
                            sb.append(sdf.format(startData));
                        }
                    }
                } else if (startData.getMonth() == 0 || startData.getMonth() == 2
                        || startData.getMonth() == 4 || startData.getMonth() == 6
                        || startData.getMonth() == 7 || startData.getMonth() == 9
                        || startData.getMonth() == 11) {//前一个月是大月
                    // Months 0, 2, 4, 6, 7, 9 and 11 have 31 days, so −30 means yesterday and −29
                    // the day before.
                    sdf = new SimpleDateFormat("HH:mm");
                    if (data.getDate() - startData.getDate() == -30) {
                        sb.append("昨天" +
                                sdf.format(startData));
                    } else if (data.getDate() - startData.getDate() == -29) {
                        sb.append("前天" +
                                sdf.format(startData));
                    } else {
                        sdf = new SimpleDateFormat("M月d日HH:mm");
                        sb.append(sdf.format(startData));
                    }
                } else {//前一个月不是2月也不是大月
                    // The remaining months have 30 days: 1 − 30 = −29 means yesterday and −28 the
                    // day before.
                    sdf = new SimpleDateFormat("HH:mm");
                    if (data.getDate() - startData.getDate() == -29) {
                        sb.append("昨天" +
                                sdf.format(startData));
                    } else if (data.getDate() - startData.getDate() == -28) {
                        sb.append("前天" +
                                sdf.format(startData));
                    } else {
                        sdf = new SimpleDateFormat("M月d日HH:mm");
                        sb.append(sdf.format(startData));
                    }
                }
            } else {//不是同月或者前一个月
                // Two or more months back gives month-day-time without the year.
                sdf = new SimpleDateFormat("M月d日HH:mm");
                sb.append(sdf.format(startData));
            }
        }
        return sb.toString();
    }


    /**
     * 时间戳转换
     * @param user_time
     */
    public static String getTime(String user_time) {
        // Stays null, and is returned as null, when the text does not parse as yyyy-MM-dd; the
        // exception is only printed.
        String re_time = null;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            // Parses to local midnight of that day in the device time zone, and dividing the
            // milliseconds by 1000 gives epoch seconds as a string.
            d = sdf.parse(user_time);
            long l = d.getTime();
            re_time = String.valueOf(l / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * format can be any SimpleDateFormat pattern and an invalid one throws
     * IllegalArgumentException; user_time is seconds, turned into milliseconds by appending "000".
     */
    public static String getDateTime(String user_time, String format) {
        sdf = new SimpleDateFormat(format);
        Date startData = new Date(Long.parseLong(user_time + "000"));

        return sdf.format(startData);
    }

    public static String getWeekOfDate(String user_time) {
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        // Unlike the other date helpers, user_time here is taken as milliseconds already, with no
        // "000" appended.
        Date date = new Date(Long.parseLong(user_time));
        if (date != null) {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to SATURDAY (7), so subtracting one gives an
        // index from 星期日 at 0 to 星期六 at 6.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }

    public static boolean isLogin() {
        // Counts as logged in only when the stored id is non-empty and not "0"; "0" is what
        // readUserId returns when no id was saved.
        if (TextUtils.isEmpty(MyApplication.getInstance().
                getBaseSharePreference().readUserId()) || "0".equals(MyApplication.getInstance().
                getBaseSharePreference().readUserId())) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isPersonal() {

        // User type "1" means personal, and since readUserType defaults to "1", an unsaved type
        // also counts as personal.
        return "1".equals(MyApplication.getInstance().
                getBaseSharePreference().readUserType());
    }

    /**
     * 判断个人是否认证
     */
    public static boolean isPersonalAuthentication(Context mContent) {

        String readAuthentication = MyApplication.getInstance().
                getBaseSharePreference().readAuthentication();
        // Only the status "30" passes; any other stored value, including the default "0", shows
        // the dialog and returns false.
        if (!TextUtils.equals("30", readAuthentication)) {
            // Both button handlers are empty, so the dialog only informs the user and the caller
            // just gets false.
            DialogUtil.showCustomDialog(mContent, "个人认证通过审核后,方可进行此操作", "确定", null,
                    new DialogUtil.MyCustomDialogListener2() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void no() {

                        }
                    });
            return false;
        }

        return true;
    }

    public static boolean isAuthentication(Context mContent) {

        String readAuthentication = MyApplication.getInstance().
                getBaseSharePreference().readAuthentication();
        String readCAuthentication = MyApplication.getInstance().
                getBaseSharePreference().readCAuthentication();
        // Personal accounts need only the personal status at "30"; other account types need both
        // the personal and the company status at "30", and each path shows its own message.
        if (isPersonal()) {
            if (!TextUtils.equals("30", readAuthentication)) {
                DialogUtil.showCustomDialog(mContent, "个人认证通过审核后,方可进行此操作", "确定", null,
                        new DialogUtil.MyCustomDialogListener2() {
                            @Override
                            public void ok() {

                            }

                            @Override
                            public void no() {

                            }
                        });
                return false;
            }
        } else {
            if (!TextUtils.equals("30", readAuthentication) || !TextUtils.equals("30", readCAuthentication)) {
                DialogUtil.showCustomDialog(mContent, "企业认证和个人认证通过审核后,方可进行此操作", "确定", null,
                        new DialogUtil.MyCustomDialogListener2() {
                            @Override
                            public void ok() {

                            }

                            @Override
                            public void no() {

                            }
                        });
                return false;
            }
        }


        return true;
    }

    /**
     * Follows the same rules as the Context overload but shows no dialog, for callers that only
     * need the answer.
     */
    public static boolean isAuthentication() {

        String readAuthentication = MyApplication.getInstance().
                getBaseSharePreference().readAuthentication();
        String readCAuthentication = MyApplication.getInstance().
                getBaseSharePreference().readCAuthentication();
        if (isPersonal()) {
            if (!TextUtils.equals("30", readAuthentication)) {
                return false;
            } else {
                return true;
            }
        } else {
            if (!TextUtils.equals("30", readAuthentication) || !TextUtils.equals("30", readCAuthentication)) {
                return false;
            } else {
                return true;
            }

        }
    }

    public static boolean isCompanyCertificate(Context mContent) {

        // Reads the company qualification status; only "30" passes, and the default "0" does not.
        String readZLSH = MyApplication.getInstance().
                getBaseSharePreference().readCompanyZLSH();
        if (TextUtils.equals(readZLSH, "30")) {
            return true;
        } else {
            DialogUtil.showCustomDialog(mContent, "企业资质认证通过审核后,方可进行此操作", "确定", null,
                    new DialogUtil.MyCustomDialogListener2() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void no() {

                        }
                    });
            return false;
        }
    }

    public static void getUserInfos(String userids) {

        // No request is sent for null or empty userids.
        if (TextUtils.isEmpty(userids)) {
            return;
        }
        // Posts the current user id together with userids, and the response arrives through the
        // callback, so this method returns before any contact is stored.
        OkHttpUtils.post()
                .url("https://api.example/index.php?m=api.getfriends")
                .addParams("userid", MyApplication.getInstance().
                        getBaseSharePreference().readUserId())
                .addParams("userids", userids)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored and no contact is updated.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            LogUtils.e("好友信息请求数据：", response);
                            // Only status "1" counts as success, and then the "list" field is
                            // parsed into FriendUserInfoBean objects; a missing key throws
                            // JSONException, which is caught and ignored below.
                            if (TextUtils.equals("1", jsonObject.getString("status"))) {

                                List<FriendUserInfoBean> lists = FastJsonUtils.getObjectsList(jsonObject.getString("list"), FriendUserInfoBean.class);
                                if (lists != null && lists.size() > 0) {
                                    for (int j = 0; j < lists.size(); j++) {
                                        // Each contact is keyed by the friend's mobile number,
                                        // with the avatar path expanded by
                                        // BaseContent.getCompleteImageUrl and the name used as
                                        // nickname.
                                        EaseUser user = new EaseUser(lists.get(j).getMobile());
                                        user.setAvatar(BaseContent.getCompleteImageUrl(lists.get(j).getHeadimgurl()));
                                        user.setNick(lists.get(j).getName());
                                        //存到内存
                                        DemoDBManager.getInstance().saveContact(user);
                                        //存到数据库
                                        MyDBManager.getInstance().saveContact(user);
                                    }
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }
                });
    }

    public static String getEaseUserName() {

        String showUserName;
        // Personal accounts prefer username, then nickname, then phone, and other accounts prefer
        // company name, then nickname, then phone; empty values are skipped, but the phone is
        // returned even when it is empty.
        if (isPersonal()) {
            if (!TextUtils.isEmpty(MyApplication.getInstance().
                    getBaseSharePreference().readUsername())) {
                showUserName = MyApplication.getInstance().
                        getBaseSharePreference().readUsername();
            } else if (!TextUtils.isEmpty(MyApplication.getInstance().
                    getBaseSharePreference().readNickName())) {
                showUserName = MyApplication.getInstance().
                        getBaseSharePreference().readNickName();
            } else {
                showUserName = MyApplication.getInstance().
                        getBaseSharePreference().readUserPhone();
            }
        } else {
            if (!TextUtils.isEmpty(MyApplication.getInstance().
                    getBaseSharePreference().readCompanyName())) {
                showUserName = MyApplication.getInstance().
                        getBaseSharePreference().readCompanyName();
            } else if (!TextUtils.isEmpty(MyApplication.getInstance().
                    getBaseSharePreference().readNickName())) {
                showUserName = MyApplication.getInstance().
                        getBaseSharePreference().readNickName();
            } else {
                showUserName = MyApplication.getInstance().
                        getBaseSharePreference().readUserPhone();
            }
        }
        return showUserName;
    }
}
