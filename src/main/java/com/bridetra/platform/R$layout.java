/*
 * Assigns an int resource id to each of 89 layout names. The ids rise by one in the order listed,
 * from 2130903040 to 2130903128, so any id equals the first one plus the field's position; for
 * example, dk_container is 2130903040 + 3. Every field is a compile-time constant, so classes that
 * read one get the number copied in and must be recompiled if a value here changes.
 */
package com.bridetra.platform;

public final class R$layout {
    /**
     * A base layout and its _landscape variant sit next to each other, so here the variant's id is
     * the base id plus one. This is not a general rule: dk_payment_centre has three variants,
     * numbered 2130903078 to 2130903080.
     */
    public static final int dk_account_manager = 2130903040;
    public static final int dk_account_manager_landscape = 2130903041;
    public static final int dk_common_progress = 2130903042;
    public static final int dk_container = 2130903043;
    public static final int dk_custom_progress = 2130903044;
    public static final int dk_draw_dialog = 2130903045;
    public static final int dk_draw_dialog_landscape = 2130903046;
    public static final int dk_draw_winner = 2130903047;
    public static final int dk_draw_winner_landscape = 2130903048;
    public static final int dk_fragment_common_item_port = 2130903049;
    public static final int dk_fragment_common_item_title = 2130903050;
    public static final int dk_fragment_common_item_type = 2130903051;
    /**
     * In this pair landscape comes before portrait, 2130903052 then 2130903053, the reverse of the
     * base-then-landscape order above.
     */
    public static final int dk_fragment_common_landscape = 2130903052;
    public static final int dk_fragment_common_portrait = 2130903053;
    public static final int dk_fragment_private_item_title = 2130903054;
    public static final int dk_fragment_private_landscape = 2130903055;
    public static final int dk_fragment_private_portrait = 2130903056;
    public static final int dk_fragment_submit_landscape = 2130903057;
    public static final int dk_fragment_submit_portrait = 2130903058;
    public static final int dk_layout_dialog = 2130903059;
    public static final int dk_layout_dialog_bind_landscape = 2130903060;
    public static final int dk_layout_dialog_bind_portrait = 2130903061;
    public static final int dk_layout_dialog_credit_landscape = 2130903062;
    public static final int dk_layout_dialog_credit_portrait = 2130903063;
    public static final int dk_layout_dialog_landscape = 2130903064;
    public static final int dk_layout_dialog_mobile_landscape = 2130903065;
    public static final int dk_layout_dialog_mobile_portrait = 2130903066;
    public static final int dk_layout_kubi_exchange_landscape = 2130903067;
    public static final int dk_layout_kubi_exchange_portrait = 2130903068;
    public static final int dk_layout_toast_view = 2130903069;
    public static final int dk_login_baidu = 2130903070;
    public static final int dk_login_baidu_landscape = 2130903071;
    public static final int dk_pay_info_dialog = 2130903072;
    public static final int dk_pay_info_dialog_landscape = 2130903073;
    public static final int dk_payment_alipay_amountchoose = 2130903074;
    public static final int dk_payment_asyn_card_landscape = 2130903075;
    public static final int dk_payment_asyn_card_portrait = 2130903076;
    public static final int dk_payment_bottom = 2130903077;
    public static final int dk_payment_centre = 2130903078;
    public static final int dk_payment_centre_landscape = 2130903079;
    public static final int dk_payment_centre_portrait = 2130903080;
    public static final int dk_payment_credit_bind_landscape = 2130903081;
    public static final int dk_payment_credit_bind_portrait = 2130903082;
    public static final int dk_payment_credit_input_landscape = 2130903083;
    public static final int dk_payment_credit_input_portrait = 2130903084;
    public static final int dk_payment_game_card = 2130903085;
    public static final int dk_payment_game_card_landscape = 2130903086;
    public static final int dk_payment_header = 2130903087;
    public static final int dk_payment_item_credit_bind = 2130903088;
    public static final int dk_payment_item_dialog_bind = 2130903089;
    public static final int dk_payment_item_game_amount = 2130903090;
    public static final int dk_payment_item_game_card = 2130903091;
    public static final int dk_payment_layout_card = 2130903092;
    public static final int dk_payment_layout_debitcard = 2130903093;
    public static final int dk_payment_layout_dialog = 2130903094;
    public static final int dk_payment_layout_dialog_extend = 2130903095;
    public static final int dk_payment_layout_dialog_landscape = 2130903096;
    public static final int dk_payment_layout_dialog_portrait = 2130903097;
    public static final int dk_payment_layout_panel_landscape = 2130903098;
    public static final int dk_payment_layout_panel_potrait = 2130903099;
    public static final int dk_payment_tenpay = 2130903100;
    public static final int dk_payment_tenpay_landscape = 2130903101;
    public static final int dk_register_agreement_document = 2130903102;
    public static final int dk_register_agreement_document_landscape = 2130903103;
    public static final int dk_req_bind_phone = 2130903104;
    public static final int dk_req_bind_phone_landscape = 2130903105;
    public static final int dk_simple_adapter_item = 2130903106;
    /**
     * The left and right suspension window views have consecutive ids, 2130903107 and 2130903108.
     */
    public static final int dk_suspension_window_left_view = 2130903107;
    public static final int dk_suspension_window_right_view = 2130903108;
    public static final int dk_user_auto_login_dialog_progress = 2130903109;
    public static final int dk_user_bottom_logo = 2130903110;
    public static final int dk_user_bottom_logo_2 = 2130903111;
    public static final int dk_user_bottom_logo_2_portrait = 2130903112;
    public static final int dk_user_bottom_logo_portrait = 2130903113;
    public static final int dk_user_customer_center = 2130903114;
    public static final int dk_user_find_pwd = 2130903115;
    public static final int dk_user_find_pwd_landscape = 2130903116;
    public static final int dk_user_item_recharge_history = 2130903117;
    public static final int dk_user_login_dialog = 2130903118;
    public static final int dk_user_login_dialog_landscape = 2130903119;
    /**
     * This entry follows dk_user_login_dialog_landscape and is numbered 2130903120, so the listing
     * is not alphabetical; rely on the values, not on name order.
     */
    public static final int dk_user_login_bridetra = 2130903120;
    public static final int dk_user_login_bridetra_landscape = 2130903121;
    public static final int dk_user_login_header = 2130903122;
    public static final int dk_user_login_lan_header = 2130903123;
    public static final int dk_user_login_shadow = 2130903124;
    public static final int dk_user_prefecture_web = 2130903125;
    public static final int dk_user_register = 2130903126;
    public static final int dk_user_register_landscape = 2130903127;
    /**
     * The last and highest id, 2130903040 + 88, which closes the 89-entry range.
     */
    public static final int dk_user_shadow = 2130903128;
}
