/*
 * Stand-in for a LiteAV SDK internal that the app's com.tencent.liteav.basic.b.c extends: a task
 * that runs once (the served SDK holds other classes under this name).
 */
package com.tencent.liteav.basic.b;

public abstract class a implements Runnable {
    @Override
    public abstract void run();
}
