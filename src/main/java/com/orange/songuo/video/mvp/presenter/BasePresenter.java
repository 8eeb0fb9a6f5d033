/*
 * Base presenter; createDataStore returns null unless a subclass overrides it, so callers must
 * handle null.
 */
package com.orange.songuo.video.mvp.presenter;

import com.orange.songuo.video.mvp.model.IDataSource;

/**
 * Presenter 基类，子类可重写 createDataStore 提供数据源
 */
public class BasePresenter<P, V> implements IPresenter {

    public IDataSource createDataStore() {
        return null;
    }
}
