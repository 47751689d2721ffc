package com.bridetra.platform.view.payment;

/**
 * Digits only, for the valid date (MMYY).
 */
class DateKeyListener extends CardNumberKeyListener {

    /**
     * Same digit rule; whether the digits form a real MMYY is not checked here.
     */
    DateKeyListener(CreditCardPayView outer) {
        super(outer);
    }
}
