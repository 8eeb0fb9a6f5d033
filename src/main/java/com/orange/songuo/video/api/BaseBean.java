package com.orange.songuo.video.api;

/**
 * Envelope for every reply: a result code, a message and the data payload.
 */
public class BaseBean<T> {
    /**
     * These values match HTTP status numbers. BaseCallback compares both the HTTP status and the
     * body's code with CODE_SUCCESS.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_FAIL = 400;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_INTERNAL_SERVER_ERROR = 500;
    public static final int CODE_UNAUTHORIZED = 401;


    public T data;

    public int code;

    public String message;

    @Override
    public String toString() {
        return "BaseBean{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
