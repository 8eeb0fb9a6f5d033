package com.orange.songuo.video.mvp.presenter;

/**
 * Presenter 标记接口
 */
public interface IPresenter {
}
