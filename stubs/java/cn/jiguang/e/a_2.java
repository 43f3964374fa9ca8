// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.e;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PushService;

public class a_2 {

    /** Whether the app's manifest declares the push service. */
    public static boolean t(Context context) {
        Intent intent = new Intent(context, PushService.class);
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
