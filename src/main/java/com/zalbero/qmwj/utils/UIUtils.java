package com.zalbero.qmwj.utils;

import android.graphics.Typeface;

import com.zalbero.qmwj.MyApplication;

/**
 * Screen and resource helpers over the application's resources.
 */
public class UIUtils {

    public static int dp2px(int dp) {
        float density = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return MyApplication.getInstance().getResources().getColor(colorRes);
    }

    /**
     * Height of the system status bar in pixels, 0 when the system gives none.
     */
    public static int getStatusBarHeight() {
        int resId = MyApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? MyApplication.getInstance().getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Typeface for highlighted numbers (the integral balance). The app ships no font asset, so
     * this is the system bold face.
     */
    public static Typeface getTypeFace() {
        return Typeface.DEFAULT_BOLD;
    }
}
