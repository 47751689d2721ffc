package com.bridetra.platform.util;

import com.bridetra.platform.net.NetworkRequester;

/**
 * 是否还有请求在进行中(请求由NetworkRequester发出)
 */
public class RequestManager {
    private static RequestManager instance = null;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public boolean isBusy() {
        // Holds no state of its own. The answer comes from NetworkRequester at each call.
        return NetworkRequester.getInstance().hasPending();
    }
}
