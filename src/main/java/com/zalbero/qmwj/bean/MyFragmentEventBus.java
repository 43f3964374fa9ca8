/*
 * Holds one refreshinfo flag set by the constructor; there is no setter, so callers can only read
 * it.
 */
package com.zalbero.qmwj.bean;

public class MyFragmentEventBus {
    private boolean refreshinfo;

    public MyFragmentEventBus(boolean refreshinfo) {
        this.refreshinfo = refreshinfo;
    }

    public boolean isRefreshinfo() {
        return refreshinfo;
    }


}
