/*
 * Wraps one private SharedPreferences file named "BASE_PF", which holds the signed-in user's
 * profile, account type, verification statuses, location and search choices, counters and flags.
 * Each value has a save method that writes one key with commit(), which writes to disk on the
 * calling thread, and a read method that returns a fixed default when the key is absent. init must
 * run before any other method, because every one of them uses the preferences it loads. The
 * selected-city readers fall back to the located-city values when nothing was selected.
 */
package com.zalbero.qmwj.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 基础类(sharePreference)
 *
 */

public class BaseSharePreferences {

    /**
     * Null until init is called, and every save and read method uses it.
     */
    private SharedPreferences sharedPreferences;
    // SharedPreferences 文件名
    private static final String DATABASE_NAME = "BASE_PF";
    // 欢迎界面控制版本用
    private static final String WELCOME_VERSION = "WELCOME_VERSION";
    /**
     * These strings are the stored key names, so changing one leaves values saved under the old
     * name unreachable.
     */
    private static final String PIC = "PIC";
    private static final String USERNAME = "USERNAME";
    private static final String NICKNAME = "NICKNAME";
    private static final String COMPANYNAME = "COMPANYNAME";
    private static final String SEX = "SEX";
    private static final String BIRTHDAY = "BIRTHDAY";
    private static final String USERID = "USERID";
    private static final String USERTYPE = "USERTYPE";
    private static final String PASSWORD = "password";
    private static final String UserPhone = "UserPhone";
    //地区(视图)
    private static final String Region = "Region";
    //注册的地区的所有市
    private static final String RegionAllCity="RegionAllCity";
    private static final String Company = "Company";
    private static final String ERRORFILE = "ERRORFILE";
    private static final String ISERRORFILE = "ISERRORFILE";
    /**
     * These keys are instance fields rather than static constants but work the same way;
     * LocationCityId is stored as lowercase "locationcityid", and key lookup is case-sensitive.
     */
    private String SEARCHHISTORY = "searchhistory";
    private String LocationCity = "LocationCity";
    private String LocationCityId = "locationcityid";
    private String LocationProvId = "LocationProvId";
    private String LocationHistory = "LocationHistory";
    private String SelectCity = "SelectCity";
    private String SelectCityId = "SelectCityId";
    private String SelectProvId = "SelectProvId";
    /**
     * Verification status keys, for which BaseMethod treats only "30" as passed.
     */
    private static final String AUTHENTICATION = "AUTHENTICATION";
    private static final String CAUTHENTICATION = "CAUTHENTICATION";
    private static final String COMPANYZLSH = "COMPANYZLSH";
    /**
     * Stored as ints with putInt; reading one of these keys with getString, or a string key with
     * getInt, throws ClassCastException.
     */
    private static final String SYSNUM1 = "SYSNUM1";
    private static final String SYSNUM2 = "SYSNUM2";
    private static final String SYSNUM3 = "SYSNUM3";
    private static final String SYSNUM4 = "SYSNUM4";
    /**
     * Stored as a boolean, so it must be read with getBoolean.
     */
    private static final String RECEIVEMSG = "RECEIVEMSG";
    private static final String RECENTSEARCH = "RECENTSEARCH";
    private static final String CONSULTPHONE = "CONSULTPHONE";
    private static final String CONSULTAVATAR = "CONSULTAVATAR";

    /**
     * Saving "0" here works like clearing the choice, because readSelectCity treats "0" as unset.
     */
    public void saveSelectCity(String keyword) {
        sharedPreferences.edit().putString(SelectCity, keyword).commit();
    }

    public String readSelectCity() {
        // The local variable has the same name as the field, so this. is needed to use the key
        // string in its own initializer.
        String SelectCity = sharedPreferences.getString(this.SelectCity, "0");
        if (TextUtils.equals("0", SelectCity)) {
            // Falls back to the located city, whose default is "", so the result is "" when
            // neither value is set.
            SelectCity = readLocationCity();
        }
        return SelectCity;
    }

    public void saveSelectCityID(String keyword) {
        sharedPreferences.edit().putString(SelectCityId, keyword).commit();
    }

    /**
     * Same fallback: a missing or "0" selected city id gives readLocationCityId() instead.
     */
    public String readSelectCityID() {
        String SelectId = sharedPreferences.getString(this.SelectCityId, "0");
        if (TextUtils.equals("0", SelectId)) {
            SelectId = readLocationCityId();
        }
        return SelectId;
    }

    public void saveSelectProvinceID(String keyword) {
        sharedPreferences.edit().putString(SelectProvId, keyword).commit();
    }

    /**
     * A missing or "0" selected province id gives readLocationProvId(), which defaults to "".
     */
    public String readSelectProvinceID() {
        String SelectProvId = sharedPreferences.getString(this.SelectProvId, "0");
        if (TextUtils.equals("0", SelectProvId)) {
            SelectProvId = readLocationProvId();
        }
        return SelectProvId;
    }

    /**
     * MODE_PRIVATE limits the file to this app, and calling init again reloads the same named
     * file.
     */
    public void init(Context context) {
        sharedPreferences = context.getSharedPreferences(DATABASE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 更新欢迎界面版本
     */
    public void saveWelcomeVer(String keyword) {
        // commit() returns whether the write succeeded, and every save method here ignores that
        // result.
        sharedPreferences.edit().putString(WELCOME_VERSION, keyword).commit();
    }

    /**
     * 读取欢迎界面版本
     */
    public String readWelcomeVer() {
        // Defaults to "0" when no welcome version has been saved.
        return sharedPreferences.getString(WELCOME_VERSION, "0");
    }

    /**
     * 更新用户头像
     */
    public void saveUserPic(String keyword) {
        sharedPreferences.edit().putString(PIC, keyword).commit();
    }

    /**
     * 读取用户头像
     */
    public String readUserPic() {
        return sharedPreferences.getString(PIC, "");
    }

    /**
     * 更新用户名称
     */
    public void saveUsername(String keyword) {
        sharedPreferences.edit().putString(USERNAME, keyword).commit();
    }

    /**
     * 读取用户名称
     */
    public String readUsername() {
        return sharedPreferences.getString(USERNAME, "");
    }

    /**
     * 更新用户性别
     */
    public void saveUserSex(String keyword) {
        sharedPreferences.edit().putString(SEX, keyword).commit();
    }

    /**
     * 读取用户性别
     */
    public String readUsersex() {
        return sharedPreferences.getString(SEX, "");
    }

    /**
     * 更新用户生日
     */
    public void saveUserBirthday(String keyword) {
        sharedPreferences.edit().putString(BIRTHDAY, keyword).commit();
    }

    /**
     * 读取用户生日
     */
    public String readUserBirthday() {
        return sharedPreferences.getString(BIRTHDAY, "");
    }

    /**
     * 更新用户ID
     */
    public void saveUserId(String keyword) {
        sharedPreferences.edit().putString(USERID, keyword).commit();
    }

    /**
     * 读取用户ID
     */
    public String readUserId() {
        // The default "0" is one of the two values, along with an empty id, that
        // BaseMethod.isLogin treats as logged out.
        return sharedPreferences.getString(USERID, "0");
    }

    /**
     * 更新用户类型
     */
    public void saveUserType(String keyword) {
        sharedPreferences.edit().putString(USERTYPE, keyword).commit();
    }

    /**
     * 读取用户类型
     */
    public String readUserType() {
        // The default "1" makes an unsaved user type read as personal in BaseMethod.isPersonal.
        return sharedPreferences.getString(USERTYPE, "1");
    }

    /**
     * 更新用户密码
     */
    public void savePassword(String keyword) {
        // Written under the lowercase key "password", unlike most keys around it.
        sharedPreferences.edit().putString(PASSWORD, keyword).commit();
    }

    /**
     * 读取用户密码
     */
    public String readPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    /**
     * 更新用户手机号（用户表）
     */
    public void saveUserPhone(String keyword) {
        sharedPreferences.edit().putString(UserPhone, keyword).commit();
    }

    /**
     * 读取用户手机号（用户表）
     */
    public String readUserPhone() {
        // Defaults to "", which BaseMethod.getEaseUserName can return as its last fallback.
        return sharedPreferences.getString(UserPhone, "");
    }


    public void saveRegion(String keyword) {
        sharedPreferences.edit().putString(Region, keyword).commit();
    }

    /**
     * 读取地区
     */
    public String readRegion() {
        return sharedPreferences.getString(Region, "");
    }

    public void saveALLRegion(String keyword) {
        sharedPreferences.edit().putString(RegionAllCity, keyword).commit();
    }

    /**
     * 读取地区的所有市
     */
    public String readALLRegion() {
        return sharedPreferences.getString(RegionAllCity, "");
    }

    /**
     * 更新公司
     */
    public void saveCompany(String keyword) {
        sharedPreferences.edit().putString(Company, keyword).commit();
    }

    /**
     * 读取公司
     */
    public String readCompany() {
        return sharedPreferences.getString(Company, "");
    }

    /**
     * 更新日志文件
     */
    public void saveErrorFile(String keyword) {
        sharedPreferences.edit().putString(ERRORFILE, keyword).commit();
    }

    /**
     * 读取日志文件
     */
    public String readErrorFile() {
        return sharedPreferences.getString(ERRORFILE, "");
    }

    /**
     * 保存日志文件标记
     */
    public void saveIsErrorFile(String keyword) {
        sharedPreferences.edit().putString(ISERRORFILE, keyword).commit();
    }

    /**
     * 读取日志文件标记
     */
    public String readIsErrorFile() {
        // The flag is stored as a string and reads as "0" when it was never saved.
        return sharedPreferences.getString(ISERRORFILE, "0");
    }

    /**
     * 更新搜索历史
     */
    public void saveSearchHistory(String keyword) {
        sharedPreferences.edit().putString(SEARCHHISTORY, keyword).commit();
    }

    /**
     * 读取搜索历史
     */
    public String getSearchHistory() {
        // Returns the stored string exactly as it was saved, or "" when no history exists; no list
        // encoding is applied here.
        return sharedPreferences.getString(SEARCHHISTORY, "");
    }

    /**
     * 保存定位城市
     */
    public void saveLocationCity(String keyword) {
        sharedPreferences.edit().putString(LocationCity, keyword).commit();
    }

    /**
     * 读取定位城市
     */
    public String readLocationCity() {
        // Defaults to "", which is what readSelectCity ends with when neither a selection nor a
        // location exists.
        return sharedPreferences.getString(LocationCity, "");
    }

    /**
     * 保存定位城市ID
     */
    public void saveLocationCityId(String keyword) {
        sharedPreferences.edit().putString(LocationCityId, keyword).commit();
    }

    /**
     * 读取定位城市ID
     */
    public String readLocationCityId() {
        return sharedPreferences.getString(LocationCityId, "");
    }

    /**
     * 保存定位省份ID
     */
    public void saveLocationProvId(String keyword) {
        sharedPreferences.edit().putString(LocationProvId, keyword).commit();
    }

    /**
     * 读取定位省份ID
     */
    public String readLocationProvId() {
        return sharedPreferences.getString(LocationProvId, "");
    }

    /**
     * Each save replaces the whole history string rather than appending to it.
     */
    public void saveLocationHistory(String keyword) {
        sharedPreferences.edit().putString(LocationHistory, keyword).commit();
    }

    /**
     * 读取定位历史
     */
    public String readLocationHistory() {
        return sharedPreferences.getString(LocationHistory, "");
    }

    public void saveAuthentication(String keyword) {
        sharedPreferences.edit().putString(AUTHENTICATION, keyword).commit();
    }

    /**
     * 读取个人认证状态
     */
    public String readAuthentication() {
        // The default "0" fails the "30" check used by BaseMethod's verification helpers.
        return sharedPreferences.getString(AUTHENTICATION, "0");
    }

    public void saveCAuthentication(String keyword) {
        sharedPreferences.edit().putString(CAUTHENTICATION, keyword).commit();
    }

    /**
     * 读取企业认证状态
     */
    public String readCAuthentication() {
        // The company status also defaults to "0", so non-personal accounts fail isAuthentication
        // until both statuses are saved as "30".
        return sharedPreferences.getString(CAUTHENTICATION, "0");
    }

    public void saveNickName(String keyword) {
        sharedPreferences.edit().putString(NICKNAME, keyword).commit();
    }

    /**
     * 用户昵称
     */
    public String readNickName() {
        return sharedPreferences.getString(NICKNAME, "");
    }

    public void saveCompanyZLSH(String keyword) {
        sharedPreferences.edit().putString(COMPANYZLSH, keyword).commit();
    }

    /**
     * 读取zlsh
     */
    public String readCompanyZLSH() {
        // Defaults to "0", while BaseMethod.isCompanyCertificate requires "30".
        return sharedPreferences.getString(COMPANYZLSH, "0");
    }

    /**
     * Each counter defaults to 0 until a value is saved.
     */
    public void saveSysNum1(int sysnum) {
        sharedPreferences.edit().putInt(SYSNUM1, sysnum).commit();
    }

    /**
     * 读取SYSNUM
     */
    public int readSysNum1() {
        return sharedPreferences.getInt(SYSNUM1, 0);
    }

    public void saveSysNum2(int sysnum) {
        sharedPreferences.edit().putInt(SYSNUM2, sysnum).commit();
    }

    /**
     * 读取SYSNUM
     */
    public int readSysNum2() {
        return sharedPreferences.getInt(SYSNUM2, 0);
    }

    public void saveSysNum3(int sysnum) {
        sharedPreferences.edit().putInt(SYSNUM3, sysnum).commit();
    }

    /**
     * 读取SYSNUM
     */
    public int readSysNum3() {
        return sharedPreferences.getInt(SYSNUM3, 0);
    }

    public void saveSysNum4(int sysnum) {
        sharedPreferences.edit().putInt(SYSNUM4, sysnum).commit();
    }

    /**
     * 读取SYSNUM
     */
    public int readSysNum4() {
        return sharedPreferences.getInt(SYSNUM4, 0);
    }

    /**
     * Stores the company name that getEaseUserName prefers for non-personal accounts.
     */
    public void saveCompanyName(String sysnum) {
        sharedPreferences.edit().putString(COMPANYNAME, sysnum).commit();
    }

    /**
     * 企业名称
     */
    public String readCompanyName() {
        return sharedPreferences.getString(COMPANYNAME, "");
    }

    /**
     * 是否接收到消息
     */
    public void saveReceiveMsg(boolean value) {
        sharedPreferences.edit().putBoolean(RECEIVEMSG, value).commit();
    }

    /**
     * 是否接收到消息
     */
    public boolean readReceiveMsg() {
        // Defaults to true, so this flag reads as on until false is saved.
        return sharedPreferences.getBoolean(RECEIVEMSG, true);
    }

    public void saveRecentSearch(String recentSearch) {
        sharedPreferences.edit().putString(RECENTSEARCH, recentSearch).commit();
    }

    /**
     * 最新搜索记录
     */
    public String readRecentSearch() {
        return sharedPreferences.getString(RECENTSEARCH, "");
    }

    /**
     * Replaces the single stored consult phone, which reads as "" when never saved.
     */
    public void saveConsultPhone(String recentSearch) {
        sharedPreferences.edit().putString(CONSULTPHONE, recentSearch).commit();
    }

    /**
     * 咨询电话
     */
    public String readConsultPhone() {
        return sharedPreferences.getString(CONSULTPHONE, "");
    }

    public void saveConsultAvatar(String recentSearch) {
        // Replaces the single stored consult avatar in the same way, with "" as the default on
        // read.
        sharedPreferences.edit().putString(CONSULTAVATAR, recentSearch).commit();
    }

    /**
     * 咨询头像
     */
    public String readConsultAvatar() {
        return sharedPreferences.getString(CONSULTAVATAR, "");
    }

}
