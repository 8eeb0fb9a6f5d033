package com.orange.songuo.video.mvp.model;

/**
 * 数据源标记接口
 */
public interface IDataSource {
}
