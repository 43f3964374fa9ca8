// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    /** Nothing to set up without a push server: succeeds when there is a context. */
    public static boolean init(Context context, boolean force) {
        return context != null;
    }
}
