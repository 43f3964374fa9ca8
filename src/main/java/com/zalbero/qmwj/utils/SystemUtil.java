package com.zalbero.qmwj.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * The app's versionName, "" if the package manager does not know the package.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
