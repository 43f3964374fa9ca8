// Stand-in for the JPush JCore SDK internals (not served): only the members cn/jiguang/b/d/m.java calls.
package cn.jiguang.service;

import cn.jiguang.c.d;

public class Protocol {

    /** There is no push server here: the packet is only logged. */
    public static void SendData(long connection, byte[] data, int timeout) {
        d.c("Protocol", "send " + data.length + " bytes on connection " + connection);
    }
}
