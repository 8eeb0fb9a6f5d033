/*
 * Stand-in for a LiteAV SDK internal: the download error of com.tencent.liteav.basic.b.c.
 */
package com.tencent.liteav.basic.b;

public class d extends Exception {
    public d(String message) {
        super(message);
    }
}
