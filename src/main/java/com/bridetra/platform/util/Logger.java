package com.bridetra.platform.util;

import android.util.Log;

/**
 * 日志, 输出到android.util.Log, tag为getLogger时给的名字
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        // A new instance is made on every call, nothing is cached.
        return new Logger(tag);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }
}
