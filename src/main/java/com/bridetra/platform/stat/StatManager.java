/*
 * Sends statistics in two ways: submit posts a statistics id to the server as action 104 with a
 * logging-only ResponseListener, and logEvent reports an event through StatService with the stored
 * channel value. getInstance returns the cached instance when one is set, otherwise a new
 * StatManager.
 */
package com.bridetra.platform.stat;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.util.PreferenceUtil;

/**
 * 统计模块
 *
 */
public class StatManager {
    private static StatManager instance = null;

    private StatManager() {
    }

    public static StatManager getInstance() {
        return instance != null ? instance : new StatManager();
    }

    private void postToServer(String statisticsId) {
        String data = RequestBuilder.getInstance().buildStatistics(statisticsId);

        NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/cs", 104, data, new ResponseListener(this));
    }

    public void logEvent(Context context, String eventId) {
        // The value stored under "mAppid" is passed to StatService along with the event id and a
        // count of 1.
        String channel = PreferenceUtil.getInstance(context).getString("mAppid");
        StatService.onEvent(context, eventId, channel, 1);
    }

    public void submit(String statisticsId) {
        postToServer(statisticsId);

    }

}
