package com.bridetra.platform.ui.payment;

/**
 * 支付通道标签: 一个大于0小于10的数(如"8", "9.5")是折扣, 其余文字原样显示
 */
public class DiscountUtil {

    public static boolean isDiscount(String code) {
        try {
            // "9.5" and "8" count as a discount. "0", "10" and non-numbers do not.
            double value = Double.parseDouble(code);
            return value > 0 && value < 10;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
