/*
 * Handler created by PayBaseView that passes each message it receives, on its Looper's thread, to
 * the view's onMessage.
 */
package com.bridetra.platform.view.payment;

import android.os.Handler;
import android.os.Message;

class PayMessageHandler extends Handler {
    final PayBaseView owner;
    PayMessageHandler(PayBaseView base) {
        owner = base;
    }
    @Override
    public void handleMessage(Message message) {
        owner.onMessage(message);
    }
}
