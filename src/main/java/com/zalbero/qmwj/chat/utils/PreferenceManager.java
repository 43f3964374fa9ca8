/*
 * Keeps the current chat user name, nick and avatar in the application's SharedPreferences file
 * named by Constant.SP_APP. Every setter commits at once, and every read opens the file through
 * preferences(). getCurrentUsername returns null when nothing was saved, and DemoHelper takes that
 * as the cue to ask the chat client instead.
 */
package com.zalbero.qmwj.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalbero.qmwj.MyApplication;
import com.zalbero.qmwj.chat.Constant;

/**
 * 聊天用户信息(sharePreference)：当前用户名、昵称、头像
 */
public class PreferenceManager {
    /**
     * Keys inside that file. Renaming one leaves any value saved under the old key unread.
     */
    private static final String CURRENT_USERNAME = "CURRENT_USERNAME";
    private static final String CURRENT_USER_NICK = "CURRENT_USER_NICK";
    private static final String CURRENT_USER_AVATAR = "CURRENT_USER_AVATAR";

    /**
     * Created on first use by the synchronized getInstance, so every caller shares this one
     * object.
     */
    private static PreferenceManager instance;

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    // Read from the running application each time, so a new application never sees an old file.
    private SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences(Constant.SP_APP, Context.MODE_PRIVATE);
    }

    public void setCurrentUserName(String username) {
        // commit writes before returning, so a read right after it sees the new name; its boolean
        // result is not used.
        preferences().edit().putString(CURRENT_USERNAME, username).commit();
    }

    public String getCurrentUsername() {
        // The null default is what lets DemoHelper tell an unsaved name from a saved one.
        return preferences().getString(CURRENT_USERNAME, null);
    }

    public void setCurrentUserNick(String nick) {
        preferences().edit().putString(CURRENT_USER_NICK, nick).commit();
    }

    public void setCurrentUserAvatar(String avatar) {
        preferences().edit().putString(CURRENT_USER_AVATAR, avatar).commit();
    }
}
