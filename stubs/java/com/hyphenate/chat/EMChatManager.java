// Stand-in for the Hyphenate chat SDK (not served): only the members this app calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversations kept in memory for each user of this process. The chat server is a host service:
 * a sent message is delivered at once into the receiver's conversation with the sender, so that a
 * user who logs in here later finds it.
 */
public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();

    /**
     * The real SDK reads the local conversation store into memory here. This stand-in keeps
     * every conversation in memory already, so there is nothing to read.
     */
    public void loadAllConversations() {
    }

    /** The current user's conversations by peer name; empty when nobody is logged in. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversationsOf(EMClient.getInstance().getCurrentUser()));
    }

    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(EMClient.getInstance().getCurrentUser(), username, createIfNotExists);
    }

    /** Stores the message in the sender's conversation and delivers it to the receiver's. */
    public synchronized void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo(), true).appendMessage(message);
        if (!message.getTo().equals(message.getFrom())) {
            conversation(message.getTo(), message.getFrom(), true).appendMessage(message);
        }
    }

    private EMConversation conversation(String owner, String peer, boolean create) {
        Map<String, EMConversation> all = conversationsOf(owner);
        EMConversation conversation = all.get(peer);
        if (conversation == null && create && owner != null) {
            conversation = new EMConversation(peer);
            all.put(peer, conversation);
        }
        return conversation;
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        if (owner == null) {
            return new LinkedHashMap<>();
        }
        Map<String, EMConversation> all = byUser.get(owner);
        if (all == null) {
            all = new LinkedHashMap<>();
            byUser.put(owner, all);
        }
        return all;
    }
}
