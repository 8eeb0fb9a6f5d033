package com.orange.songuo.video.about;

/**
 * Callbacks from AboutPresenter, delivered on the main thread.
 */
public interface AboutView {

    void getAboutSucc(AboutBean aboutBean);

    void getAboutFail(String msg);
}
