// Stand-in for the Hyphenate chat SDK (not served): only the members this app calls.
package com.hyphenate.chat;

/**
 * One chat message: sender, receiver, send time and body.
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private String from;
    private String to;
    private long msgTime;
    private EMMessageBody body;

    /** A text message from the current user to {@code to}, stamped now. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.msgTime = System.currentTimeMillis();
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
