// Stand-in for the Hyphenate chat SDK (not served): only the members this app calls.
package com.hyphenate.chat;

/** The content of a message; text is the only kind here. */
public abstract class EMMessageBody {
}
