package org.cocos2dx.TelvaVel;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Reports share results to native code: 1 for success, 0 otherwise.
 */
final class ShareCallback implements PlatformActionListener {
    @Override
    public final void onCancel(Platform arg0, int arg1) {
        Log.d("ThridPartyBridge", "cancel");
        ThridPartyBridge.sharedFinish(0, "cancel");
    }

    @Override
    public final void onComplete(Platform arg0, int arg1,
            HashMap arg2) {
        Log.d("ThridPartyBridge", "onComplete");
        ThridPartyBridge.sharedFinish(1, "succuss");
    }

    @Override
    public final void onError(Platform arg0, int arg1,
            Throwable arg2) {
        Log.d("ThridPartyBridge", "onError");
        Log.d("ThridPartyBridge", "arg1" + arg1);
        Log.d("ThridPartyBridge", "Throwable" + arg2.toString());
        ThridPartyBridge.sharedFinish(0, arg2.toString());
    }
}
