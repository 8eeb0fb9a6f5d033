/*
 * Callback given the position of a history row whose delete control was tapped.
 */
package com.orange.songuo.video.search;

/**
 * 删除回调接口类
 */

public interface SerachHistoryInterface {
    void deleteItem(int position);
}
