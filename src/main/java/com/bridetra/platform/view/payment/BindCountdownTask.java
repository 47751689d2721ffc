package com.bridetra.platform.view.payment;

import android.graphics.Color;

import com.bridetra.platform.util.ResourceUtil;

/**
 * The bind twin of ResendCountdown: counts the bound-card resend button down from 60 once per
 * second, and resets it when the count ends or bindCodeSent is cleared.
 */
class BindCountdownTask implements Runnable {
    final CreditCardPayView outer;

    /**
     * Only the first countdown can start from a value given to setCountdown; every reset puts 60
     * back.
     */
    private int countdown = 60;

    BindCountdownTask(CreditCardPayView outer) {
        this.outer = outer;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        // The count is shown and then decremented: 60, 59 … 1 appear, once a second, so about 60
        // seconds pass before the reset.
        if (outer.bindCodeSent && countdown > 0) {
            outer.bindMessageButton.setText(outer.activity.getString(ResourceUtil.getStringId(outer.activity,
                    "dk_dialog_string_geting")) + "(" + countdown + ")");
            countdown--;
            outer.bindMessageButton.setTextColor(Color.parseColor(outer.activity
                    .getString(ResourceUtil.getColorId(outer.activity, "dk_color_9c9c9c"))));
            outer.handler.postDelayed(this, 1000);
        } else {
            // This branch also runs when bindCodeSent was cleared elsewhere (onError, closing the
            // dialog), which stops the countdown at its next tick.
            outer.bindCodeSent = false;
            outer.bindCountdownEnabled = false;
            outer.bindCountdownRunning = false;
            countdown = 60;
            outer.bindMessageButton.setEnabled(true);
            outer.bindMessageButton.setText(ResourceUtil.getStringId(outer.activity, "dk_dialog_string_reget"));
            outer.bindMessageButton.setTextColor(Color.parseColor(outer.activity
                    .getString(ResourceUtil.getColorId(outer.activity, "dk_color_0066cc"))));
            // Drops any post of this runnable still queued, so the task does not run again after
            // the reset.
            outer.handler.removeCallbacks(this);
        }
    }
}
