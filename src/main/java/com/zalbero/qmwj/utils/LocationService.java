package com.zalbero.qmwj.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client, kept by MyApplication. Screens register a listener, start, and
 * unregister and stop after the fix they need.
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // The home page needs the city name of the fix.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
