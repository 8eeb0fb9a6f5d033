/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's callback interface (the served AAR needs native
 * libraries that do not load here).
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
