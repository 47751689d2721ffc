package com.bridetra.platform.view.payment;

/**
 * Digits only, for the CVV2.
 */
class CodeKeyListener extends CardNumberKeyListener {

    /**
     * Same digit rule as CardNumberKeyListener; the length is not checked here.
     */
    CodeKeyListener(CreditCardPayView outer) {
        super(outer);
    }
}
