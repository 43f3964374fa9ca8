package com.zalbero.qmwj.bean;

/**
 * EventBus event posted after a collect, release or edit: lists refresh when isRefresh().
 */
public class CollectRefreshEvent {
    private boolean refresh;

    public CollectRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
