/*
 * Callback for the outcome of a blacklist request, with a message.
 */
package com.orange.songuo.video.user;

public interface PullBlackView {

    void pullBlackRst(boolean isSuc, String msg);
}
