/*
 * Reads the payload of a login token and saves the signed-in member's details in preferences, and
 * lets later profile edits overwrite the stored name and icon. loginToApp turns the first claim
 * value into a UserDataBean, then writes the id, nickname, icon, IM password and a login flag.
 * uploadUserMessage replaces only the name and icon, so both methods must use the same keys.
 */
package com.orange.songuo.video.login;

import android.content.Context;

import com.google.gson.Gson;
import com.orange.songuo.video.login.bean.UserDataBean;
import com.orange.songuo.video.utils.PreferenceUtils;

import io.jsonwebtoken.Jwt;
import io.jsonwebtoken.Jwts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 描述：解析Jwt登录返回数据，登录属性存储
 */
public class LoginHerpe {

    /**
     * 解析Jwt登录数据模型 并且存放需要的人员基地
     * @param context
     * @param token
     */
    public static void loginToApp(Context context,String token) {
        // The claims are read without checking the signature: the signing key stays with the
        // server, which checks the token on each request.
        Jwt jwt = Jwts.parser().parse(token.substring(0, token.lastIndexOf('.') + 1));
        jwt.getHeader();
        Map claims = (Map) jwt.getBody();
        List claimValues =new ArrayList();
        // Claim order follows the key set of the map the parser returns, and only the first value
        // is used, so the user JSON must come first.
        for (String key:(Set<String>) claims.keySet()){
            claimValues.add(claims.get(key).toString());
        }
        // The first claim's string form is parsed as JSON, and a missing memberLoginResponse makes
        // the following lines throw a NullPointerException.
        UserDataBean userData=new Gson().fromJson((String) claimValues.get(0), UserDataBean.class);
        UserDataBean.UserInfoBean userInfoBean=userData.getMemberLoginResponse();
        PreferenceUtils.putString(context,"memberId",String.valueOf(userInfoBean.getMemberId()));
        PreferenceUtils.putString(context,"memberName",String.valueOf(userInfoBean.getNickname()));
        PreferenceUtils.putString(context,"memberIcon",String.valueOf(userInfoBean.getIcon()));
        PreferenceUtils.putString(context,"memberImPsw",userInfoBean.getImPassword());
        // The login flag is written last, after all member fields.
        PreferenceUtils.putBoolean(context,"isLogin",true);
    }


    /**
     * 修改用户信息
     * @param context 上下文,nickName用户的昵称,icon用户的icon的url
     */
    public static void uploadUserMessage(Context context,String nickName,String icon){
        PreferenceUtils.putString(context,"memberName",nickName);
        PreferenceUtils.putString(context,"memberIcon",icon);
    }

}
