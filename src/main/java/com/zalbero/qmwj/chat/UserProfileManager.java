/*
 * Writes the current chat user's nick name and avatar into PreferenceManager; it holds no state of
 * its own, and each call commits at once.
 */
package com.zalbero.qmwj.chat;

import com.zalbero.qmwj.chat.utils.PreferenceManager;

/**
 * 当前聊天用户的资料(昵称、头像)
 */
public class UserProfileManager {

    public void updateCurrentUserNickName(String nickName) {
        PreferenceManager.getInstance().setCurrentUserNick(nickName);
    }

    public void setCurrentUserAvatar(String avatar) {
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }
}
