package com.zalbero.qmwj.bean;

/**
 * EventBus event posted after an exchange so the integral mall reloads.
 */
public class IntegralMallEvent {
    private boolean refresh;

    public IntegralMallEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
