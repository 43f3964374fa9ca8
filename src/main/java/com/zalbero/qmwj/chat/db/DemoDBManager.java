/*
 * A lazily created singleton that stores a chat contact in memory through EaseUserUtils and then
 * posts the contact on the default EventBus.
 */
package com.zalbero.qmwj.chat.db;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天联系人(内存)：保存后聊天界面按用户名取到昵称和头像，并通知会话列表重绘
 */
public class DemoDBManager {
    private static DemoDBManager instance;

    public static synchronized DemoDBManager getInstance() {
        if (instance == null) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    public void saveContact(EaseUser user) {
        EaseUserUtils.saveUserInfo(user);
        // Posted after the save, so a subscriber that reads the contact back by user name sees the
        // new nick and avatar.
        EventBus.getDefault().post(user);
    }
}
