/*
 * Handler-driven countdown for the resend-code button of the input dialog. While inputCodeSent
 * holds and the count is above zero, each run shows the fetching label with the seconds left, sets
 * the waiting text colour, decrements the count and reposts itself after 1000 ms. Otherwise it
 * re-enables the button with the re-get label and the other colour, clears inputCountdownEnabled
 * and resets the count to 60.
 */
package com.bridetra.platform.view.payment;

import android.graphics.Color;

import com.bridetra.platform.util.ResourceUtil;

class ResendCountdown implements Runnable {
    final CreditCardPayView outer;

    /**
     * Seconds still to show. setCountdown changes the starting value, but both reset branches set
     * it back to 60.
     */
    private int countdown = 60;

    ResendCountdown(CreditCardPayView outer) {
        this.outer = outer;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        if (outer.inputCodeSent) {
            if (countdown > 0) {
                // Example: with countdown 3 the button reads the label plus "(3)", then "(2)" and
                // "(1)" one second apart, and the run that finds 0 takes the reset branch.
                String countdownRefetchMessage = new StringBuilder(String.valueOf(outer.activity
                        .getString(ResourceUtil.getStringId(outer.activity, "dk_dialog_string_geting"))))
                        .append("(").append(countdown).append(")").toString();
                outer.inputMessageButton.setText(countdownRefetchMessage);
                countdown--;
                outer.inputMessageButton.setTextColor(Color.parseColor(outer.activity
                        .getString(ResourceUtil.getColorId(outer.activity, "dk_color_9c9c9c"))));
                outer.handler.postDelayed(this, 1000);
            } else {
                outer.inputCodeSent = false;
                outer.inputCountdownEnabled = false;
                countdown = 60;
                outer.inputMessageButton.setEnabled(true);
                outer.inputMessageButton.setText(ResourceUtil.getStringId(outer.activity, "dk_dialog_string_reget"));
                outer.inputMessageButton.setTextColor(Color.parseColor(outer.activity
                        .getString(ResourceUtil.getColorId(outer.activity, "dk_color_0066cc"))));
                outer.handler.removeCallbacks(outer.inputCountdown);
            }
        } else {
            outer.inputMessageButton.setEnabled(true);
            outer.inputMessageButton.setText(ResourceUtil.getStringId(outer.activity, "dk_dialog_string_reget"));
            outer.inputMessageButton.setTextColor(Color.parseColor(outer.activity
                    .getString(ResourceUtil.getColorId(outer.activity, "dk_color_0066cc"))));
            outer.inputCountdownEnabled = false;
            outer.handler.removeCallbacks(outer.inputCountdown);
            countdown = 60;
        }
    }
}
