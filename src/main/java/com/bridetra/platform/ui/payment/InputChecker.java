package com.bridetra.platform.ui.payment;

/**
 * Checks of what the user types in the payment forms.
 */
public class InputChecker {

    /** A mainland mobile number is 11 digits starting with 13 to 19. */
    public static boolean isInvalidPhone(String phone) {
        // The whole string must match, so "+8613800000000" and numbers with spaces are invalid.
        return !phone.matches("1[3-9][0-9]{9}");
    }
}
