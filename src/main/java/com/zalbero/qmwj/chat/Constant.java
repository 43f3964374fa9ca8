/*
 * Adds string keys to those inherited from EaseConstant: a shared-preferences file name, three
 * account-state values, list item identifiers, a message attribute name and two action names.
 */
package com.zalbero.qmwj.chat;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant{

    // ============ sharefrence key =========================
    public static final String SP_APP = "SP_APP";

    /**
     * The three account values are separate strings, so a receiver comparing them must match the
     * exact text.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

}
