// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.b.e.a.a;

public class b {

    /** Packet encoding; the stand-in sends packets as they are. */
    public static byte[] a(byte[] data, int mode) {
        return data;
    }
}
