package com.bridetra.platform.ui.payment;

import java.math.BigDecimal;

public class DecimalMath {
	/**
	 * Decimal strings avoid binary error, e.g. 0.1 times 3 gives 0.3 rather than
	 * 0.30000000000000004.
	 */
	public static double multiply2(double d1, double d2) {
		return new BigDecimal(Double.toString(d1)).multiply(
				new BigDecimal(Double.toString(d2))).doubleValue();
	}

	public static double roundTo(double value, int places, int mode) {
		// Built from the double's string form, like the others, so 2.675 rounded half-up to 2 places
		// gives 2.68.
		return new BigDecimal(Double.toString(value)).setScale(places, mode).doubleValue();
	}

	public static double subtract2(double d1, double d2) {
		return new BigDecimal(Double.toString(d1)).subtract(
				new BigDecimal(Double.toString(d2))).doubleValue();
	}

}
