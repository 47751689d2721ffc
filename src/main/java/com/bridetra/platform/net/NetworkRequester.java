package com.bridetra.platform.net;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.request.ResponseParser;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.util.Logger;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络请求：在后台线程以 POST 发送 JSON，按请求类型解析应答，在主线程回调。
 * 系统属性 sdk.server（如 http://127.0.0.1:8080）设置时，替换每个请求地址的协议和主机。
 */
public class NetworkRequester {
    /**
     * Milliseconds: 20 s to connect and 30 s per read. The read timeout applies to each read, not
     * to the whole body.
     */
    private static final int CONNECT_TIMEOUT = 20000;
    private static final int READ_TIMEOUT = 30000;

    private static NetworkRequester instance = null;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ids start at 1, so 0 is never a request id.
     */
    private final AtomicInteger lastRequestId = new AtomicInteger(0);
    // 未回调的请求；取消即从中移除
    private final Set<Integer> pending = Collections.synchronizedSet(new HashSet<Integer>());
    private final Logger logger = Logger.getLogger(NetworkRequester.class.getName());

    private NetworkRequester() {
    }

    public static void init() {
        getInstance();
    }

    public static synchronized NetworkRequester getInstance() {
        if (instance == null) {
            instance = new NetworkRequester();
        }
        return instance;
    }

    /**
     * @return 请求编号，回调时带回
     */
    public int request(final String url, final int tag, final String body, final NetworkListener listener) {
        // The id is added to pending before the thread starts, so a fast reply is not mistaken for
        // a cancelled one.
        final int requestId = lastRequestId.incrementAndGet();
        pending.add(requestId);
        // One new thread per request, with no pool and no limit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiResult result = null;
                int errorCode;
                String message;
                try {
                    String json = post(getServerUrl(url), body);
                    result = new ResponseParser().parse(tag, json);
                    errorCode = result.getErrorCode();
                    message = result.getErrorString();
                } catch (SocketTimeoutException e) {
                    errorCode = 504;
                    message = e.getMessage();
                } catch (IOException e) {
                    errorCode = 1001;
                    message = e.getMessage();
                } catch (JSONException e) {
                    errorCode = 1017;
                    message = e.getMessage();
                }
                // A non-zero server errorcode takes the same path as a local failure. onError gets
                // the code and message but not the parsed result.
                if (errorCode != 0) {
                    logger.error("request " + tag + " failed: " + errorCode + " " + message);
                }
                deliver(requestId, tag, result, errorCode, message, listener);
            }
        }).start();
        return requestId;
    }

    /**
     * Only suppresses the callback. The HTTP request keeps running to the end.
     */
    public void cancel(int requestId) {
        pending.remove(requestId);
    }

    public void cancelAll() {
        pending.clear();
    }

    /**
     * 是否还有未回调的请求
     */
    public boolean hasPending() {
        return !pending.isEmpty();
    }

    private void deliver(final int requestId, final int tag, final ApiResult result, final int errorCode,
            final String message, final NetworkListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread. remove() checks and clears the id in one step, so a
                // cancelled request gets no callback and every request gets at most one.
                if (!pending.remove(requestId)) {
                    return;
                }
                if (errorCode == 0) {
                    listener.onSuccess(tag, result, requestId);
                } else {
                    listener.onError(tag, requestId, errorCode, message);
                }
            }
        });
    }

    private static String getServerUrl(String url) {
        String server = System.getProperty("sdk.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        // Searching from indexOf("://") + 3 skips the "//" of the scheme.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return path < 0 ? server : server + url.substring(path);
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                // Sent as UTF-8 to match the charset in the header.
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // getInputStream throws on HTTP error statuses (4xx/5xx), so these become error 1001
            // and the error body is not read.
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                // Decoded as UTF-8 whatever charset the response declares.
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
