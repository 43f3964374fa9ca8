// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.b.b;

import java.util.concurrent.atomic.AtomicLong;

public class g {
    /** Id of the push connection; 0 while not connected (always, as there is no push server). */
    public static final AtomicLong a_4 = new AtomicLong();
}
