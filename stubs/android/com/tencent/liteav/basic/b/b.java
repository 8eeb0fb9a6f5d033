/*
 * Stand-in for a LiteAV SDK internal: the download listener that com.tencent.liteav.basic.b.c reports to.
 */
package com.tencent.liteav.basic.b;

import java.io.File;

public interface b {
    /** Failure: the file (if one was made) and the cause (may be null). */
    void a(File file, Exception e);

    /** Progress in percent. */
    void a(int percent);

    /** The downloaded file. */
    void a(File file);

    /** The download has ended. */
    void a();
}
