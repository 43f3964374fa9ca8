package com.zalbero.qmwj.bean;

/**
 * EventBus event posted after a loan application so the loan list reloads.
 */
public class LoanEvent {
    private boolean refresh;

    public LoanEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
