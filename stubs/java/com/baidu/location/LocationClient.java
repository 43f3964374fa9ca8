// Stand-in for the Baidu location SDK (host service, not served): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's location service. After start() it reports one network fix in the city named by
 * the system property "location.city" (default 太原市) to every listener, on the main thread. An
 * empty property stands for a failed lookup and reports TypeServerError.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            String city = System.getProperty("location.city", "太原市");
            if (city.isEmpty()) {
                location.setLocType(BDLocation.TypeServerError);
            } else {
                location.setLocType(BDLocation.TypeNetWorkLocation);
                if (option.isNeedAddress) {
                    location.setCity(city);
                }
            }
            // A listener may unregister itself while being told.
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }
}
