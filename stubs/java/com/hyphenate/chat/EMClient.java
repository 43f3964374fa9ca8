// Stand-in for the Hyphenate chat SDK (not served): only the members this app calls.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * The chat server is a host service: login accepts any non-empty user name and keeps it as the
 * current user until logout. Callbacks run on the caller's thread.
 */
public class EMClient {
    /** Error code the real SDK gives for an invalid user name. */
    private static final int INVALID_USER_NAME = 101;

    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(INVALID_USER_NAME, "invalid user name");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
