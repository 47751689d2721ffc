/*
 * Hands out unique long ids for SDK callbacks and keeps each non-null callback in a shared
 * synchronized map keyed by its id, so ids stay distinct across threads.
 */
package com.bridetra.platform;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CallbackRegistry {
    private static AtomicLong callbackIdSeed = new AtomicLong(518630185893888L);
    private static Map callbacks = Collections.synchronizedMap(new HashMap());

    public static long register(IDKSDKCallBack callback) {
        long callbackId;
        if (callback == null) {
            // A null callback gets one fixed sentinel id and is never stored.
            callbackId = -7396041530340802560L;
        } else {
            callbackId = callbackIdSeed.incrementAndGet();
            callbacks.put(Long.valueOf(callbackId), callback);
        }

        return callbackId;
    }
}
