package org.cocos2dx.TelvaVel;

import android.util.Log;

/**
 * Passes purchase results to the native engine: the result json on success, an IBuy code
 * otherwise.
 */
final class PayCallback implements IBuy {
    /**
     * Used only in the success log line.
     */
    private final String order;

    PayCallback(String order) {
        this.order = order;
    }

    @Override
    public final void buySucess(String info) {
        Log.i("ThridPartyBridge", "buySucess " + order);
        ThridPartyBridge.chongzhiFinish(info);
    }

    @Override
    public final void buyCancel(int action_code) {
        Log.i("ThridPartyBridge", "buyCancel " + action_code);
        // action_code is one of the IBuy codes chosen in SDKAPI.pay.
        ThridPartyBridge.chongzhiCancel(action_code);
    }
}
