/*
 * Assigns an int resource id to each of 22 style and theme names. The values cover 2131296256
 * through 2131296277 with no gaps or repeats, but they are not in the listed order, so no field's
 * id can be inferred from its position.
 */
package com.bridetra.platform;

public final class R$style {
    public static final int AppTheme = 2131296257;
    public static final int CustomTabPageIndicator = 2131296271;
    public static final int CustomTabPageIndicator_Text = 2131296272;
    public static final int DK_Theme_NoBackGround = 2131296263;
    public static final int DK_Theme_NoBackGround_NoAnimation = 2131296266;
    public static final int StyledIndicators = 2131296270;
    public static final int TextAppearance_TabPageIndicator = 2131296276;
    public static final int Theme_PageIndicatorDefaults = 2131296273;
    public static final int Theme_TransparentBgDialog = 2131296262;
    /**
     * The lowest id of the set, 2131296256, even though it is listed tenth.
     */
    public static final int Theme_UPPay = 2131296256;
    public static final int Widget = 2131296274;
    public static final int Widget_IconPageIndicator = 2131296277;
    public static final int Widget_TabPageIndicator = 2131296275;
    public static final int draw_dialog_style = 2131296265;
    public static final int dk_style_user_center_recordlist = 2131296267;
    public static final int dk_style_user_center_recordlist_large = 2131296268;
    public static final int dk_style_user_edittext = 2131296269;
    public static final int myDialogTheme = 2131296258;
    public static final int payment_button_style = 2131296260;
    public static final int payment_dialog_style = 2131296264;
    public static final int payment_scrollview_style = 2131296261;
    public static final int tabbar_top_style = 2131296259;
}
