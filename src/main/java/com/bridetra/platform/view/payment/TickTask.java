/*
 * Timer task that adds one to payStep and then has the outer view query the payment result.
 */
package com.bridetra.platform.view.payment;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final CreditCardPayView outer;

    TickTask(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.payStep += 1;
        outer.queryPayResult();
    }
}
