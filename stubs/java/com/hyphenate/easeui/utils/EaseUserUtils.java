// Stand-in for the EaseUI library (not served): only the members this app calls.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Profiles of chat users (nick and avatar) kept in memory, by user name.
 */
public class EaseUserUtils {
    private static final Map<String, EaseUser> users = new HashMap<>();

    /**
     * Returns the saved profile; an unknown user gets an empty profile that is kept, so that
     * values set on it later are found again.
     */
    public static synchronized EaseUser getUserInfo(String username) {
        EaseUser user = users.get(username);
        if (user == null) {
            user = new EaseUser(username);
            users.put(username, user);
        }
        return user;
    }

    public static synchronized void saveUserInfo(EaseUser user) {
        users.put(user.getUsername(), user);
    }
}
