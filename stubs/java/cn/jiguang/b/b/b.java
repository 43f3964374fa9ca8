// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.b.b;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class b {
    /** 1 while the push service may be started, 0 once it is known to be missing. */
    public static int a = 1;

    /** Name of the process this code runs in. */
    public static String b(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    public static boolean c() {
        return a == 1;
    }
}
