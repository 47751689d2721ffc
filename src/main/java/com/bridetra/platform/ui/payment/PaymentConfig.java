/*
 * Keeps payment settings in static fields reached through a lazily created singleton, so every
 * caller shares one set of values. The setters write those static fields through this, which Java
 * allows, so a value set anywhere is seen everywhere. Only the game order and the pay description
 * are read back here. formatNumber is a stateless helper for turning an amount into text.
 */
package com.bridetra.platform.ui.payment;

public class PaymentConfig {

	private static boolean enabledFlag = true;
	private static boolean secondaryFlag = true;
	private static String cachedValue1 = null;
	private static String cachedValue2 = null;
	private static String gameOrder = null;
	private static String payDesc = null;
	private static String cachedValue5 = null;
	private static String cachedValue6 = null;

	private static boolean debugMode = false;

	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile PaymentConfig instance = null;

	private PaymentConfig() {

	}

	public static PaymentConfig getInstance() {
		if (instance == null) {
			synchronized (PaymentConfig.class) {
				if (instance == null) {
					instance = new PaymentConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * Whole values lose the decimal point: 5.0 gives "5" and 5.5 gives "5.5". A value outside the
	 * int range, such as 3e10, casts to a different int, so it takes the else branch and prints
	 * "3.0E10".
	 */
	public String formatNumber(double numberValue) {
		String data;
		if (numberValue == (int) numberValue)
			data = new StringBuilder(String.valueOf((int) numberValue))
					.toString();
		else
			data = new StringBuilder(String.valueOf(numberValue)).toString();
		return data;
	}

	public void setCachedValue1(String cachedValue1) {
		this.cachedValue1 = cachedValue1;
	}

	public void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	public String getGameOrder() {
		return gameOrder;
	}

	public void setCachedValue2(String cachedValue2) {
		this.cachedValue2 = cachedValue2;
	}

	public void setGameOrder(String gameOrder) {
		this.gameOrder = gameOrder;
	}

	public String getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}

	public void setCachedValue5(String cachedValue5) {
		this.cachedValue5 = cachedValue5;
	}

	public void setCachedValue6(String cachedValue6) {
		this.cachedValue6 = cachedValue6;
	}

	/**
	 * The game's order info (gameOrder, sent as the order id), handed back with the pay result.
	 */
	public String getResultInfo() {
		return gameOrder;
	}

}
