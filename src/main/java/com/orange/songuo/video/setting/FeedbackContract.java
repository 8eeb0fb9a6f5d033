/*
 * Results the feedback screen gets back from FeedbackPresenter.
 */
package com.orange.songuo.video.setting;

public interface FeedbackContract {

    /**
     * 成功
     */
    void submitFeedbackSucc();

    /**
     * 失败
     */
    void submitFeedbackFail(String msg);
}
