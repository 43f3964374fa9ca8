// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.b.a;

public class d {

    /** User id given by the push server at registration: none here. */
    public static long g() {
        return 0L;
    }
}
