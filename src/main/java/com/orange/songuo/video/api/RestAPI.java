/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from the
 * annotations. Each method takes one string map and returns an RxJava Observable of a BaseBean
 * wrapping the endpoint's payload type. GET methods send the map as URL query parameters, and POST
 * methods send it as a form-encoded body. An Observable is cold, so no request goes out until
 * something subscribes. RxSubscribe, an Observer of the same BaseBean wrapper, can consume these
 * streams and split server success from failure.
 */
package com.orange.songuo.video.api;

import com.orange.songuo.video.about.AboutBean;
import com.orange.songuo.video.account.AccountSecurityBean;
import com.orange.songuo.video.account.NoticeSettingBean;
import com.orange.songuo.video.account.PrivacySettingBean;
import com.orange.songuo.video.bean.BlackListBean;
import com.orange.songuo.video.bean.HomeHotVideoBean;
import com.orange.songuo.video.bean.SearchVideoListBean;
import com.orange.songuo.video.bean.TageBean;
import com.orange.songuo.video.bean.UserVideoListBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.chat.bean.CanSendMessageBean;
import com.orange.songuo.video.comment.bean.CommentBean;
import com.orange.songuo.video.comment.bean.CommentThisBean;
import com.orange.songuo.video.comment.bean.LikeCommentBean;
import com.orange.songuo.video.follow.bean.FollowUserBean;
import com.orange.songuo.video.login.LoginBean;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.qiniu.TokenBean;
import com.orange.songuo.video.report.bean.ReportBean;
import com.orange.songuo.video.search.bean.HotSearchBean;
import com.orange.songuo.video.video.VideoSignatureBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths are relative and resolve against the Retrofit base URL. Parameters travel as untyped
 * string maps, so the compiler never checks key names or values for an endpoint; a wrong key only
 * shows up in the server's reply. Endpoints typed BaseBean<Object> have no dedicated payload
 * class, so callers can use only the status code and message of such replies. The video-detail
 * call reuses the nested VideoListBean.RecordsBean type, so one record has the same shape as one
 * entry in the video lists.
 */
public interface RestAPI {

    /** 获取手机验证码 */
    @FormUrlEncoded
    @POST("source/send/message")
    Observable<BaseBean<LikeCommentBean>> toGetPhoneCodeRx(@FieldMap Map<String, String> map);

    /** 手机号 + 手机验证码 登录 */
    @FormUrlEncoded
    @POST("source/login")
    Observable<BaseBean<LoginBean>> toLoginRx(@FieldMap Map<String, String> map);

    /** 手机号 + 手机验证码 绑定 */
    @FormUrlEncoded
    @POST("source/bind/mobile")
    Observable<BaseBean<LoginBean>> bindPhone(@FieldMap Map<String, String> map);

    /** 找回密码 */
    @FormUrlEncoded
    @POST("source/find/password")
    Observable<BaseBean<LoginBean>> forgetPassword(@FieldMap Map<String, String> map);

    /** 他方登录 */
    @FormUrlEncoded
    @POST("source/login/other")
    Observable<BaseBean<LoginBean>> otherLogin(@FieldMap Map<String, String> map);

    /** 他方登录绑定 */
    @FormUrlEncoded
    @POST("source/bind/other")
    Observable<BaseBean<Object>> otherBind(@FieldMap Map<String, String> map);

    /** 注册 */
    @FormUrlEncoded
    @POST("source/register")
    Observable<BaseBean<LoginBean>> toRegisterRx(@FieldMap Map<String, String> map);

    /** 手机号 + 密码  登录 */
    @FormUrlEncoded
    @POST("source/login/password")
    Observable<BaseBean<LoginBean>> passwordLogin(@FieldMap Map<String, String> map);

    /** 手机号 + 密码 注册 */
    @FormUrlEncoded
    @POST("source/register/password")
    Observable<BaseBean<LoginBean>> passwordRegister(@FieldMap Map<String, String> map);

    /** 获取视频标签集合 */
    @GET("source/video/tag")
    Observable<BaseBean<TageBean>> getTageListRx(@QueryMap Map<String, String> map);

    /** 获取举报标签集合 */
    @GET("source/social/report/tag")
    Observable<BaseBean<ReportBean>> getReportListRx(@QueryMap Map<String, String> map);

    /** 关注列表 */
    @GET("source/social/follow/list")
    Observable<BaseBean<FollowUserBean>> getFollowListRx(@QueryMap Map<String, String> map);

    /** 获取关注用户视频列表 */
    @GET("source/member/video/follow")
    Observable<BaseBean<VideoListBean>> getFollowVideoRx(@QueryMap Map<String, String> map);

    /** 视频播放量 */
    @FormUrlEncoded
    @POST("source/video/play")
    Observable<BaseBean<Object>> videoPlayNumber(@FieldMap Map<String, String> map);

    /** 热门视频 */
    @GET("source/video/hot")
    Observable<BaseBean<HomeHotVideoBean>> getHotVideoRx(@QueryMap Map<String, String> map);

    /** 推荐视频 */
    @GET("source/video/recommend")
    Observable<BaseBean<VideoListBean>> getRecommendVideoRx(@QueryMap Map<String, String> map);

    /** 视频搜索 */
    @GET("source/video/search")
    Observable<BaseBean<SearchVideoListBean>> getSearchVideoRx(@QueryMap Map<String, String> map);

    /** 搜索热词 */
    @GET("source/video/top/searches")
    Observable<BaseBean<HotSearchBean>> getSearchHotRx(@QueryMap Map<String, String> map);

    /** 用户信息 */
    @GET("source/member/basic")
    Observable<BaseBean<PersonalUserBean>> getUserMessageRx(@QueryMap Map<String, String> map);

    /** 用户信息修改 */
    @FormUrlEncoded
    @POST("source/member/modify")
    Observable<BaseBean<Object>> modifyUserInfo(@FieldMap Map<String, String> map);

    /** 获取视频上传签名 */
    @GET("source/video/signature")
    Observable<BaseBean<VideoSignatureBean>> getUpdateVideoKeyRx(@QueryMap Map<String, String> map);

    /** 用户视频修改 */
    @FormUrlEncoded
    @POST("source/member/video/update/android")
    Observable<BaseBean<Object>> userVideoChange(@FieldMap Map<String, String> map);

    /** 用户视频删除 */
    @FormUrlEncoded
    @POST("source/member/video/delete")
    Observable<BaseBean<Object>> userVideoDelete(@FieldMap Map<String, String> map);

    /** 用户视频添加 */
    @FormUrlEncoded
    @POST("source/member/video/upload/android")
    Observable<BaseBean<Object>> userVideoUpload(@FieldMap Map<String, String> map);

    /** 评论视频 */
    @FormUrlEncoded
    @POST("source/video/comment/issue")
    Observable<BaseBean<LikeCommentBean>> toCommentRx(@FieldMap Map<String,String> map);

    /** 视频评论点赞 */
    @FormUrlEncoded
    @POST("source/video/comment/like")
    Observable<BaseBean<LikeCommentBean>> toCommentLikeRx(@FieldMap Map<String,String> map);

    /** 视频点赞 */
    @FormUrlEncoded
    @POST("source/video/like")
    Observable<BaseBean<LikeCommentBean>> toVideoLikeRx(@FieldMap Map<String,String> map);

    /** 七牛账号token */
    @FormUrlEncoded
    @POST("source/qiniu/certificate")
    Observable<BaseBean<TokenBean>> getQiniuToken(@FieldMap Map<String,String> map);

    /** 用户主页视频 */
    @GET("source/member/video/show")
    Observable<BaseBean<VideoListBean>> getUserVideoRx(@QueryMap Map<String,String> map);

    /** 关注 */
    @FormUrlEncoded
    @POST("source/social/follow")
    Observable<BaseBean<LikeCommentBean>> toPosetFollowUserRx(@FieldMap Map<String,String> map);

    /** 关注取消 */
    @FormUrlEncoded
    @POST("source/social/follow/remove")
    Observable<BaseBean<LikeCommentBean>> toPosetFollowCancelUserRx(@FieldMap Map<String,String> map);

    /** 视频作者热门视频 */
    @GET("source/video/hotmember")
    Observable<BaseBean<UserVideoListBean>> getHotUserVideoRx(@QueryMap Map<String,String> map);

    /** 评论列表 */
    @GET("source/video/comment/view")
    Observable<BaseBean<CommentBean>> getVideoCommentRx(@QueryMap Map<String,String> map);

    /** 举报 */
    @FormUrlEncoded
    @POST("source/social/complaint")
    Observable<BaseBean<LikeCommentBean>> toReportRx(@FieldMap Map<String,String> map);

    /** 获取二级评论列表 */
    @GET("source/video/comment/view/sub")
    Observable<BaseBean<CommentThisBean>> getVideoCommentThisRx(@QueryMap Map<String,String> map);

    /** 获取黑名单 */
    @GET("source/social/blacklist/list")
    Observable<BaseBean<BlackListBean>> getBlackListRx(@QueryMap Map<String,String> map);

    /** 拉黑 */
    @FormUrlEncoded
    @POST("source/social/blacklist")
    Observable<BaseBean<Object>> pullBlack(@FieldMap Map<String,String> map);

    /** 移除黑名单 */
    @FormUrlEncoded
    @POST("source/social/blacklist/remove")
    Observable<BaseBean<Object>> removeBlackList(@FieldMap Map<String,String> map);

    /** 分享视频 */
    @FormUrlEncoded
    @POST("source/video/share")
    Observable<BaseBean<Object>> shareVideo(@FieldMap Map<String,String> map);

    /** 评论删除 */
    @FormUrlEncoded
    @POST("source/video/comment/delete")
    Observable<BaseBean<Object>> deleteCommentRx(@FieldMap Map<String,String> map);

    /** 取消视频点赞 */
    @FormUrlEncoded
    @POST("source/video/like/cancel")
    Observable<BaseBean<Object>> cancelVideoLike(@FieldMap Map<String,String> map);

    /** 取消视频评论点赞 */
    @FormUrlEncoded
    @POST("source/video/comment/like/cancel")
    Observable<BaseBean<Object>> cancelVideoCommentLike(@FieldMap Map<String,String> map);

    /** 退出登录 */
    @FormUrlEncoded
    @POST("source/exit")
    Observable<BaseBean<Object>> logout(@FieldMap Map<String,String> map);

    /** 提交反馈 */
    @FormUrlEncoded
    @POST("source/member/feedback")
    Observable<BaseBean<Object>> submitFeedback(@FieldMap Map<String,String> map);

    /** 获取发信限制 */
    @GET("source/member/send")
    Observable<BaseBean<CanSendMessageBean>> getCanSendMessage(@QueryMap Map<String,String> map);

    /** 注销账号 */
    @FormUrlEncoded
    @POST("source/member/cancel")
    Observable<BaseBean<Object>> cancelMember(@FieldMap Map<String,String> map);

    /** 获取隐私设置 */
    @GET("source/member/see")
    Observable<BaseBean<PrivacySettingBean>> getSendMsgSetting(@QueryMap Map<String,String> map);

    /** 设置隐私 */
    @FormUrlEncoded
    @POST("source/member/see/update")
    Observable<BaseBean<Object>> setSendMsgSetting(@FieldMap Map<String,String> map);

    /** 获取消息设置 */
    @GET("source/member/notify")
    Observable<BaseBean<NoticeSettingBean>> getNoticeSetting(@QueryMap Map<String,String> map);

    /** 设置消息 */
    @FormUrlEncoded
    @POST("source/member/notify/update")
    Observable<BaseBean<Object>> setNoticeSetting(@FieldMap Map<String,String> map);

    /** 账号安全 */
    @GET("source/member/security/query")
    Observable<BaseBean<AccountSecurityBean>> getAccountSecurity(@QueryMap Map<String,String> map);

    /** 关于我们 */
    @GET("source/member/server")
    Observable<BaseBean<AboutBean>> getServerAboutRx(@QueryMap Map<String,String> map);

    /** 视频详情 */
    @GET("source/video/detail")
    Observable<BaseBean<VideoListBean.RecordsBean>> getVideoDetail(@QueryMap Map<String,String> map);
}
