/*
 * Stand-in for the share SDK's platform base class (cn.sharesdk.framework.Platform). Nothing is
 * sent anywhere: share() checks the parameters and reports back to the listener on the main
 * thread, onError when the SDK was not started or the text is empty, else onComplete.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(final ShareParams params) {
        Log.i("ShareSDK", getName() + " share: " + params.text);
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!ShareSDK.isInitialized()) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalStateException("ShareSDK not initialized"));
                } else if (params.text == null || params.text.length() == 0) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("share text is empty"));
                } else {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        public String text;
    }
}
