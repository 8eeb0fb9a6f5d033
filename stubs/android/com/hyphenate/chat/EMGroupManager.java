/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's group manager. The app has no groups: loading
 * them finds none.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
