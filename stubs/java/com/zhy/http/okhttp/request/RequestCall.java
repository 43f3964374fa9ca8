// Stand-in for the okhttputils library (not served): only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute() enqueues it on the shared client and hands the outcome to the
 * callback on the main thread: a 2xx body goes to onResponse, failures and other codes to
 * onError. A call cancelled by cancelTag reports nothing.
 */
public class RequestCall {

    // okhttputils numbers calls with id(); this app never sets one, so every call reports 0
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("HTTP " + response.code() + " from " + call.request().url()), callback);
                        return;
                    }
                    sendResponse(call, callback.parseNetworkResponse(response, ID), callback);
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void sendError(final Call call, final Exception e, final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, e, ID);
                }
            }
        });
    }

    private <T> void sendResponse(final Call call, final T result, final Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onResponse(result, ID);
                }
            }
        });
    }
}
