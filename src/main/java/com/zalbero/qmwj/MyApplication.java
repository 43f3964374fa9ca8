/*
 * Holds the process-wide application object and its shared helpers: onCreate stores itself in a
 * static field, initializes the preference store with this context, creates a location service on
 * the application context, and starts push. Other code reaches these through getInstance, so every
 * accessor depends on onCreate having run first.
 */
package com.zalbero.qmwj;

import android.app.Application;

import com.zalbero.qmwj.base.BaseSharePreferences;
import com.zalbero.qmwj.utils.LocationService;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：偏好设置、定位服务、推送
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs; assigned once per process.
     */
    private static MyApplication instance;
    private BaseSharePreferences baseSharePreferences;
    public LocationService locationService;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        baseSharePreferences = new BaseSharePreferences();
        baseSharePreferences.init(this);
        locationService = new LocationService(getApplicationContext());
        JPushInterface.init(this);
    }

    public BaseSharePreferences getBaseSharePreference() {
        return baseSharePreferences;
    }

    /**
     * 退出登录：清除用户信息
     */
    public void removeUserAllinfomation() {
        // Resets the stored user fields: id becomes "0", type becomes "1", and the rest become
        // empty strings.
        baseSharePreferences.saveUserId("0");
        baseSharePreferences.saveUserPic("");
        baseSharePreferences.saveUsername("");
        baseSharePreferences.saveNickName("");
        baseSharePreferences.saveUserType("1");
        baseSharePreferences.savePassword("");
        baseSharePreferences.saveUserPhone("");
        baseSharePreferences.saveAuthentication("");
        baseSharePreferences.saveCAuthentication("");
        baseSharePreferences.saveCompanyZLSH("");
        baseSharePreferences.saveCompanyName("");
    }
}
