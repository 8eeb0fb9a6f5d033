/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's connection listener (the served AAR needs native
 * libraries that do not load here). Called on the client's worker thread.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
