package com.bridetra.platform.view.payment;

/**
 * Digits only, for the phone number.
 */
class PhoneKeyListener extends CardNumberKeyListener {

    /**
     * Same digit rule; the number of digits is not checked here.
     */
    PhoneKeyListener(CreditCardPayView outer) {
        super(outer);
    }
}
