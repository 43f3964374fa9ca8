// Stand-in for the Hyphenate chat SDK (not served): only the members this app calls.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
