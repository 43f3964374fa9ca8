/*
 * Handles an incoming-call broadcast. Only while DemoHelper reports a logged-in user does it read
 * the "from" and "type" extras and write a debug log line; otherwise the broadcast is ignored.
 */
package com.zalbero.qmwj.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalbero.qmwj.chat.DemoHelper;
import com.hyphenate.util.EMLog;

public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 拨打方username
        if (DemoHelper.getInstance().isLoggedIn()) {
            String from = intent.getStringExtra("from");
            // call type
            String type = intent.getStringExtra("type");
            EMLog.d("CallReceiver", "app received a incoming call");
        }
    }
}
