package com.zalbero.qmwj.bean;

/**
 * EventBus event posted when the chosen address was deleted, so the order page reloads the default one.
 */
public class RefreshDefaultAddressEvent {
    private boolean refresh;

    public RefreshDefaultAddressEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
