/*
 * Single access point for chat login state and the current chat user. It reads the Hyphenate
 * client and the saved preferences, and owns one UserProfileManager for the user's nick name and
 * avatar.
 */
package com.zalbero.qmwj.chat;

import com.zalbero.qmwj.chat.utils.PreferenceManager;
import com.hyphenate.chat.EMClient;

/**
 * 聊天帮助类：登录状态、当前用户名、用户资料
 */
public class DemoHelper {
    private static DemoHelper instance;
    private final UserProfileManager userProfileManager = new UserProfileManager();

    /**
     * Synchronized, so two threads calling it for the first time at once still get the same
     * instance.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * The saved chat user name; before one is saved, the user logged in to chat.
     */
    public String getCurrentUsernName() {
        // The saved preference wins over the client, so a saved name is returned even when the
        // client reports another user.
        String username = PreferenceManager.getInstance().getCurrentUsername();
        if (username == null) {
            username = EMClient.getInstance().getCurrentUser();
        }
        return username;
    }

    /**
     * Saves through PreferenceManager, which commits at once. The next getCurrentUsernName call
     * returns this value.
     */
    public void setCurrentUserName(String username) {
        PreferenceManager.getInstance().setCurrentUserName(username);
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }
}
