/*
 * Lists the two request methods the request layer tells apart.
 */
package com.orange.songuo.video.mvp.constans;

/**
 * 请求方式，决定参数签名方式
 */
public enum RequestMethodEnum {
    GET, POST
}
