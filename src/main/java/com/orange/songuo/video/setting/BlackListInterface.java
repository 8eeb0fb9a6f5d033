/*
 * Methods the blacklist screen implements: BlackListPresenter calls the data, failure and
 * removal-result ones, and blackCancle starts a removal.
 */
package com.orange.songuo.video.setting;

import com.orange.songuo.video.bean.BlackListBean;

public interface BlackListInterface {

    /**
     * 黑名单数据
     */
    void blackListData(BlackListBean blackListBean);

    /**
     * 黑名单数据失败
     */
    void getblackListFail(String msg);

    /**
     * 点击取消黑名单
     */
    void blackCancle(int position, String Id);

    /**
     * 请求取消黑名单成功
     */
    void removeBlackListSucc(boolean isSucc, String msg, int position);
}
