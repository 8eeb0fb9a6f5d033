/*
 * Callback for the outcome of a single profile field change.
 */
package com.orange.songuo.video.editing;

public interface EditNameView {
    void modifyUserInfoSucc(boolean success, String message);
}
