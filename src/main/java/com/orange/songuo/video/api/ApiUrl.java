/*
 * Endpoint constants. Most are paths relative to the gateway base URL, meant to be joined onto it,
 * such as the ApiService annotations. A few are complete absolute URLs or share-link prefixes.
 * Several names map to the same path string, so callers using either name reach the same endpoint.
 */
package com.orange.songuo.video.api;

public class ApiUrl {

    /**
     * Holds host and path without a scheme; BASE_URL adds the scheme in front and the trailing
     * slash at the end.
     */
    public static final String URL = "api.shortvideo.example/gateway";
    /**
     * The trailing slash matters for URL resolution: "source/login" resolved against a base ending
     * in "gateway/" gives ".../gateway/source/login", while without the slash the "gateway"
     * segment would be replaced.
     */
    public static final String BASE_URL = "https://" + URL + "/";

    /**
     * Unlike the entries below, these two are complete absolute URLs, not paths relative to
     * BASE_URL.
     */
    public static final String TEXT_VIDEO_PATH = "http://mvideo.spriteapp.cn/video/2019/0110/7900d57a14be11e9bd76842b2b4c75ab_wpcco.mp4";
    public static final String TEXT_HEAD_IMG = "https://b-ssl.duitang.com/uploads/item/201509/20/20150920094655_R53fd.jpeg";

    // 用户
    public static final String USER_REGISTER = "source/register";// 注册
    /**
     * Relative paths have no leading slash, so they resolve under the gateway segment and not at
     * the host root.
     */
    public static final String USER_PASSWORD_REGISTER = "source/register/password";// 注册
    public static final String USER_LOGIN = "source/login";// 登录
    public static final String USER_PASSWORD_LOGIN = "source/login/password";// 登录
    public static final String USER_OTHER_LOGIN = "source/login/other";// 第三方登录
    public static final String USER_MESSAGE = "source/member/basic";// 用户资料
    public static final String USER_CHANGE_MESSAGE = "source/member/modify";// 用户资料修改
    public static final String USER_FORGET_PASSWORD = "source/find/password";// 忘记密码
    public static final String USER_BIND_PHONE = "source/bind/mobile";// 绑定手机号
    public static final String USER_OTHER_BIND = "source/bind/other";// 绑定第三方

    public static final String CAN_SEND_MESSAGE = "source/member/send";// 检测是否可以发消息
    public static final String USER_VIDEO_LIST = "source/member/video/show";// 查看用户的视频
    public static final String USER_VIDEO_UPLOAD = "source/member/video/upload";// 上传视频
    /**
     * The Android variants add one extra segment under the matching general path.
     */
    public static final String USER_VIDEO_UPLOAD_TWO = "source/member/video/upload/android";// 上传视频
    public static final String USER_VIDEO_CHANGE = "source/member/video/update";// 修改视频 标题 和封面
    public static final String USER_VIDEO_CHANGE_TWO = "source/member/video/update/android";// 修改视频 标题 和封面
    public static final String USER_VIDEO_DELETE = "source/member/video/delete";// 删除视频
    public static final String VIDEO_UPDATE_KEY = "source/video/signature";// 更新视频的KEY
    public static final String USER_VIDEO_FOLLOW = "source/member/video/follow";// 用户关注的人的视频

    public static final String VIDEO_DETAIL = "source/video/detail";// 视频详情
    public static final String VIDEO_LIKE = "source/video/like";// 喜欢
    /**
     * The cancel actions append "/cancel" to the path of the action they undo.
     */
    public static final String CANCEL_VIDEO_LIKE = "source/video/like/cancel";// 取消喜欢
    public static final String COMMENT_CHECK = "source/video/comment/view";// 视频评论查看
    public static final String COMMENT_PUBLISH = "source/video/comment/issue";// 视频评论发表
    public static final String COMMENT_DELETE = "source/video/comment/delete";// 视频评论删除
    public static final String COMMENT_THIS_CHECK = "source/video/comment/view/sub";// 视频评论查看
    public static final String VIDEO_COMMENT_LIKE = "source/video/comment/like";// 评论喜欢
    public static final String CANCEL_VIDEO_COMMENT_LIKE = "source/video/comment/like/cancel";// 取消评论喜欢
    public static final String VIDEO_CHECK_SEARCH = "source/video/search";// 视频搜索
    public static final String VIDEO_CHECK_USER = "source/video/memvideo";// 作品页查看用户
    public static final String VIDEO_CHECK_RECOMMEND = "source/video/recommend";// 推荐页 查看用户 get
    public static final String VIDEO_HOT_CHECK = "source/video/hot";// 热门视频 get
    public static final String VIDEO_HOT_USER = "source/video/hotmember";// 热门10 用户
    public static final String VIDEO_LABLE = "source/video/tag";// 视频标签
    public static final String VIDEO_PLAY_NUMBER = "source/video/play";// 视频播放数
    public static final String VIDEO_SHARE = "source/video/share";// 视频分享数

    public static final String FORGET_PASSWORE = "source/password";// 重置密码
    /**
     * ACCOUNT_SECURITY and GET_ACCOUNT_SECURITY hold the same path; the change endpoint below
     * drops the "/query" segment.
     */
    public static final String ACCOUNT_SECURITY = "source/member/security/query";// 获取账号信息
    public static final String GET_ACCOUNT_SECURITY = "source/member/security/query";// 获取账号信息
    public static final String ACCOUNT__SECURITY_CHANGE = "source/member/security";// 修改账号信息
    public static final String SERVER_ABOUT = "source/member/server";// 关于我们
    public static final String GET_NOTICE_SETTING = "source/member/notify";// 获取通知设置
    public static final String SET_NOTICE_SETTING = "source/member/notify/update";// 设置通知设置
    /**
     * WHO_CAN_SEE_ME and GET_SEND_MSG_SETTING are the same path, and the update endpoint just
     * below adds "/update".
     */
    public static final String WHO_CAN_SEE_ME = "source/member/see";// 设置用户隐私
    public static final String GET_SEND_MSG_SETTING = "source/member/see";// 获取发私信设置
    public static final String SET_SEND_MSG_SETTING = "source/member/see/update";// 设置发私信设置
    public static final String LOGOUT_URL = "source/exit";// 退出登陆
    public static final String CANCEL_MEMBER = "source/member/cancel";// 注销账号

    public static final String SUBMIT_FEEDBACK = "source/member/feedback";// 意见反馈

    public static final String SEARCH_HISTORY = "source/search/list";// 搜索记录
    public static final String SEARCH_HISTORY_DELETE = "source/search/remove";// 删除搜索记录
    public static final String SEARCH_HOT = "source/video/top/searches";// 热搜


    public static final String QINIU_TOKEN_URL = "source/qiniu/certificate";// 七牛token
    public static final String GET_PHONE_CODE = "source/send/message";// 获取验证码

    /**
     * ADD_BLACK and PULL_BLACK share one path, and so do ADD_BLACK_REMOVE and REMOVE_BLACK_LIST,
     * so either name of a pair reaches the same endpoint.
     */
    public static final String ADD_BLACK = "source/social/blacklist";// 添加黑名单

    public static final String ADD_BLACK_LIST = "source/social/blacklist/list";// 黑名单列表
    public static final String ADD_BLACK_REMOVE = "source/social/blacklist/remove";// 移除黑名单

    public static final String PULL_BLACK = "source/social/blacklist";// 拉黑
    public static final String REMOVE_BLACK_LIST = "source/social/blacklist/remove";// 移除黑名单

    public static final String REPORT = "source/social/complaint";// 举报

    public static final String CHECK_REPORT_TYPE = "source/social/report/tag";// 举报类型
    /**
     * The three follow paths share the "source/social/follow" prefix and add "/remove" or "/list".
     */
    public static final String UESR_FOLLOW = "source/social/follow";// 关注用户
    public static final String UESR_FOLLOW_CANCEL = "source/social/follow/remove";// 取消关注用户
    public static final String UESR_FOLLOW_LIST = "source/social/follow/list";// 关注列表

    //分享
    public static final String SHARE_VIDEO_PREFIX = "http://www.shortvideo.example/videoDetails.html?sourceId=";
    public static final String SHARE_VIDEO_DETAIL = "http://www.shortvideo.example/videoDetails.html";
    public static final String SHARE_USER_PREFIX = "http://www.shortvideo.example/userInfo.html?memberId=";
    public static final String SHARE_USER_DETAIL = "http://www.shortvideo.example/userInfo.html";


    // 私信 IM 系统

    public static final String INQUIRE_MESSAGE = "source/social/msg/query";// 拉取 消息
    public static final String SEND_MESSAGE = "source/social/msg/send";// 发送消息

}
