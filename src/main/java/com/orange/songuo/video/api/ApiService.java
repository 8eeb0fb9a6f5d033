/*
 * Retrofit declarations for a few endpoints, using the relative paths in ApiUrl. GET methods send
 * their map as query parameters, and POST methods send it as form-encoded fields. Most return a
 * Call of raw BaseBean, so the data field has no declared type. The Rx variant gives a typed
 * Observable for RxJava chains.
 */
package com.orange.songuo.video.api;

import static com.orange.songuo.video.api.ApiUrl.GET_PHONE_CODE;
import static com.orange.songuo.video.api.ApiUrl.USER_LOGIN;
import static com.orange.songuo.video.api.ApiUrl.USER_REGISTER;
import static com.orange.songuo.video.api.ApiUrl.USER_VIDEO_LIST;
import static com.orange.songuo.video.api.ApiUrl.VIDEO_CHECK_RECOMMEND;
import static com.orange.songuo.video.api.ApiUrl.VIDEO_HOT_CHECK;
import static com.orange.songuo.video.api.ApiUrl.VIDEO_HOT_USER;
import static com.orange.songuo.video.api.ApiUrl.VIDEO_PLAY_NUMBER;

import com.orange.songuo.video.search.SearchHotUserVideoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * The map's entries become query parameters appended to the path, for example memberId=42
     * becomes ?memberId=42.
     */
    @GET(USER_VIDEO_LIST)
    Call<BaseBean> checkUserVideo(@QueryMap Map<String, String> params);

    @POST(VIDEO_PLAY_NUMBER)
    @FormUrlEncoded
    Call<BaseBean> toVideoPlay(@FieldMap Map<String, String> params);

    @GET(VIDEO_HOT_CHECK)
    Call<BaseBean> getHotVideo(@QueryMap Map<String, String> params);

    @GET(VIDEO_HOT_USER)
    Call<BaseBean> getHotUserVideo(@QueryMap Map<String, String> params);

    /**
     * Same endpoint as getHotUserVideo, but returns an Observable whose payload is typed as
     * SearchHotUserVideoBean.
     */
    @GET(VIDEO_HOT_USER)
    Observable<BaseBean<SearchHotUserVideoBean>> getHotUserVideoRx(@QueryMap Map<String, String> params);

    @GET(VIDEO_CHECK_RECOMMEND)
    Call<BaseBean> getVideoRecommend(@QueryMap Map<String, String> params);

    @POST(USER_REGISTER)
    @FormUrlEncoded
    Call<BaseBean> toRegister(@FieldMap Map<String, String> params);

    @POST(USER_LOGIN)
    @FormUrlEncoded
    Call<BaseBean> login(@FieldMap Map<String, String> params);

    @POST(GET_PHONE_CODE)
    @FormUrlEncoded
    Call<BaseBean> getPhoneCode(@FieldMap Map<String, String> params);
}
