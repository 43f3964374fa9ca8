// Stand-in for the Baidu location SDK (host service, not served): only the members this app calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
