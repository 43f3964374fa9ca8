// Stand-in for the Baidu location SDK (host service, not served): only the members this app calls.
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    /** Results carry the address (the city) only when asked for. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
