// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.b.d;

import android.content.Context;
import android.os.Bundle;

public class b {
    private static b instance;

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public static void a(Context context, String action, long connection, Bundle bundle, int sequence) {
        cn.jiguang.c.d.c("JCore", action + " #" + sequence + " on connection " + connection + ": " + bundle);
    }
}
