package com.bridetra.platform.view.payment;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Digits only, for the card number; the field's length comes from its layout.
 */
class CardNumberKeyListener extends NumberKeyListener {
    final CreditCardPayView outer;

    CardNumberKeyListener(CreditCardPayView outer) {
        this.outer = outer;
    }

    @Override
    protected char[] getAcceptedChars() {
        // Only these ten characters pass; spaces, dashes and anything else typed are rejected.
        return "0123456789".toCharArray();
    }

    @Override
    public int getInputType() {
        // Asks for a numeric keyboard; outer is not read by either method.
        return InputType.TYPE_CLASS_NUMBER;
    }
}
