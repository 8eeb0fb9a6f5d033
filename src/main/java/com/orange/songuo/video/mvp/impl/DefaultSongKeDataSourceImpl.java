package com.orange.songuo.video.mvp.impl;

import com.orange.songuo.video.mvp.model.IDataSource;

/**
 * 默认数据源
 */
public class DefaultSongKeDataSourceImpl implements IDataSource {
}
