// Stand-in for the EaseUI library (not served): only the members this app calls.
package com.hyphenate.easeui;

public class EaseConstant {
    /** Intent keys the app uses to open a chat screen. */
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
}
