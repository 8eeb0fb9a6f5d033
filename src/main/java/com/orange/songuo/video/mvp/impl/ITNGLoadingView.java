/*
 * View contract that adds calls to show and hide loading to IView.
 */
package com.orange.songuo.video.mvp.impl;

import com.orange.songuo.video.mvp.view.IView;

/**
 * 带加载状态的 View
 */
public interface ITNGLoadingView extends IView {
    void showLoad();

    void hideLoad();
}
