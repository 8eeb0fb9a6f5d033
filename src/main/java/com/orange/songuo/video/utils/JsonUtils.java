/*
 * Builds the signed parameter maps that request calls send, one static builder per server
 * operation. Each builder fills a fresh JSONObject with that operation's fields, then passes it,
 * marked GET or POST, to hexEncode. hexEncode writes into the builder's new HashMap and stamps it
 * with a timestamp and an MD5 signature from MD5Utils. GET maps carry every field as its own
 * entry, while POST maps carry the whole JSON text under the single key p. Calls share no state. A
 * JSONException while filling the object is printed, and the returned map is left empty, because
 * hexEncode is the last step in each try.
 */
package com.orange.songuo.video.utils;

import com.orange.songuo.video.mvp.constans.RequestMethodEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields; every method is static and returns a newly created map on each call.
 */
public class JsonUtils {
    /**
     * Writes the signed form of jsonObject into map, which the caller creates and owns. The
     * timestamp is read once and used both inside the hashed string and as the ts entry, so the
     * receiver can recompute the hash from what it gets. Reading it twice could make the two
     * values differ.
     */
    private static void hexEncode(Map<String, String> map, JSONObject jsonObject, RequestMethodEnum method) {
        String timestamp = String.valueOf(DateUtils.getNow());
        // GET path: each parameter goes out as its own entry. The signature is therefore taken
        // over a canonical string built from key names in sorted order, independent of the order
        // in which the builders put them.
        if (method == RequestMethodEnum.GET) {
            Iterator it = jsonObject.keys();
            List<String> collectionArray = new ArrayList<>();
            while (it.hasNext()) {
                String key = it.next().toString();
                collectionArray.add(key);
            }
            // Collections.sort orders the names by String.compareTo, which is case-sensitive, so
            // uppercase letters sort before lowercase. For example, the keys from getUserList sort
            // as current, memberId, size, status, type.
            Collections.sort(collectionArray);
            StringBuilder sb = new StringBuilder();
            for (String aCollectionArray : collectionArray) {
                // optString turns numbers put by builders such as checkUserVideo into text, so an
                // int 1 and a string "1" give the same entry and the same signed pair. Values are
                // joined without any escaping.
                map.put(aCollectionArray, jsonObject.optString(aCollectionArray));
                sb.append(aCollectionArray).append("=").append(jsonObject.optString(aCollectionArray)).append("&");
            }
            //去除最后尾部的"＆"
            String s = "";
            // Each pair is followed by "&", so the last character is cut. With no parameters, as
            // in getNullParameter, sb is empty and s stays empty instead of calling substring(0,
            // -1), which would throw.
            if (sb.length() > 0) {
                s = sb.substring(0, sb.length() - 1);
            }
            // Worked example: getVideoDetail("7", "42") hashes "memberId=7&sourceId=42" followed
            // by the salt literal, then "ts=" and the timestamp. Unlike the POST branch, the
            // timestamp here is prefixed with "ts=".
            String easyMd5Code = MD5Utils.md5(s + "YOUR_SIGN_SALT" + "ts=" + timestamp);
            // sign and ts are put after the parameters, so they replace any parameter that uses
            // the same name. The returned HashMap has no defined order; sorting affects only the
            // hashed string.
            map.put("sign", easyMd5Code);
            map.put("ts", timestamp);
        } else {
            // POST path: the whole JSON text is sent as one value, and the hash covers exactly
            // that text. The value stored under p must therefore be this same string, not a
            // re-serialization of the object. For an empty object, as in getQiniuToken, s is "{}".
            String s = jsonObject.toString();
            // Hashes the JSON text, the salt literal and the bare timestamp, with no "ts=" prefix
            // and no sorting.
            String sign = MD5Utils.md5(s + "YOUR_SIGN_SALT" + timestamp);
            map.put("p", s);
            map.put("ts", timestamp);
            map.put("sign", sign);
        }
    }

    /**
     * 获取热门视频内容 需要params
     *
     * @param current
     * @param size
     * @param memberId
     */
    public static Map<String, String> getHotVideo(int current, int size, String memberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // Page numbers are put as strings. On the GET path this does not change the signed
            // text, since optString renders an int the same way.
            jsonObject.put("current", String.valueOf(current));
            jsonObject.put("memberId", memberId);
            jsonObject.put("size", String.valueOf(size));
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            // hexEncode runs last in the try, so a failed put skips it and the caller receives an
            // empty map with no sign or ts. Every builder below follows the same pattern.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获得获取视频详情方法 需要params
     *
     * @param memberId
     * @param sourceId
     */
    public static Map<String, String> getVideoDetail(String memberId, String sourceId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("sourceId", sourceId);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 空请求头
     *
     * @return
     */
    public static Map<String, String> getNullParameter() {
        // Needs no try block, because nothing is put and hexEncode declares no checked exception.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        // The result holds only sign and ts. The sign is taken over the salt literal followed by
        // "ts=" and the timestamp.
        hexEncode(map, jsonObject, RequestMethodEnum.GET);
        return map;
    }

    /**
     * 获取验证码 需要headers
     *
     * @return
     */
    public static Map<String, String> getPhoneCode(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phoneNumber);
            // POST path: the returned map holds exactly p, ts and sign, with p being the JSON text
            // of the single mobile field.
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 没有token登录，注册 需要headers
     *
     * @param phoneNumber 手机号
     * @param code        验证码
     */
    public static Map<String, String> postToRegister(String phoneNumber, String code) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageCode", code);
            jsonObject.put("mobile", phoneNumber);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 没有token登录，注册 需要headers 发送获取验证码
     *
     * @param phoneNumber 手机号
     * @param type        注册为1，登陆为2，忘记为3
     */
    public static Map<String, String> postToPhoneCode(String phoneNumber, String type) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phoneNumber);
            // type is passed in as a String, so it appears in p as a quoted JSON string, not a
            // number.
            jsonObject.put("type", type);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Sends the account and device details for a login request, with the password already hashed.
     */
    public static Map<String, String> postLoginJson(String phoneNumber, String password, String deviceToken) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", phoneNumber);
            // Only the MD5 hex digest of the password enters p, so the signed JSON never contains
            // the typed text. An empty or null password becomes an empty string here, following
            // MD5Utils.
            jsonObject.put("password", MD5Utils.md5(password));
            jsonObject.put("deviceToken", deviceToken);
            // plat is fixed here rather than passed in, so every map from this method carries the
            // same platform value.
            jsonObject.put("plat", "android");
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 点赞评论 需要headers
     *
     * @param commentId
     * @param memberId
     */
    public static Map<String, String> postLikeCommentJson(String commentId, String memberId) {
        // Same two-field POST shape as postLikeVideoJson and postToFollowJson; only the key names
        // differ.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", commentId);
            jsonObject.put("memberId", memberId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 喜欢 需要headers
     *
     * @param sourceId
     * @param memberId
     */
    public static Map<String, String> postLikeVideoJson(String sourceId, String memberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("memberId", memberId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 点击关注 生成json请求  需要headers
     *
     * @param followMemberId
     * @param memberId
     */
    public static Map<String, String> postToFollowJson(String followMemberId, String memberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("followMemberId", followMemberId);
            jsonObject.put("memberId", memberId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 发布评论，回复评论的方法 需要headers
     *
     * @param content
     * @param memberId
     * @param parentId
     * @param replyCommentId
     * @param sourceId
     */

    public static Map<String, String> postCommentJson(String content, String memberId, String parentId, String replyCommentId, String sourceId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("memberId", memberId);
            // An empty parentId or replyCommentId leaves that key out of p entirely instead of
            // sending an empty value. A non-empty one is included exactly as given.
            if (!parentId.equals("")) jsonObject.put("parentId", parentId);
            if (!replyCommentId.equals("")) jsonObject.put("replyCommentId", replyCommentId);
            jsonObject.put("sourceId", sourceId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 举报受害评论，用户评论 需要headers
     *
     * @param complaintType
     * @param description
     * @param fromMemberId
     * @param proofFile
     * @param reason
     * @param toMemberId
     * @param toTypeId
     */

    public static Map<String, String> postReportJson(String complaintType, String description, String fromMemberId, String proofFile, String reason, String toMemberId, String toTypeId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("complaintType", complaintType);
            jsonObject.put("description", description);
            jsonObject.put("fromMemberId", fromMemberId);
            jsonObject.put("reason", reason);
            jsonObject.put("toMemberId", toMemberId);
            //上传的举报图片，多张逗号分割
            if (!proofFile.equals("")) jsonObject.put("proofFile", proofFile);
            // toTypeId is put only when complaintType is exactly "1". For any other type the
            // argument is ignored.
            if (complaintType.equals("1")) jsonObject.put("toTypeId", toTypeId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 删除评论 需要headers
     *
     * @param commentId
     * @param sourceId
     */

    public static Map<String, String> deleteComment(String commentId, String sourceId, String memberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", commentId);
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("memberId", memberId);
            // All three identifiers, including memberId, are part of the signed JSON text.
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取我喜欢或者我上传的视频
     */
    public static Map<String, String> checkUserVideo(int current, int memberId, int size, int type) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // Puts the raw ints. The GET path turns each into its decimal text with optString, so
            // current 0 is signed as "current=0".
            jsonObject.put("current", current);
            jsonObject.put("memberId", memberId);
            jsonObject.put("size", size);
            jsonObject.put("type", type);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取视频推荐内容
     *
     * @param current
     * @param size
     * @param memberId
     */
    public static Map<String, String> getVideoRecommend(int current, int size, String memberId) {
        // Builds the same three keys as getHotVideo, so equal arguments give the same signed
        // string apart from the timestamp.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", String.valueOf(current));
            jsonObject.put("memberId", memberId);
            jsonObject.put("size", String.valueOf(size));
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 获得关注
     *
     * @param current
     * @param size
     * @param memberId
     */
    public static Map<String, String> getList(int current, int size, String memberId) {
        // Same keys and value formatting as getHotVideo and getVideoRecommend.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", String.valueOf(current));
            jsonObject.put("memberId", memberId);
            jsonObject.put("size", String.valueOf(size));
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取我的关注或我的用户列表
     *
     * @param current      当前页码，从0开始
     * @param size         每页条数
     * @param memberId     用户id
     * @param status       状态(0：取消关注，1:关注，传3则不传该参数)
     * @param type         0获取自己的关注列表或用户列表，1获取别人的关注列表或用户列表
     * @param viewMemberId 被查看用户id，为null则不传
     */
    public static Map<String, String> getUserList(int current, int size, String memberId, int status, int type, String viewMemberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", String.valueOf(current));
            jsonObject.put("memberId", memberId);
            // A null viewMemberId leaves the key out, so the signed string then has no
            // viewMemberId pair.
            if (viewMemberId != null) {
                jsonObject.put("viewMemberId", viewMemberId);
            }
            // Worked example: current 0, memberId "5", status 1, type 0, size 20 and viewMemberId
            // null give the signed parameters "current=0&memberId=5&size=20&status=1&type=0". With
            // status 3, the status pair is dropped.
            if (status != 3) jsonObject.put("status", status);
            jsonObject.put("type", type);
            jsonObject.put("size", String.valueOf(size));
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 关于我们，客户服务，用户协议
     *
     * @param type 0关于我们，1用户协议，2客户服务
     */
    public static Map<String, String> getAbout(String type) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // type is a String here and is sent exactly as given.
            jsonObject.put("type", type);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 判断对方是否愿意接收私聊  memberId-自己id  toSendMemberId-接收私聊的用户id
     *
     * @param memberId
     * @param toSendMemberId
     */
    public static Map<String, String> canSendMessage(String memberId, String toSendMemberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("toSendMemberId", toSendMemberId);
            // Both identifiers become separate GET entries, sorted as memberId then toSendMemberId
            // in the signed string.
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 获得搜索视频,需要params
     *
     * @param current
     * @param size
     * @param memberId
     * @param title
     */
    public static Map<String, String> getSearchVideo(int current, int size, String memberId, String title) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", String.valueOf(current));
            jsonObject.put("memberId", memberId);
            jsonObject.put("size", String.valueOf(size));
            // title enters the signed string exactly as given, without escaping, so characters
            // such as & or = in a title become part of the hashed text unchanged.
            jsonObject.put("title", title);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Produces the same single memberId GET map as getOnlyMemberId.
     */
    public static Map<String, String> getUserMessage(String memberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * This overload sends viewMemberId alongside memberId.
     */
    public static Map<String, String> getUserMessageOther(String memberId, String viewMemberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("viewMemberId", viewMemberId);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * This overload sends viewMemberId alone, with no memberId key.
     */
    public static Map<String, String> getUserMessageOther(String viewMemberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("viewMemberId", viewMemberId);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获得评论内容
     *
     * @param current
     * @param memberId
     * @param parentId
     * @param size
     * @param sourceId
     * @param type
     */
    public static Map<String, String> getComment(String current, String memberId, String parentId, String size, String sourceId, String type) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", current);
            jsonObject.put("memberId", memberId);
            // A null parentId leaves the key out. The other values are Strings passed through
            // unchanged, including current and size.
            if (parentId != null) jsonObject.put("parentId", parentId);
            jsonObject.put("size", size);
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("type", type);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Unlike getComment, this puts parentId unconditionally and sends no type key.
     */
    public static Map<String, String> getAllComment(String current, String memberId, String parentId, String size, String sourceId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", current);
            jsonObject.put("memberId", memberId);
            jsonObject.put("parentId", parentId);
            jsonObject.put("size", size);
            jsonObject.put("sourceId", sourceId);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获得用户信息的通用方法
     */

    public static Map<String, String> getOnlyMemberId(String memberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            hexEncode(map, jsonObject, RequestMethodEnum.GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 仅携带memberId的POST参数
     */

    public static Map<String, String> postOnlyMemberId(String memberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // Carries the same single field as getOnlyMemberId but is signed on the POST path, so
            // the map holds p, ts and sign instead of a memberId entry.
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 接收/不接收私聊
     *
     * @param memberId
     * @param privateMsgState
     */
    public static Map<String, String> setSendMsgSetting(String memberId, String privateMsgState) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // privateMsgState is a String, so it goes into p as a quoted JSON string.
            jsonObject.put("privateMsgState", privateMsgState);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 将别人移出黑名单
     */
    public static Map<String, String> removeBlackList(String memberId, String blacklistMemberId) {
        // Produces the same keys as pullBlack, so the two maps are the same for equal arguments
        // apart from the timestamp.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("blacklistMemberId", blacklistMemberId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 修改个人信息
     */

    public static Map<String, String> modifyUserInfo(String memberId, String field, String value) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // The property name and its new value are both plain strings, so one map carries
            // exactly one field/value pair.
            jsonObject.put("field", field);
            jsonObject.put("value", value);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Collects every upload field into one POST map; all arguments are strings and go into p as
     * given.
     */
    public static Map<String, String> videoUpload(String address, String content, String coverUrl, String memberId, String sourceId, String sourceSn, String status, String tags, String title, String videoUrl, String secrecy) {

        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address", address);
            jsonObject.put("content", content);
            jsonObject.put("coverUrl", coverUrl);
            jsonObject.put("memberId", memberId);
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("sourceSn", sourceSn);
            jsonObject.put("status", status);
            jsonObject.put("tags", tags);
            jsonObject.put("title", title);
            jsonObject.put("videoUrl", videoUrl);
            jsonObject.put("secrecy", secrecy);
            // videoName repeats title, so the same text is always sent under both keys.
            jsonObject.put("videoName", title);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 修改视频
     */

    public static Map<String, String> videoChange(String memberId, String sourceId, String address, String status, String tags, String title, String content, String secrecy) {
        // Sends a subset of videoUpload's keys: coverUrl, sourceSn, videoUrl and videoName are
        // absent.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("secrecy", secrecy);
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("address", address);
            jsonObject.put("status", status);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("tags", tags);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 设置消息提醒 status 状态（0：关闭 1：打开）
     */

    public static Map<String, String> setNoticeSetting(String memberId, int status) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // status is put as an int, so in p it appears as a JSON number such as 1, not the
            // string "1". The POST signature covers that exact text.
            jsonObject.put("status", status);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 拉黑
     */

    public static Map<String, String> pullBlack(String memberId, String blacklistMemberId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("blacklistMemberId", blacklistMemberId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取七牛云服务器的Token
     */

    public static Map<String, String> getQiniuToken() {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // With no fields, p is "{}", and the signature covers "{}" plus the salt literal and
            // the timestamp.
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Like postLoginJson, this hashes the password before it enters p, but uses the key mobile
     * where postLoginJson uses account.
     */
    public static Map<String, String> postPasswordLogin(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", MD5Utils.md5(password));
            jsonObject.put("mobile", mobile);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, String> postPasswordRegister(String mobile, String messageCode, String password) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", MD5Utils.md5(password));
            jsonObject.put("messageCode", messageCode);
            jsonObject.put("mobile", mobile);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Carries memberId plus the same hashed password, messageCode and mobile fields as
     * postPasswordRegister.
     */
    public static Map<String, String> postBindPhone(String memberId, String mobile, String messageCode, String password) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", MD5Utils.md5(password));
            jsonObject.put("messageCode", messageCode);
            jsonObject.put("mobile", mobile);
            jsonObject.put("memberId", memberId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, String> otherLogin(int type, String openId, String nickname,
                                                 int sex, String icon) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            // type and sex are ints and go into p as JSON numbers, while openId, nickname and icon
            // are strings.
            jsonObject.put("type", type);
            jsonObject.put("openId", openId);
            jsonObject.put("nickname", nickname);
            jsonObject.put("sex", sex);
            jsonObject.put("icon", icon);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, String> postOtherBind(String memberId, int type, String openId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // type is an int here, so p holds it as a JSON number, matching otherLogin.
            jsonObject.put("type", type);
            jsonObject.put("openId", openId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, String> postShareVideo(String memberId, String channel, String sourceId) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // channel and sourceId are passed through as strings without any checks.
            jsonObject.put("channel", channel);
            jsonObject.put("sourceId", sourceId);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static Map<String, String> postFeedback(String memberId, String content) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // content goes into p as given; any escaping is done by JSONObject when it writes the
            // text.
            jsonObject.put("content", content);
            hexEncode(map, jsonObject, RequestMethodEnum.POST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
