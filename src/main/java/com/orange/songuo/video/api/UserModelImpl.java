/*
 * Lazily created process-wide singleton that builds an ApiService through ApiManager once. Each
 * method forwards the caller's map to one ApiService call and enqueues it with the given
 * BaseCallback.
 */
package com.orange.songuo.video.api;

import java.util.Map;

/**
 * 用戶接口管理類
 * @see UserModelImpl#getInstance()
 *
 * */
public class UserModelImpl {

    private static volatile UserModelImpl userModel;

    /**
     * 获取接口实例对象
     * @return userModel
     * */
    public static UserModelImpl getInstance() {
        // Double-checked locking: volatile keeps other threads from seeing a partly constructed
        // instance, and the second null check stops two threads from each creating one.
        if (userModel == null) {
            synchronized (UserModelImpl.class) {
                if (userModel == null) {
                    userModel = new UserModelImpl();
                }
            }
        }
        return userModel;
    }

    private ApiService mApiService;

    private UserModelImpl() {
        mApiService = ApiManager.getInstance().createApi(ApiService.class);
    }

    /** 获取热门视频 */
    public void getHotUserVideo(Map<String,String> map,BaseCallback callback){
        mApiService.getHotUserVideo(map).enqueue(callback);
    }

    /** 视频播放量 */
    public void toVideoPlay(Map<String,String> map,BaseCallback callback){
        mApiService.toVideoPlay(map).enqueue(callback);
    }
}
