/*
 * Names each SDK view with a numeric code. 101–108 are session views, 201–209 payment views and
 * 301–303 desk tool views. ViewRouter.openView picks the module from these ranges, so a new
 * constant must stay within its module's range.
 */
package com.bridetra.platform.view2;

public enum ViewType {
    // session module
    VT_UserLoginView(101), 
    VT_UserRegistView(102), 
    VT_UserFindPwdView(103), 
    VT_AuToLoginView(104), 
    VT_RegBindPhone(105),
    VT_RegLicence(106), 
    VT_UserFindPsdHintView(107), 
    VT_BaiDuLoginView(108), 

    // payment module
    VT_PayMainView(201), 
    VT_PayAlipayView(202), 
    VT_PayToyCardView(203),
    VT_PayPhoneCardView(204), 
    VT_PayTenPayView(205), 
    VT_PayBankCardView(206), 
    VT_PayCreditcardView(207), 
    VT_PayMo9View(208), 
    VT_PayKuBiView(209), 
    
    VT_DeskToolsAccountView(301),
    VT_DeskToolsZQView(302), 
    VT_DeskToolsCSView(303);

    private final int code;

    ViewType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
