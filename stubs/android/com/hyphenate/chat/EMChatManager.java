/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's chat manager (conversations kept on the device).
 */
package com.hyphenate.chat;

public class EMChatManager {
    /** Loads the device's conversations into memory; none are kept yet. */
    public void loadAllConversations() {
    }
}
