/*
 * Holds one releaseOk flag; it is set by the constructor and can be changed later through
 * setReleaseOk.
 */
package com.zalbero.qmwj.bean;

public class CertificateEventbusBean {
    private boolean releaseOk;

    public CertificateEventbusBean(boolean releaseOk) {
        this.releaseOk = releaseOk;
    }

    public boolean isReleaseOk() {
        return releaseOk;
    }

    public void setReleaseOk(boolean releaseOk) {
        this.releaseOk = releaseOk;
    }
}
