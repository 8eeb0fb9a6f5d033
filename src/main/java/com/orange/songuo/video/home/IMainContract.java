/*
 * Pairs the main screen's presenter and view types. The presenter only combines the IPresenter and
 * IDataSource contracts. The view, which extends the loading view contract, receives each loaded
 * result: hot, recommended and followed videos, user info, the user's published and unpublished
 * lists, followed users, share results and delete results.
 */
package com.orange.songuo.video.home;

import com.orange.songuo.video.bean.HomeHotVideoBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.follow.bean.FollowUserBean;
import com.orange.songuo.video.mvp.impl.ITNGLoadingView;
import com.orange.songuo.video.mvp.model.IDataSource;
import com.orange.songuo.video.mvp.presenter.IPresenter;
import com.orange.songuo.video.personal.bean.PersonalUserBean;

public interface IMainContract {

    /**
     * Declares no methods of its own; its whole contract comes from the two parent interfaces.
     */
    interface MainPresenter extends IPresenter, IDataSource {
    }

    interface MainView extends ITNGLoadingView {

        // 热点视频
        void hotVideo(HomeHotVideoBean hotVideo);
        // 推荐的视频
        void recommendVideo(VideoListBean recommendVideoBean);
        // 关注页面
        void followView(VideoListBean followViewBeans);
        // 我的页面基本信息
        void userMessage(PersonalUserBean userMessage);
        // 用户已发布的视频
        void userReleasedVideoDate(VideoListBean releasedVideoDataBeans);
        // 用户未发布的视频
        void userUnpublishVideoDate(VideoListBean unpublishVideoDataBeans);
        // 我的视频列表请求失败；released 为已发布的列表
        void userVideoFailed(boolean released);

        /**
         * Receives a FollowUserBean result for display.
         */
        void followUser(FollowUserBean followRecommendBeans);

        /**
         * 分享成功之后处理分享数量
         *
         * @param status
         * @param type
         */
        void shareVideoResult(boolean status, String type, int code, int postion);

        /**
         * Reports whether a delete succeeded, whether it applies to the info-flow list, and which
         * position in that list it refers to.
         */
        void deleteVideo(boolean isSuccess, boolean isInfoFlow, int position);
    }
}
