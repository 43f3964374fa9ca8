/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.zalbero.qmwj.event;

public class ClickChatEvent {
}
