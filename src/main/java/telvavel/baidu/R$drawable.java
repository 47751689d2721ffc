/*
 * Gives named drawable entries fixed int ids with the 0x7f02 prefix, from 0x7f020000
 * (dk_account_manager_bottom_selector) up to 0x7f02013b (ssdk_title_div). The constants are
 * grouped loosely by purpose, but the grouping and the declaration order mean nothing to the
 * compiler; only the numeric value identifies an entry. As static final ints with constant
 * initializers, each value is copied into every class that reads it at compile time, so editing a
 * number here changes nothing for already-compiled callers until they are rebuilt.
 */
package telvavel.baidu;

public final class R$drawable {
    /**
     * This entry is declared first but numbered near the end. Where the ids can be compared, they
     * follow the names' alphabetical order: dk_transparent (0x7f02011f) sits between
     * dk_top_dialog_new (0x7f02011e) and dk_user_auto_login_change_user_btn_normal (0x7f020120),
     * not among the dk_bg_ entries below.
     */
    public static final int dk_transparent = 0x7f02011f;
    /**
     * The dk_bg_ ids also run alphabetically. dk_bg_ab is 0x7f020004, dk_bg_ab_recharge is
     * 0x7f020005 and dk_bg_accbar is 0x7f020006, even though they are declared in a different
     * order here.
     */
    public static final int dk_bg_ab = 0x7f020004;
    public static final int dk_bg_accbar = 0x7f020006;
    public static final int dk_bg_ab_recharge = 0x7f020005;
    public static final int dk_bg_top = 0x7f020018;
    public static final int dk_bg_loading = 0x7f020011;
    public static final int dk_bg_list_unfold = 0x7f020010;
    public static final int dk_bg_tip_info = 0x7f020017;
    public static final int dk_bg_info_file = 0x7f02000c;
    public static final int dk_bg_other_pay = 0x7f020012;
    public static final int dk_bg_other_pay_press = 0x7f020013;
    public static final int dk_bg_bottom = 0x7f020008;
    public static final int dk_bg_list_record = 0x7f02000f;
    public static final int dk_bg_customer_question = 0x7f020009;
    public static final int dk_bg_support_bank = 0x7f020016;
    public static final int dk_bg_dialog = 0x7f02000a;
    public static final int dk_bg_dialog_alert = 0x7f02000b;
    public static final int dk_bg_pay_recommend = 0x7f020014;
    public static final int dk_bg_kubi_no_engouth = 0x7f02000e;
    public static final int dk_bg_kubi_engouth = 0x7f02000d;
    public static final int dk_bg_progress_loading = 0x7f020015;
    public static final int dk_bg_account_manage = 0x7f020007;
    public static final int dk_loading_progress = 0x7f0200cd;
    public static final int dk_loading_progress_auto_login = 0x7f0200ce;
    public static final int dk_landscape_bg_info = 0x7f0200cb;

    /**
     * In this block each _normal id is one below its _pressed partner, for example
     * dk_btn_big_normal 0x7f020026 and dk_btn_big_pressed 0x7f020027. This is the reverse of the
     * order written on these two lines.
     */
    public static final int dk_btn_big_pressed = 0x7f020027;
    public static final int dk_btn_big_normal = 0x7f020026;
    public static final int dk_draw_btn_selector = 0x7f02004b;
    public static final int dk_btn_02_pressed = 0x7f020021;
    public static final int dk_btn_02_normal = 0x7f020020;
    /**
     * The _disable variant takes the lowest of its three ids: disable 0x7f02001f, normal
     * 0x7f020020 and pressed 0x7f020021.
     */
    public static final int dk_btn_02_disable = 0x7f02001f;
    public static final int dk_btn_dialog_getmsg_normal = 0x7f02002e;
    public static final int dk_btn_dialog_getmsg_pressed = 0x7f02002f;
    public static final int dk_btn_credit_unbind_pressed = 0x7f02002b;
    public static final int dk_btn_baidu_login_pressed = 0x7f020023;
    public static final int dk_btn_sina_login_pressed = 0x7f020037;
    public static final int dk_btn_baidu_login_normal = 0x7f020022;
    public static final int dk_btn_sina_login_normal = 0x7f020036;
    public static final int dk_btn_bank_normal = 0x7f020024;
    public static final int dk_btn_bank_pressed = 0x7f020025;
    public static final int dk_btn_bookstore_02_normal = 0x7f020028;
    public static final int dk_btn_bookstore_02_pressed = 0x7f020029;
    public static final int dk_btn_credit_unbind_normal = 0x7f02002a;
    public static final int dk_btn_dialog_cancel_normal = 0x7f02002c;
    public static final int dk_btn_dialog_cancel_pressed = 0x7f02002d;
    public static final int dk_btn_gray_account_focused = 0x7f020030;
    public static final int dk_btn_gray_account_normal = 0x7f020031;
    public static final int dk_btn_gray_account_pressed = 0x7f020032;
    public static final int dk_btn_pay_normal = 0x7f020034;
    public static final int dk_btn_pay_pressed = 0x7f020035;
    public static final int dk_btn_small_01_dis = 0x7f020038;
    public static final int dk_btn_small_01_normal = 0x7f020039;
    public static final int dk_btn_small_01_pressed = 0x7f02003a;
    public static final int dk_btn_small_02_normal = 0x7f02003b;
    public static final int dk_btn_small_02_pressed = 0x7f02003c;
    public static final int dk_btn_small_blue_selector = 0x7f02003d;
    public static final int dk_btn_small_gray_selector = 0x7f02003e;
    /**
     * dk_back_icon_selector (0x7f020003) and dk_title_back_selector (0x7f02011c) are separate
     * entries with ids far apart. Both are plain ints, so the compiler cannot catch one used in
     * place of the other.
     */
    public static final int dk_back_icon_selector = 0x7f020003;
    public static final int dk_title_back_selector = 0x7f02011c;
    public static final int dk_btn_yellow_pressed = 0x7f020040;
    public static final int dk_btn_yellow_normal = 0x7f02003f;
    public static final int dk_btn_yellow_recharge_normal = 0x7f020042;
    public static final int dk_btn_yellow_recharge_pressed = 0x7f020043;
    public static final int dk_btn_yellow_recharge_focused = 0x7f020041;
    public static final int dk_gamesdk_orange_button_selector = 0x7f02005b;
    public static final int dk_gamesdk_neterror_retrybtn_selector = 0x7f02005a;
    public static final int dk_btn_gray_close_selector = 0x7f020033;

    /**
     * The payment entries in this block are not contiguous in id: dk_payment_activity_dialog_bg is
     * 0x7f0200d9 while dk_payment_edittext_selector is 0x7f0200eb, with other entries between
     * them.
     */
    public static final int dk_shadow_file = 0x7f0200fe;
    public static final int dk_selector_info = 0x7f0200fd;
    public static final int dk_payment_activity_dialog_bg = 0x7f0200d9;
    public static final int dk_edittext_selector = 0x7f020053;
    public static final int dk_payment_edittext_selector = 0x7f0200eb;
    public static final int dk_payment_btn_other_selector = 0x7f0200e2;
    public static final int dk_payment_dialog_close_selector = 0x7f0200e7;
    public static final int dk_payment_btn_pay_selector = 0x7f0200e3;
    public static final int dk_payment_btn_card_big_selector = 0x7f0200de;
    public static final int dk_payment_bottom_dialog_bg = 0x7f0200dc;
    public static final int dk_payment_checkbox_kubi_selector = 0x7f0200e5;
    public static final int dk_payment_dialog_dot_bg = 0x7f0200e8;
    public static final int dk_payment_dialog_unbind_selector = 0x7f0200ea;
    public static final int dk_payment_dialog_getmsg_selector = 0x7f0200e9;
    public static final int dk_payment_dialog_cancel_selector = 0x7f0200e6;
    public static final int dk_payment_btn_retry_selector = 0x7f0200e4;
    /**
     * dk_register_btn_selector (0x7f0200f1) differs by only a few letters from
     * dk_regist_btn_selector (0x7f0200f0) further down, but the two are separate entries.
     */
    public static final int dk_register_btn_selector = 0x7f0200f1;
    public static final int dk_register_phone_btn_selector = 0x7f0200f2;
    public static final int dk_user_name_icon = 0x7f02012f;
    public static final int dk_user_psw_icon = 0x7f020130;

    /**
     * dk_scrollbar and dk_scrollbar_gray are adjacent at 0x7f0200fb and 0x7f0200fc, just after the
     * rotary entries that end at 0x7f0200fa.
     */
    public static final int dk_scrollbar = 0x7f0200fb;
    public static final int dk_scrollbar_gray = 0x7f0200fc;
    public static final int dk_payment_btn_orange_selector = 0x7f0200e1;
    public static final int dk_divider = 0x7f020047;
    public static final int dk_logo = 0x7f0200d4;
    public static final int dk_login_user_name = 0x7f0200d2;
    public static final int dk_login_user_password = 0x7f0200d3;
    public static final int dk_user_login_line = 0x7f02012b;
    public static final int dk_login_checkbox_selector = 0x7f0200d0;
    public static final int dk_regist_btn_selector = 0x7f0200f0;
    public static final int dk_login_btn_selector = 0x7f0200cf;
    public static final int dk_user_register_grey_pressed = 0x7f020133;
    public static final int dk_user_register_grey_normal = 0x7f020132;
    public static final int dk_user_register_grey_selector = 0x7f020134;
    public static final int dk_divide_line = 0x7f020046;
    /**
     * The plain dialog frames and their _new variants take neighbouring ids: dk_bottom_dialog is
     * 0x7f02001a and dk_bottom_dialog_new is 0x7f02001b, while dk_top_dialog is 0x7f02011d and
     * dk_top_dialog_new is 0x7f02011e.
     */
    public static final int dk_middle_dialog = 0x7f0200d8;
    public static final int dk_top_dialog = 0x7f02011d;
    public static final int dk_bottom_dialog = 0x7f02001a;
    public static final int dk_bottom_dialog_new = 0x7f02001b;
    public static final int dk_top_dialog_new = 0x7f02011e;
    public static final int dk_icon_item_arrow = 0x7f0200ae;
    public static final int dk_user_auto_login_change_user_btn_pressed = 0x7f020121;
    public static final int dk_user_auto_login_change_user_btn_normal = 0x7f020120;
    public static final int dk_user_auto_login_change_user_selector = 0x7f020123;
    public static final int dk_user_auto_login_change_user_image = 0x7f020122;
    public static final int dk_user_auto_login_dk_icon = 0x7f020124;
    public static final int dk_login_checkbox_selector_2 = 0x7f0200d1;
    public static final int dk_icon_user_identify = 0x7f0200bd;
    public static final int dk_image_btn_fold = 0x7f0200be;
    public static final int dk_image_btn_unfold = 0x7f0200bf;
    public static final int dk_pro_shadow_file = 0x7f0200ee;
    public static final int dk_ic_iphone = 0x7f020083;
    public static final int dk_phone_icon = 0x7f0200ec;
    /**
     * The rotary entries fill 0x7f0200f3 to 0x7f0200fa. dk_rotary_text_bg holds the top id
     * (0x7f0200fa), even though it is declared before the two start states at 0x7f0200f8 and
     * 0x7f0200f9.
     */
    public static final int dk_rotary_bg = 0x7f0200f3;
    public static final int dk_rotary_buttom = 0x7f0200f4;
    public static final int dk_rotary_circle = 0x7f0200f5;
    public static final int dk_rotary_pointer = 0x7f0200f6;
    public static final int dk_rotary_shade = 0x7f0200f7;
    public static final int dk_rotary_text_bg = 0x7f0200fa;
    public static final int dk_rotary_start_nomal = 0x7f0200f8;
    public static final int dk_rotary_start_pressed = 0x7f0200f9;
    public static final int dk_draw_prize_first_frame = 0x7f020051;
    public static final int dk_draw_prize_second_frame = 0x7f020052;
    /**
     * The five circle entries are numbered in step with their name suffix: 100 is 0x7f02004c, and
     * each step of 100 adds one, ending with 500 at 0x7f020050.
     */
    public static final int dk_draw_circle_100 = 0x7f02004c;
    public static final int dk_draw_circle_200 = 0x7f02004d;
    public static final int dk_draw_circle_300 = 0x7f02004e;
    public static final int dk_draw_circle_400 = 0x7f02004f;
    public static final int dk_draw_circle_500 = 0x7f020050;

    /**
     * These four icon ids are scattered (0x7f0200a9, 0x7f0200b4, 0x7f0200b5 and 0x7f0200af)
     * because they are numbered in name order rather than by this grouping.
     */
    public static final int dk_icon_change_account = 0x7f0200a9;
    public static final int dk_icon_modify_bind = 0x7f0200b4;
    public static final int dk_icon_modify_pass = 0x7f0200b5;
    public static final int dk_icon_loading = 0x7f0200af;

    /**
     * simple_notification_icon has no dk_ prefix and is numbered 0x7f020137, after icon
     * (0x7f020135) and logo (0x7f020136) and before the ssdk_ entries at the end.
     */
    public static final int simple_notification_icon = 0x7f020137;
    public static final int dk_icon_loading1 = 0x7f0200b0;
    public static final int dk_user_login_dialog_icon = 0x7f02012a;
    public static final int dk_logo_actionbar = 0x7f0200d5;
    /**
     * Each of these icons has a _normal and a _press id one apart, with normal first, for example
     * dk_icon_forum_normal 0x7f0200ac and dk_icon_forum_press 0x7f0200ad.
     */
    public static final int dk_icon_forum_normal = 0x7f0200ac;
    public static final int dk_icon_forum_press = 0x7f0200ad;
    public static final int dk_icon_message_normal = 0x7f0200b2;
    public static final int dk_icon_message_press = 0x7f0200b3;
    public static final int dk_icon_prefecture_normal = 0x7f0200b7;
    public static final int dk_icon_prefecture_press = 0x7f0200b8;
    public static final int dk_icon_recommend_normal = 0x7f0200b9;
    public static final int dk_icon_recommend_press = 0x7f0200ba;
    public static final int dk_icon_user_account_normal = 0x7f0200bb;
    public static final int dk_icon_user_account_press = 0x7f0200bc;
    /**
     * Together with the window backgrounds below, the dk_suspension_ entries fill 0x7f020106 to
     * 0x7f020116. The one exception is 0x7f020111, which is dk_suspension_text_color_selector,
     * declared near the end.
     */
    public static final int dk_suspension_prefecture_selector = 0x7f02010d;
    public static final int dk_suspension_recommend_selector = 0x7f02010e;
    public static final int dk_suspension_customer_selector = 0x7f020108;
    public static final int dk_suspension_forum_selector = 0x7f020109;
    public static final int dk_suspension_message_selector = 0x7f02010c;
    public static final int dk_suspension_user_account_selector = 0x7f020112;
    public static final int dk_suspension_window_bg_left = 0x7f020113;
    public static final int dk_suspension_window_bg_right = 0x7f020114;
    public static final int dk_suspension_window_trans = 0x7f020116;
    public static final int dk_suspension_window_normal = 0x7f020115;
    public static final int dk_suspension_left_window_normal = 0x7f02010a;
    public static final int dk_suspension_right_window_normal = 0x7f02010f;
    public static final int dk_suspension_left_window_pressed = 0x7f02010b;
    public static final int dk_suspension_right_window_pressed = 0x7f020110;
    public static final int dk_suspension_btn_left_selector = 0x7f020106;
    public static final int dk_suspension_btn_right_selector = 0x7f020107;

    /**
     * The dk_ic_ ids here are spread between 0x7f02005c and 0x7f0200a7. The _2 check variants sit
     * next to their base names: dk_ic_check_off 0x7f02006e, dk_ic_check_off_2 0x7f02006f,
     * dk_ic_check_on 0x7f020070 and dk_ic_check_on_2 0x7f020071.
     */
    public static final int dk_ic_user= 0x7f0200a7;
    public static final int dk_ic_ab_pressed= 0x7f02005c;
    public static final int dk_ic_custom_divider= 0x7f020078;
    public static final int dk_ic_list_view_item= 0x7f02008c;
    public static final int dk_ic_tab_indicator_divider= 0x7f02009e;
    public static final int dk_ic_dialog_dot= 0x7f02007c;
    public static final int dk_ic_back_last= 0x7f020063;
    public static final int dk_ic_check_off= 0x7f02006e;
    public static final int dk_ic_check_on= 0x7f020070;
    public static final int dk_ic_check_on_2= 0x7f020071;
    public static final int dk_ic_check_off_2= 0x7f02006f;


    /**
     * In id order this entry (0x7f0200d6) sits between dk_logo_actionbar (0x7f0200d5) and
     * dk_logo_pay (0x7f0200d7), although the three are declared far apart.
     */
    public static final int dk_logo_baidu = 0x7f0200d6;

    /**
     * The _2 off states interleave with the plain ones by id: dk_ic_off_normal 0x7f02008f,
     * dk_ic_off_normal_2 0x7f020090, dk_ic_off_pressed 0x7f020091 and dk_ic_off_pressed_2
     * 0x7f020092. dk_ic_off_ab comes just before them at 0x7f02008e.
     */
    public static final int dk_ic_off_pressed_2 = 0x7f020092;
    public static final int dk_ic_off_normal_2 = 0x7f020090;
    public static final int dk_ic_off_ab = 0x7f02008e;

    /**
     * The dk_lan2_ entries take three consecutive ids (bottom 0x7f0200c8, top 0x7f0200c9, shadow
     * 0x7f0200ca), just before dk_landscape_bg_info at 0x7f0200cb.
     */
    public static final int dk_lan2_loggin_top_dialog_new = 0x7f0200c9;
    public static final int dk_lan2_loggin_bottom_dialog_new = 0x7f0200c8;
    public static final int dk_lan2_shadow_file = 0x7f0200ca;

    /**
     * icon and logo carry no prefix and get 0x7f020135 and 0x7f020136, above dk_ entries such as
     * dk_user_register_grey_selector (0x7f020134).
     */
    public static final int icon = 0x7f020135;
    public static final int logo = 0x7f020136;

    /**
     * 通知栏
     */
    public static final int dk_stat_sys_download = 0x7f0200ff;
    /**
     * The six frames take the consecutive ids 0x7f020100 to 0x7f020105, one above
     * dk_stat_sys_download at 0x7f0200ff, so frame n is 0x7f020100 plus n.
     */
    public static final int dk_stat_sys_download_anim0 = 0x7f020100;
    public static final int dk_stat_sys_download_anim1 = 0x7f020101;
    public static final int dk_stat_sys_download_anim2 = 0x7f020102;
    public static final int dk_stat_sys_download_anim3 = 0x7f020103;
    public static final int dk_stat_sys_download_anim4 = 0x7f020104;
    public static final int dk_stat_sys_download_anim5 = 0x7f020105;

    public static final int dk_img_caifutong = 0x7f0200c0;
    public static final int dk_img_chongzhika = 0x7f0200c1;
    public static final int dk_img_credit = 0x7f0200c2;
    public static final int dk_img_kubi = 0x7f0200c3;
    public static final int dk_img_mo9 = 0x7f0200c4;
    public static final int dk_img_yinhangka = 0x7f0200c5;
    public static final int dk_img_youxika = 0x7f0200c6;
    public static final int dk_img_zhifubao = 0x7f0200c7;

    public static final int dk_user_fastcharge_back_selector = 0x7f020126;
    public static final int dk_user_fastcharge_back2game_selector = 0x7f020125;
    public static final int dk_icon_person = 0x7f0200b6;
    public static final int dk_icon_loading_auto_login = 0x7f0200b1;

    /**
     * The blue login ids run normal 0x7f020127, pressed 0x7f020128 and selector 0x7f020129. The
     * orange set follows the same pattern at 0x7f02012c to 0x7f02012e, with
     * dk_user_login_dialog_icon (0x7f02012a) and dk_user_login_line (0x7f02012b) in between.
     */
    public static final int dk_user_login_blue_pressed = 0x7f020128;
    public static final int dk_user_login_orange_pressed = 0x7f02012d;
    public static final int dk_user_login_blue_selector = 0x7f020129;
    public static final int dk_user_login_blue_normal = 0x7f020127;
    public static final int dk_user_login_orange_normal = 0x7f02012c;
    public static final int dk_user_login_orange_selector = 0x7f02012e;

    /**
     * 账号管理
     */
    public static final int dk_account_manager_top_selector = 0x7f020002;
    /**
     * Within this group the ids fall as the names go top, middle, bottom: top is 0x7f020002,
     * middle 0x7f020001 and bottom 0x7f020000.
     */
    public static final int dk_account_manager_middle_selector = 0x7f020001;
    public static final int dk_account_manager_bottom_selector = 0x7f020000;

    /** 关于百度push */
    public static final int dk_icon_bdpush = 0x7f0200a8;
    /**
     * 第三方登录相关
     */
    public static final int dk_thirdparty_login_baidu = 0x7f020117;
    public static final int dk_thirdparty_login_qq = 0x7f020119;
    public static final int dk_thirdparty_login_xinlang = 0x7f02011a;
    /**
     * Each selector is numbered right after its base name: 0x7f020118 after 0x7f020117, and
     * 0x7f02011b after 0x7f02011a. The qq entry at 0x7f020119 sits between them.
     */
    public static final int dk_thirdparty_login_baidu_selector = 0x7f020118;
    public static final int dk_thirdparty_login_xinlang_selector = 0x7f02011b;
    /**
     * The customer icon ids are adjacent at 0x7f0200aa and 0x7f0200ab. The tab indicator
     * (0x7f020044) and tab text selector (0x7f020045) sit far lower, just below dk_divide_line
     * (0x7f020046).
     */
    public static final int dk_icon_customer_normal = 0x7f0200aa;
    public static final int dk_icon_customer_press = 0x7f0200ab;
    public static final int dk_customer_tab_text_selector = 0x7f020045;
    public static final int dk_customer_tab_indicator = 0x7f020044;

    /**
     * These toolbar icons come in normal and pressed pairs one id apart, with normal first: cancel
     * is 0x7f02006a and 0x7f02006b, and back is 0x7f020061 and 0x7f020062. The plain back pair is
     * 0x7f020064 and 0x7f020065.
     */
    public static final int dk_bottom_info_file = 0x7f02001c;
    public static final int dk_ic_cancel_ab_recharge_normal = 0x7f02006a;
    public static final int dk_ic_cancel_ab_recharge_pressed = 0x7f02006b;
    public static final int dk_ic_back_ab_recharge_normal = 0x7f020061;
    public static final int dk_ic_back_ab_recharge_pressed = 0x7f020062;
    public static final int dk_ic_back_normal = 0x7f020064;
    public static final int dk_ic_back_press = 0x7f020065;

    public static final int dk_ic_off_normal = 0x7f02008f;
    public static final int dk_ic_off_pressed = 0x7f020091;

    /**
     * The item background ids run bottom, middle, top, each with normal before press: bottom
     * 0x7f020084 and 0x7f020085, middle 0x7f020086 and 0x7f020087, top 0x7f020088 and 0x7f020089.
     */
    public static final int dk_ic_item_top_normal = 0x7f020088;
    public static final int dk_ic_item_middle_normal = 0x7f020086;
    public static final int dk_ic_item_bottom_normal = 0x7f020084;
    public static final int dk_ic_item_middle_press = 0x7f020087;
    public static final int dk_ic_item_bottom_press = 0x7f020085;
    public static final int dk_ic_item_top_press = 0x7f020089;

    public static final int dk_ic_check_kubi_normal = 0x7f02006c;
    public static final int dk_ic_check_kubi_pressed = 0x7f02006d;
    public static final int dk_ic_failed_load = 0x7f02007f;
    public static final int dk_ic_list_unfold_off_normal = 0x7f02008a;
    public static final int dk_ic_list_unfold_off_pressed = 0x7f02008b;
    public static final int dk_ic_unfold_normal = 0x7f0200a5;
    public static final int dk_ic_unfold_pressed = 0x7f0200a6;
    /**
     * This selector is numbered 0x7f0200cc, well away from the unfold states grouped with it
     * (0x7f02008a, 0x7f02008b, 0x7f0200a5 and 0x7f0200a6).
     */
    public static final int dk_list_unfold_selector = 0x7f0200cc;

    /**
     * The three status icons are not adjacent: failed is 0x7f02007e, submitted 0x7f02009c and
     * succeed 0x7f02009d. dk_divider_list_record is 0x7f020048.
     */
    public static final int dk_ic_succeed_list_record = 0x7f02009d;
    public static final int dk_ic_submitted_list_record = 0x7f02009c;
    public static final int dk_ic_failed_list_record = 0x7f02007e;
    public static final int dk_ic_generic_webview_error = 0x7f020082;
    public static final int dk_divider_list_record = 0x7f020048;

    /**
     * The login and pay icon states pair normal and pressed one id apart, for example other_pay at
     * 0x7f020093 and 0x7f020094. The divider ids run left 0x7f020049, right 0x7f02004a.
     */
    public static final int dk_ic_baidu_login_normal = 0x7f020068;
    public static final int dk_ic_baidu_login_pressed = 0x7f020069;
    public static final int dk_ic_sina_login_normal = 0x7f02009a;
    public static final int dk_ic_sina_login_pressed = 0x7f02009b;
    public static final int dk_ic_qq_login_normal = 0x7f020096;
    public static final int dk_ic_qq_login_pressed = 0x7f020097;
    public static final int dk_ic_other_pay_normal = 0x7f020093;
    public static final int dk_ic_other_pay_pressed = 0x7f020094;
    public static final int dk_divider_login_right = 0x7f02004a;
    public static final int dk_divider_login_left = 0x7f020049;

    public static final int dk_pop_bg = 0x7f0200ed;
    /**
     * The plain edit view states, focused 0x7f020054, normal 0x7f020055 and wrong 0x7f020059,
     * enclose the pay set at 0x7f020056 to 0x7f020058.
     */
    public static final int dk_editview_normal = 0x7f020055;
    public static final int dk_editview_wrong = 0x7f020059;
    public static final int dk_editview_focused = 0x7f020054;
    public static final int dk_editview_pay_normal = 0x7f020057;
    public static final int dk_editview_pay_wrong = 0x7f020058;
    public static final int dk_editview_pay_focused = 0x7f020056;
    public static final int dk_border_ic_payment = 0x7f020019;

    /**
     * The tab state ids run selected 0x7f02009f, selected_focused 0x7f0200a0 and selected_pressed
     * 0x7f0200a1, then the unselected trio 0x7f0200a2 to 0x7f0200a4. Each base name comes directly
     * before its variants.
     */
    public static final int dk_ic_tab_selected_focused = 0x7f0200a0;
    public static final int dk_ic_tab_selected_pressed = 0x7f0200a1;
    public static final int dk_ic_tab_unselected_focused = 0x7f0200a3;
    public static final int dk_ic_tab_unselected_pressed = 0x7f0200a4;
    public static final int dk_ic_tab_selected = 0x7f02009f;
    public static final int dk_ic_tab_unselected = 0x7f0200a2;

    /**
     * The 01 button pair takes 0x7f02001d and 0x7f02001e, directly before the 02 set, which starts
     * with dk_btn_02_disable at 0x7f02001f.
     */
    public static final int dk_btn_01_normal = 0x7f02001d;
    public static final int dk_btn_01_pressed = 0x7f02001e;

    /**
     * From here to the end of the class the ids rise in declaration order, from 0x7f02005d up to
     * 0x7f02013b.
     */
    public static final int dk_ic_alipay_info = 0x7f02005d;
    public static final int dk_ic_amont_warning = 0x7f02005e;
    public static final int dk_ic_announcement = 0x7f02005f;
    public static final int dk_ic_back_ab = 0x7f020060;
    public static final int dk_ic_baidu = 0x7f020066;
    public static final int dk_ic_baidu_gray = 0x7f020067;
    public static final int dk_ic_coins = 0x7f020072;
    public static final int dk_ic_credit_card_bank_l = 0x7f020073;
    public static final int dk_ic_credit_card_bank_p = 0x7f020074;
    public static final int dk_ic_credit_card_code = 0x7f020075;
    public static final int dk_ic_credit_card_date = 0x7f020076;
    public static final int dk_ic_credit_card_tip = 0x7f020077;
    public static final int dk_ic_custom_tab_divider = 0x7f020079;
    public static final int dk_ic_dialog_close_normal = 0x7f02007a;
    public static final int dk_ic_dialog_close_pressed = 0x7f02007b;
    public static final int dk_ic_dialog_dot_repeat = 0x7f02007d;
    public static final int dk_ic_fold_normal = 0x7f020080;
    public static final int dk_ic_fold_pressed = 0x7f020081;
    public static final int dk_ic_network_info = 0x7f02008d;
    public static final int dk_ic_push_notify = 0x7f020095;
    public static final int dk_ic_recharge_no_recode = 0x7f020098;
    public static final int dk_ic_req_bind_phone = 0x7f020099;
    public static final int dk_logo_pay = 0x7f0200d7;
    public static final int dk_payment_amount_no_selected_bg = 0x7f0200da;
    public static final int dk_payment_amount_selected_bg = 0x7f0200db;
    public static final int dk_payment_btn_bank_selector = 0x7f0200dd;
    public static final int dk_payment_btn_close_selector = 0x7f0200df;
    public static final int dk_payment_btn_close_selector_2 = 0x7f0200e0;
    public static final int dk_progress_loading = 0x7f0200ef;
    /**
     * This constant shares its name with the R$color constant (0x7f060023) but has its own id,
     * 0x7f020111. Only the int travels, so the two cannot be told apart by name at the call site.
     */
    public static final int dk_suspension_text_color_selector = 0x7f020111;
    /**
     * This is a separate entry from dk_user_register_grey_selector (0x7f020134), declared earlier;
     * the two names differ by one letter.
     */
    public static final int dk_user_register_gray_selector = 0x7f020131;
    /**
     * The ssdk_ entries take the last four ids, 0x7f020138 to 0x7f02013b, the highest in this
     * class.
     */
    public static final int ssdk_auth_title_back = 0x7f020138;
    public static final int ssdk_back_arr = 0x7f020139;
    public static final int ssdk_logo = 0x7f02013a;
    public static final int ssdk_title_div = 0x7f02013b;
}
