/*
 * Reports share results to native code through sharedFinish. Completion sends 1 with a fixed
 * message, cancel sends 0 with a fixed message, and an error sends 0 with the throwable's text.
 * The result map given to onComplete is not read.
 */
package org.cocos2dx.TelvaVel;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareCallback implements PlatformActionListener {
    @Override
    public final void onCancel(Platform platform, int action) {
        Log.d("ThridPartyBridge", "cancel");
        ThridPartyBridge.sharedFinish(0, "cancel");
    }

    @Override
    public final void onComplete(Platform platform, int action,
            HashMap res) {
        Log.d("ThridPartyBridge", "onComplete");
        ThridPartyBridge.sharedFinish(1, "succuss");
    }

    @Override
    public final void onError(Platform platform, int action,
            Throwable t) {
        Log.d("ThridPartyBridge", "onError");
        // Only the action code and the throwable's text are logged.
        Log.d("ThridPartyBridge", "arg1" + action);
        Log.d("ThridPartyBridge", "Throwable" + t.toString());
        ThridPartyBridge.sharedFinish(0, t.toString());
    }
}
