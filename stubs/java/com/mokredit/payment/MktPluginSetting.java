/*
 * Stand-in for the Mo9 (mokredit) payment plugin's setting object
 * (com.mokredit.payment.MktPluginSetting): the pay URL, handed to MktPayment as an Intent extra.
 */
package com.mokredit.payment;

import java.io.Serializable;

public class MktPluginSetting implements Serializable {
    private static final long serialVersionUID = 1L;

    final String payUrl;

    public MktPluginSetting(String payUrl) {
        this.payUrl = payUrl;
    }
}
