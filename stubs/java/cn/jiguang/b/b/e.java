// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.b.b;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.c.d;

/**
 * The push connection. There is no push server here, so requests are only logged.
 */
public class e {
    private static final String TAG = "JCore";
    private static e instance;
    private int sequence;

    public static synchronized e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public void a(Context context) {
    }

    /** Connects to the push server. */
    public void f() {
        d.g(TAG, "no push server to connect to");
    }

    public void a(Bundle bundle) {
        d.c(TAG, "request " + bundle);
    }

    public void b(Bundle bundle) {
        d.c(TAG, "request " + bundle);
    }

    /** Next request sequence number. */
    public synchronized int b() {
        return ++sequence;
    }

    public void a(String action, Bundle bundle, long uid) {
        d.c(TAG, action + " for " + uid + ": " + bundle);
    }

    public void a(String action, Bundle bundle) {
        d.c(TAG, action + ": " + bundle);
    }

    public static void a(byte[] data, String action, int timeout) {
        d.c(TAG, action + ": " + (data == null ? 0 : data.length) + " bytes");
    }
}
