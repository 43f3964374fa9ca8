// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.b.d;

import android.content.Context;
import android.os.Bundle;

/** A push action queued for the worker thread: 1 handles it here, 0 passes it to the service. */
final class n implements Runnable {
    private final m owner;
    private final Context context;
    private final String action;
    private final Bundle bundle;
    private final int type;

    n(m owner, Context context, String action, Bundle bundle, int type) {
        this.owner = owner;
        this.context = context;
        this.action = action;
        this.bundle = bundle;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            m.access$3700(owner, action, bundle);
        } else {
            m.access$3900(owner, context, action, bundle);
        }
    }
}
