/*
 * Maps names to fixed int values, one public static final int per string entry, and holds nothing
 * else. It has no methods, no state that changes and no order of calls to keep. Callers read the
 * fields by name, and a value matters only as an identifier that other code passes along; the
 * table never looks one up itself. Entries are grouped by name, not by number, so neighbouring
 * lines often carry values that are far apart. Every initializer is an int literal, so each field
 * is a compile-time constant, and that decides how edits here reach the rest of the program.
 */
package telvavel.baidu;

/**
 * Every field is a constant variable, so javac copies its value into each class that names it.
 * Editing a number here changes nothing in an already compiled caller until that caller is rebuilt
 * too. Reading a constant variable also does not trigger initialization of this class. The $ is
 * legal in a Java identifier, but it gives this top-level class the same binary name that a nested
 * class string inside a class R of this package would get, so the two cannot exist together.
 */
public final class R$string {
    /**
     * This is the largest value in the table, one above share_to_qzone's 2131231250 at the bottom.
     * It is still 16252396 below Integer.MAX_VALUE (2147483647), which is why these literals fit
     * an int with no L suffix; every value here is positive.
     */
    public static final int app_name = 2131231251;
    /**
     * The eleven update-check fields down to dk_click_cancel_update_download take each value from
     * 2131231184 to 2131231194 exactly once, but not in line order.
     * no_new_version_prompt_update_check holds 2131231184, update_dialog_titile_update_check holds
     * 2131231185 and this field holds 2131231186. From update_apk_size_prompt_update_check onward
     * the values rise by one per line.
     */
    public static final int find_new_version_prompt_update_check = 2131231186;
    public static final int no_new_version_prompt_update_check = 2131231184;
    public static final int update_dialog_titile_update_check = 2131231185;
    public static final int update_apk_size_prompt_update_check = 2131231187;
    public static final int update_must_be = 2131231188;
    public static final int update_dialog_ok_update_check = 2131231189;
    public static final int update_dialog_cancel_update_check = 2131231190;
    public static final int new_version_check_failed_prompt_update_check = 2131231191;
    public static final int force_version_prompt_update_check = 2131231192;
    public static final int net_problem_check_failed_update_check = 2131231193;
    public static final int dk_click_cancel_update_download = 2131231194;
    public static final int dk_account = 2131230723;
    public static final int dk_account_baidu_nobind_modify_tip = 2131230805;
    public static final int dk_account_bd_hint = 2131230907;
    public static final int dk_account_error = 2131230774;
    public static final int dk_account_format_error = 2131231178;
    public static final int dk_account_hint = 2131230906;
    public static final int dk_account_logout = 2131230913;
    public static final int dk_account_manager_phone = 2131230917;
    public static final int dk_account_manager_phone_hint = 2131230918;
    public static final int dk_account_manager_phone_new_hint = 2131230919;
    public static final int dk_account_manager_title_text = 2131230910;
    public static final int dk_account_not_activate = 2131231180;
    public static final int dk_account_not_exists = 2131231177;
    public static final int dk_account_null = 2131230775;
    public static final int dk_account_sina_nobind_modify_tip = 2131230806;
    public static final int dk_account_text = 2131230900;
    public static final int dk_account_title = 2131230901;
    public static final int dk_account_with_colon = 2131230911;
    public static final int dk_alipay_cancel = 2131231166;
    public static final int dk_alipay_check_sign_failed = 2131231169;
    /**
     * Text sorting of the names puts _100 ahead of _30 and _50. By value the four amounts run 10,
     * 30, 50, 100 through 2131231062 to 2131231065, with _100 last at 2131231065.
     */
    public static final int dk_alipay_choose_amount_10 = 2131231062;
    public static final int dk_alipay_choose_amount_100 = 2131231065;
    public static final int dk_alipay_choose_amount_30 = 2131231063;
    public static final int dk_alipay_choose_amount_50 = 2131231064;
    public static final int dk_alipay_confirm_install_alipay = 2131231167;
    public static final int dk_alipay_confirm_install_hint = 2131231168;
    public static final int dk_alipay_ensure = 2131231165;
    public static final int dk_alipay_orderid_request_net_error_tip = 2131231172;
    public static final int dk_alipay_recharge_failure = 2131231053;
    public static final int dk_alipay_recharge_success = 2131231074;
    public static final int dk_alipay_remote_call_failed = 2131231171;
    /**
     * 2131230720 is the lowest value in the table; with app_name's 2131231251 as the highest,
     * every id falls in a span of 532 consecutive numbers. The eleven lowest, 2131230720 to
     * 2131230730, go in order to dk_app_name, dk_find_wd, dk_remember_login_state, dk_account,
     * dk_password, dk_login, dk_bind_success, dk_username_register, dk_free_register and the two
     * dk_login_with_ fields.
     */
    public static final int dk_app_name = 2131230720;
    public static final int dk_back2game = 2131231134;
    public static final int dk_baidu_account_error = 2131230802;
    public static final int dk_bank_card = 2131230970;
    public static final int dk_bd_platform = 2131230904;
    public static final int dk_bdlgoin_error_tip_inputpassword = 2131230770;
    public static final int dk_bdlogin_error_tip_inputusername = 2131230769;
    public static final int dk_bdlogin_error_tip_inputverifycode = 2131230771;
    public static final int dk_bdpwd_error = 2131230797;
    public static final int dk_bdverifycode_error = 2131230798;
    public static final int dk_bind_phone_hint_1st = 2131230914;
    public static final int dk_bind_phone_hint_2nd = 2131230915;
    public static final int dk_bind_phone_hint_3rd = 2131230916;
    public static final int dk_bind_success = 2131230726;
    public static final int dk_btn_bank_manage = 2131231099;
    public static final int dk_btn_commit = 2131230869;
    public static final int dk_btn_gold_coin = 2131230987;
    public static final int dk_btn_next_step = 2131230873;
    public static final int dk_btn_string_back = 2131230991;
    public static final int dk_btn_string_bind_later = 2131230892;
    public static final int dk_btn_string_bind_now = 2131230891;
    public static final int dk_btn_string_bind_phone = 2131230860;
    public static final int dk_btn_string_change_verify_code = 2131230886;
    public static final int dk_btn_string_check_network = 2131230992;
    public static final int dk_btn_string_complete = 2131230875;
    public static final int dk_btn_string_confire_modify_pwd = 2131230881;
    public static final int dk_btn_string_exchange = 2131230989;
    public static final int dk_btn_string_exchange_account = 2131230859;
    public static final int dk_btn_string_get_verify_code = 2131230866;
    public static final int dk_btn_string_i_know = 2131230888;
    public static final int dk_btn_string_modify_phone = 2131230861;
    public static final int dk_btn_string_modify_pwd = 2131230862;
    public static final int dk_btn_string_pay = 2131230986;
    public static final int dk_btn_string_repay = 2131230990;
    public static final int dk_btn_string_return = 2131230988;
    public static final int dk_cancel = 2131230753;
    public static final int dk_cannot_login = 2131231183;
    public static final int dk_charge_failure = 2131231139;
    public static final int dk_check_pwd_null = 2131230791;
    public static final int dk_choose_charge_mode = 2131231159;
    public static final int dk_confirm = 2131230752;
    public static final int dk_credit_card = 2131230973;
    public static final int dk_credit_key_card = 2131230974;
    public static final int dk_current_account = 2131230978;
    public static final int dk_current_consume = 2131230993;
    public static final int dk_custom_service = 2131231137;
    public static final int dk_custom_service_dialnum = 2131231138;
    /**
     * Leaving out dk_customer_service_number, dk_customer_service_title and dk_customer_title, the
     * eighteen other dk_customer_ fields fill 2131230947 to 2131230964 with no gap. This title
     * takes the first value, dk_customer_my_question 2131230948 and dk_customer_common_question
     * 2131230949, and dk_customer_tip_none_question takes the last.
     */
    public static final int dk_customer_center_title = 2131230947;
    public static final int dk_customer_common_question = 2131230949;
    public static final int dk_customer_my_question = 2131230948;
    public static final int dk_customer_question_phone = 2131230961;
    public static final int dk_customer_question_status = 2131230953;
    public static final int dk_customer_question_submit = 2131230954;
    public static final int dk_customer_question_text = 2131230960;
    public static final int dk_customer_question_time = 2131230952;
    public static final int dk_customer_question_type = 2131230951;
    public static final int dk_customer_service_number = 2131231004;
    public static final int dk_customer_service_title = 2131231003;
    public static final int dk_customer_submit_fail = 2131230955;
    public static final int dk_customer_submit_question = 2131230950;
    public static final int dk_customer_submit_retry = 2131230956;
    public static final int dk_customer_submit_still = 2131230957;
    public static final int dk_customer_submit_success = 2131230958;
    public static final int dk_customer_submit_success_context = 2131230959;
    public static final int dk_customer_tip_none_question = 2131230964;
    public static final int dk_customer_tip_question_title = 2131230963;
    public static final int dk_customer_tip_submit_text = 2131230962;
    public static final int dk_customer_title = 2131230933;
    public static final int dk_default_game_name = 2131230924;
    public static final int dk_deposit_card = 2131230828;
    public static final int dk_dial_tip = 2131231135;
    /**
     * Thirteen dk_dialog_string_ fields hold 2131231086 to 2131231098, one each, starting with
     * close and ending with message. This one alone sits apart at 2131231117, between
     * dk_tip_credit_support_bank_list (2131231116) and dk_tip_dialog_credit_card_bind_text
     * (2131231118).
     */
    public static final int dk_dialog_string_card_number = 2131231117;
    public static final int dk_dialog_string_close = 2131231086;
    public static final int dk_dialog_string_fail_left = 2131231094;
    public static final int dk_dialog_string_fail_title = 2131231092;
    public static final int dk_dialog_string_get = 2131231087;
    public static final int dk_dialog_string_get_fail = 2131231090;
    public static final int dk_dialog_string_geting = 2131231089;
    public static final int dk_dialog_string_message = 2131231098;
    public static final int dk_dialog_string_next_left = 2131231095;
    public static final int dk_dialog_string_next_title = 2131231093;
    public static final int dk_dialog_string_reget = 2131231088;
    public static final int dk_dialog_string_unbind = 2131231091;
    public static final int dk_dialog_string_validate_fail = 2131231096;
    public static final int dk_dialog_string_validate_left = 2131231097;
    /**
     * The fifteen dk_draw_ fields share the run 2131230831 to 2131230850 with dk_times
     * (2131230832) and the four dk_pay_info_ fields (2131230839 to 2131230842). Those five fill
     * the gaps, so the twenty values are each used once.
     */
    public static final int dk_draw_desc = 2131230834;
    public static final int dk_draw_desc_2 = 2131230835;
    public static final int dk_draw_land_text = 2131230848;
    public static final int dk_draw_land_text2 = 2131230849;
    public static final int dk_draw_late_info = 2131230845;
    public static final int dk_draw_press = 2131230836;
    public static final int dk_draw_prize = 2131230833;
    public static final int dk_draw_prizes = 2131230850;
    public static final int dk_draw_return = 2131230837;
    public static final int dk_draw_text = 2131230846;
    public static final int dk_draw_text2 = 2131230847;
    public static final int dk_draw_times = 2131230831;
    public static final int dk_draw_winner_yuanjiangmingdan = 2131230844;
    public static final int dk_draw_winner_zhong = 2131230843;
    public static final int dk_draw_yuan = 2131230838;
    public static final int dk_et_string_account_or_phone = 2131230884;
    public static final int dk_et_string_pwd_rule = 2131230878;
    public static final int dk_et_string_verifycode_hint = 2131230868;
    public static final int dk_exchange = 2131231141;
    public static final int dk_exchange_failure = 2131231144;
    public static final int dk_exchange_fulltip = 2131231153;
    public static final int dk_exchange_least_money = 2131231148;
    public static final int dk_exchange_success = 2131231140;
    public static final int dk_exchange_tip = 2131231146;
    public static final int dk_exchange_username = 2131231162;
    public static final int dk_failure_choose = 2131231142;
    public static final int dk_find_pwd_hint = 2131230898;
    public static final int dk_find_wd = 2131230721;
    public static final int dk_finding = 2131230767;
    public static final int dk_forget_pwd_text = 2131230909;
    public static final int dk_forum_title = 2131230934;
    public static final int dk_free_register = 2131230728;
    public static final int dk_game_card = 2131230972;
    public static final int dk_get_verify_code_again = 2131230920;
    public static final int dk_hint_for_alipay = 2131231058;
    public static final int dk_hint_mobile_message_validate = 2131231112;
    public static final int dk_identify_content = 2131230939;
    public static final int dk_identify_fail = 2131230943;
    public static final int dk_identify_get = 2131230941;
    public static final int dk_identify_inter = 2131230940;
    public static final int dk_identify_notice = 2131230937;
    public static final int dk_identify_sucess = 2131230942;
    public static final int dk_imagview_contentdesc = 2131231196;
    public static final int dk_input_exchange_money = 2131231147;
    public static final int dk_input_exchange_money2 = 2131231154;
    public static final int dk_inter_user_identify_number = 2131230945;
    public static final int dk_inter_user_name = 2131230944;
    public static final int dk_ku_bi_exchange = 2131230982;
    public static final int dk_ku_bi_payment = 2131230983;
    public static final int dk_kubi = 2131231145;
    public static final int dk_kubi_balance = 2131230979;
    public static final int dk_kubi_balance_account = 2131230980;
    public static final int dk_kubi_exchange = 2131231151;
    public static final int dk_kubi_recharge_desc = 2131230984;
    public static final int dk_last_pay_mode = 2131230997;
    public static final int dk_last_recharge_mode = 2131230999;
    public static final int dk_loading = 2131230897;
    public static final int dk_login = 2131230725;
    public static final int dk_login_bridetra_title_text = 2131230905;
    public static final int dk_login_failed_and_try_later = 2131230800;
    public static final int dk_login_ing = 2131230853;
    public static final int dk_login_success = 2131230854;
    public static final int dk_login_with_baidu_account = 2131230729;
    public static final int dk_login_with_bridetra_account = 2131230730;
    public static final int dk_logining = 2131230766;
    public static final int dk_merchandise_name = 2131230981;
    public static final int dk_message_footer = 2131230773;
    public static final int dk_message_header = 2131230772;
    public static final int dk_message_title = 2131230931;
    public static final int dk_mo9_card = 2131230975;
    public static final int dk_mo9_card_title = 2131230976;
    public static final int dk_modify_nickname_interval_less_15days = 2131230796;
    public static final int dk_money_payable = 2131230977;
    public static final int dk_need_relogin = 2131230923;
    public static final int dk_net_disconnect = 2131231160;
    public static final int dk_net_error = 2131230922;
    public static final int dk_network_fail = 2131231182;
    public static final int dk_new_pwd_check_error = 2131230792;
    public static final int dk_new_pwd_null = 2131230790;
    public static final int dk_new_pwd_rule_error = 2131230789;
    public static final int dk_null_check = 2131230786;
    public static final int dk_other_pay_methods = 2131231136;
    public static final int dk_other_pay_mode = 2131230998;
    public static final int dk_other_recharge_mode = 2131231000;
    public static final int dk_password = 2131230724;
    public static final int dk_password_format_error = 2131231176;
    public static final int dk_password_null = 2131230785;
    public static final int dk_password_rule_error = 2131230784;
    public static final int dk_password_wrong = 2131231175;
    public static final int dk_pay_by_game_card = 2131230966;
    public static final int dk_pay_card = 2131230969;
    public static final int dk_pay_centre = 2131230965;
    public static final int dk_pay_info_draw = 2131230840;
    public static final int dk_pay_info_return = 2131230839;
    public static final int dk_pay_info_text_fail = 2131230842;
    public static final int dk_pay_info_text_success = 2131230841;
    public static final int dk_pay_mode_select = 2131230967;
    public static final int dk_pay_recharge_failure_mo9 = 2131231054;
    public static final int dk_pay_session_invalid = 2131231066;
    public static final int dk_paycenter_tip_correct_amount = 2131231164;
    public static final int dk_payment_notice = 2131230985;
    public static final int dk_payment_process_paying = 2131231170;
    public static final int dk_phone_send_login_success = 2131230811;
    public static final int dk_phone_send_msg_cannotsendsms = 2131230810;
    public static final int dk_phone_send_msg_noNetwork = 2131230809;
    public static final int dk_phone_send_msg_nosimcard = 2131230808;
    public static final int dk_phone_send_textmsg_default = 2131230807;
    public static final int dk_phone_with_colon = 2131230912;
    public static final int dk_phonenum_had_bind = 2131230795;
    public static final int dk_phonenum_null = 2131230794;
    public static final int dk_phonenum_rule_error = 2131230793;
    public static final int dk_pre_pwd_error = 2131230787;
    public static final int dk_pre_pwd_null = 2131230788;
    public static final int dk_prefecture_game_title = 2131230935;
    public static final int dk_prefecture_other_title = 2131230936;
    public static final int dk_prefecture_title = 2131230930;
    public static final int dk_processing_wait = 2131231150;
    public static final int dk_pwd_error = 2131230776;
    public static final int dk_pwd_login_hint = 2131230908;
    public static final int dk_pwd_null = 2131230777;
    public static final int dk_ratio_kubi = 2131231155;
    public static final int dk_real_name_notify = 2131230938;
    public static final int dk_recharge = 2131230829;
    public static final int dk_recharge_card = 2131230968;
    public static final int dk_recommend_title = 2131230932;
    public static final int dk_register_agreement_hint = 2131230857;
    public static final int dk_register_licence = 2131230858;
    public static final int dk_register_name_digits = 2131230921;
    public static final int dk_register_now = 2131230902;
    public static final int dk_register_phone = 2131230903;
    public static final int dk_register_pwd_hint = 2131230856;
    public static final int dk_register_username_hint = 2131230855;
    public static final int dk_reinput_exchange_money = 2131231149;
    public static final int dk_remember_login_state = 2131230722;
    public static final int dk_retry = 2131231161;
    public static final int dk_select_card_amount = 2131231005;
    public static final int dk_select_kubi_pay_not_engouth = 2131231002;
    public static final int dk_select_kubi_pay_title = 2131231001;
    public static final int dk_show_passord = 2131230863;
    /**
     * Line order and value order differ here. By value, dk_sms_cmcc is 2131230812, dk_sms_cucc
     * 2131230813, dk_sms_ctcc 2131230814, dk_sms_all 2131230815 and dk_sms_strategy 2131230816.
     */
    public static final int dk_sms_all = 2131230815;
    public static final int dk_sms_cmcc = 2131230812;
    public static final int dk_sms_ctcc = 2131230814;
    public static final int dk_sms_cucc = 2131230813;
    public static final int dk_sms_strategy = 2131230816;
    /**
     * The five dk_staus_bar_ fields take 2131230925 to 2131230929. By value they run start,
     * complete, failure, failure_retry, complete_toinstall, while name order puts
     * complete_toinstall second.
     */
    public static final int dk_staus_bar_complete = 2131230926;
    public static final int dk_staus_bar_complete_toinstall = 2131230929;
    public static final int dk_staus_bar_failure = 2131230927;
    public static final int dk_staus_bar_failure_retry = 2131230928;
    public static final int dk_staus_bar_start = 2131230925;
    public static final int dk_str_tip_bind_phone = 2131230804;
    public static final int dk_str_tip_modify_pass = 2131230803;
    public static final int dk_telnum = 2131231143;
    /**
     * The values 2131230826 to 2131230830 go in order to dk_ten_bargainor_id, dk_ten_card,
     * dk_deposit_card, dk_recharge and dk_tokenid_failed, just ahead of the run that starts with
     * dk_draw_times at 2131230831.
     */
    public static final int dk_ten_bargainor_id = 2131230826;
    public static final int dk_ten_card = 2131230827;
    public static final int dk_tenpay_btn = 2131230852;
    public static final int dk_tenpay_name = 2131230851;
    public static final int dk_text_credit_card_bind_content = 2131231120;
    public static final int dk_text_credit_card_bind_last = 2131231109;
    public static final int dk_text_credit_card_bind_title = 2131231119;
    public static final int dk_text_register_licence = 2131230757;
    public static final int dk_thirdparty_login = 2131231195;
    public static final int dk_thirdparty_login_failure = 2131230768;
    public static final int dk_times = 2131230832;
    public static final int dk_tip = 2131231157;
    public static final int dk_tip_alipay_exchange_ratio = 2131231057;
    public static final int dk_tip_alipay_tip_jinbiamount = 2131231059;
    public static final int dk_tip_alipay_tip_jinbiamount1 = 2131231060;
    public static final int dk_tip_alipay_tip_jinbiamount2 = 2131231061;
    public static final int dk_tip_card_info_content = 2131231046;
    public static final int dk_tip_card_info_extend_mobile = 2131231048;
    public static final int dk_tip_card_info_extend_specity = 2131231050;
    public static final int dk_tip_card_info_extend_unicom = 2131231049;
    public static final int dk_tip_card_info_title = 2131231006;
    public static final int dk_tip_card_number = 2131231020;
    public static final int dk_tip_card_number_error = 2131231028;
    public static final int dk_tip_card_number_hint = 2131231022;
    public static final int dk_tip_card_pass = 2131231021;
    public static final int dk_tip_card_password_error = 2131231029;
    public static final int dk_tip_card_password_hint = 2131231023;
    public static final int dk_tip_choose_recharge_amount = 2131231055;
    public static final int dk_tip_choose_recharge_ratio = 2131231056;
    public static final int dk_tip_credit_card_code_hint = 2131231108;
    public static final int dk_tip_credit_card_date_hint = 2131231107;
    public static final int dk_tip_credit_card_number_hint = 2131231103;
    public static final int dk_tip_credit_card_phone_hint = 2131231105;
    public static final int dk_tip_credit_security = 2131231101;
    public static final int dk_tip_credit_support_bank_list = 2131231116;
    public static final int dk_tip_credit_unbind_success = 2131231106;
    public static final int dk_tip_current_amount = 2131230994;
    public static final int dk_tip_current_charge_title = 2131230995;
    public static final int dk_tip_dialog_credit_bind_title = 2131231115;
    public static final int dk_tip_dialog_credit_card_bind_text = 2131231118;
    public static final int dk_tip_dialog_credit_card_bind_title = 2131231104;
    public static final int dk_tip_dialog_get_mobile_message = 2131231113;
    public static final int dk_tip_dialog_message_error = 2131231114;
    public static final int dk_tip_dialog_pay_select_order = 2131231131;
    public static final int dk_tip_dialog_pay_success = 2131231130;
    public static final int dk_tip_exchange_amount = 2131231007;
    public static final int dk_tip_exchange_amount_most = 2131231011;
    public static final int dk_tip_exchange_fail = 2131231013;
    public static final int dk_tip_exchange_gold_amount = 2131231008;
    public static final int dk_tip_exchange_gold_number = 2131231009;
    public static final int dk_tip_exchange_gold_success = 2131231010;
    public static final int dk_tip_exchange_no_enough = 2131231014;
    public static final int dk_tip_exchange_rate = 2131231012;
    public static final int dk_tip_game_card_number_hint = 2131231026;
    public static final int dk_tip_game_card_please_select = 2131231015;
    public static final int dk_tip_hisotry_recharge = 2131231084;
    /**
     * The dk_tip_history_ fields lie within 2131231067 to 2131231085. In between sit
     * dk_tip_lock_pay_info (2131231073), dk_alipay_recharge_success (2131231074),
     * dk_tip_recharge_already_submit (2131231075) and dk_tip_hisotry_recharge (2131231084), so
     * every value in that run is taken.
     */
    public static final int dk_tip_history_failed = 2131231081;
    public static final int dk_tip_history_none = 2131231068;
    public static final int dk_tip_history_none_extend = 2131231070;
    public static final int dk_tip_history_ongoing = 2131231082;
    public static final int dk_tip_history_ongoing_info = 2131231085;
    public static final int dk_tip_history_order_id = 2131231072;
    public static final int dk_tip_history_order_id_extend = 2131231078;
    public static final int dk_tip_history_order_status = 2131231079;
    public static final int dk_tip_history_pay_method = 2131231071;
    public static final int dk_tip_history_recharge_amount = 2131231076;
    public static final int dk_tip_history_recharge_method = 2131231077;
    public static final int dk_tip_history_retry_load = 2131231080;
    public static final int dk_tip_history_status = 2131231067;
    public static final int dk_tip_history_success = 2131231069;
    public static final int dk_tip_history_use = 2131231083;
    public static final int dk_tip_input_card_number = 2131231018;
    public static final int dk_tip_input_card_password = 2131231019;
    public static final int dk_tip_input_credit_info = 2131231102;
    public static final int dk_tip_input_message = 2131231111;
    public static final int dk_tip_is_not_pay = 2131231037;
    public static final int dk_tip_kubi_not_enougth = 2131231045;
    public static final int dk_tip_kubi_not_enougth_dia = 2131231047;
    public static final int dk_tip_kubi_pay_info = 2131231044;
    public static final int dk_tip_lock_pay_info = 2131231073;
    public static final int dk_tip_mobile_card_number_hint = 2131231024;
    public static final int dk_tip_mobile_card_password_hint = 2131231025;
    public static final int dk_tip_other_credit_title = 2131230996;
    public static final int dk_tip_pay_desc = 2131231051;
    public static final int dk_tip_pay_desc_simple = 2131231052;
    public static final int dk_tip_pay_dialog_all_amount = 2131231033;
    public static final int dk_tip_pay_dialog_good_price = 2131231034;
    public static final int dk_tip_pay_dialog_kubi_ratio = 2131231036;
    public static final int dk_tip_pay_dialog_kubi_save = 2131231035;
    /**
     * The dk_tip_payment_ values are spread out. fail (2131231016) and success (2131231017) sit
     * next to dk_tip_game_card_please_select, abort is at 2131231027 and error at 2131231030.
     * other_error, draw_server_error, network_error, network_time_out and webview_generic_error
     * take 2131231039 to 2131231043 in that order.
     */
    public static final int dk_tip_payment_abort = 2131231027;
    public static final int dk_tip_payment_draw_server_error = 2131231040;
    public static final int dk_tip_payment_error = 2131231030;
    public static final int dk_tip_payment_fail = 2131231016;
    public static final int dk_tip_payment_network_error = 2131231041;
    public static final int dk_tip_payment_network_time_out = 2131231042;
    public static final int dk_tip_payment_other_error = 2131231039;
    public static final int dk_tip_payment_success = 2131231017;
    public static final int dk_tip_payment_webview_generic_error = 2131231043;
    public static final int dk_tip_progress_get_info = 2131231031;
    public static final int dk_tip_progress_pay_info = 2131231032;
    public static final int dk_tip_progress_validate_info = 2131231110;
    public static final int dk_tip_recharge_already_submit = 2131231075;
    public static final int dk_tip_recharge_amount_error = 2131231038;
    public static final int dk_tip_support_bank = 2131231100;
    public static final int dk_toast_amount_max_title = 2131231129;
    /**
     * By value, each credit-card prompt is followed by its error. input number is 2131231121 and
     * error number 2131231122; input phone is 2131231123 and phone length 2131231124. The date and
     * code prompts take 2131231125 and 2131231126, then their errors come at 2131231127 for code
     * and 2131231128 for date. dk_toast_amount_max_title follows at 2131231129.
     */
    public static final int dk_toast_error_credit_code = 2131231127;
    public static final int dk_toast_error_credit_date = 2131231128;
    public static final int dk_toast_error_credit_number = 2131231122;
    public static final int dk_toast_error_credit_phone_length = 2131231124;
    public static final int dk_toast_input_credit_code = 2131231126;
    public static final int dk_toast_input_credit_date = 2131231125;
    public static final int dk_toast_input_credit_number = 2131231121;
    public static final int dk_toast_input_credit_phone = 2131231123;
    public static final int dk_tokenid_failed = 2131230830;
    public static final int dk_trade_info = 2131231133;
    public static final int dk_trade_status = 2131231132;
    public static final int dk_traderesult_tipinfo = 2131231163;
    public static final int dk_tv_find_psw_prompt = 2131230894;
    public static final int dk_tv_pre_pwd_input = 2131230877;
    public static final int dk_tv_string_account_history = 2131230865;
    public static final int dk_tv_string_account_input = 2131230883;
    public static final int dk_tv_string_account_no_bind = 2131230870;
    public static final int dk_tv_string_charge_history = 2131230864;
    public static final int dk_tv_string_confire_new_pwd = 2131230880;
    public static final int dk_tv_string_cur_bind_phone = 2131230871;
    public static final int dk_tv_string_loading = 2131230882;
    public static final int dk_tv_string_login_with_bd_account = 2131230885;
    public static final int dk_tv_string_new_phone = 2131230874;
    public static final int dk_tv_string_new_pwd = 2131230879;
    public static final int dk_tv_string_pre_bind_phone = 2131230872;
    public static final int dk_tv_string_pre_pwd = 2131230876;
    public static final int dk_tv_string_register_service_lease = 2131230887;
    public static final int dk_tv_string_req_bind_msg = 2131230889;
    public static final int dk_tv_string_req_bind_msg_2 = 2131230890;
    public static final int dk_tv_string_req_bind_phone_tip_1 = 2131230895;
    public static final int dk_tv_string_req_bind_phone_tip_2 = 2131230896;
    public static final int dk_tv_string_tip = 2131230893;
    public static final int dk_tv_string_verifycode = 2131230867;
    /**
     * The values 2131231173 to 2131231183 run in order through dk_username_or_phone,
     * dk_verifycode_hint, dk_password_wrong, dk_password_format_error, dk_account_not_exists,
     * dk_account_format_error, dk_verifycode_input_error, dk_account_not_activate, this field,
     * dk_network_fail and dk_cannot_login. The update-check block at the top picks up at
     * 2131231184.
     */
    public static final int dk_unknown_error = 2131231181;
    public static final int dk_user_auto_login_dialog_msg_baidu = 2131230824;
    public static final int dk_user_auto_login_dialog_msg_btn = 2131230823;
    public static final int dk_user_auto_login_dialog_msg_bridetra = 2131230821;
    public static final int dk_user_auto_login_dialog_msg_progress = 2131230822;
    public static final int dk_user_auto_login_dialog_msg_sina = 2131230825;
    public static final int dk_user_cancle_login = 2131230738;
    public static final int dk_user_confirm = 2131230946;
    public static final int dk_user_invalide = 2131231158;
    /**
     * The dk_user_login_dialog_msg_ and dk_user_auto_login_dialog_msg_ fields together cover
     * 2131230817 to 2131230825. line1, line2, btn_blue and btn_orange take the first four, and the
     * five auto-login fields take the rest.
     */
    public static final int dk_user_login_dialog_msg_btn_blue = 2131230819;
    public static final int dk_user_login_dialog_msg_btn_orange = 2131230820;
    public static final int dk_user_login_dialog_msg_line1 = 2131230817;
    public static final int dk_user_login_dialog_msg_line2 = 2131230818;
    public static final int dk_user_login_name_null = 2131230762;
    public static final int dk_user_login_pwderror = 2131230744;
    public static final int dk_user_login_sucess = 2131230737;
    public static final int dk_user_login_usernotexist = 2131230743;
    public static final int dk_user_loginbaidu_namepwd_null = 2131230745;
    public static final int dk_user_pwd_error = 2131230734;
    public static final int dk_user_pwd_null = 2131230733;
    public static final int dk_user_register_fail1 = 2131230749;
    public static final int dk_user_register_fail2 = 2131230750;
    public static final int dk_user_register_licence_hint_ok = 2131230746;
    public static final int dk_user_register_name_exit = 2131230755;
    public static final int dk_user_register_nameerror = 2131230732;
    public static final int dk_user_register_phonenum = 2131230747;
    public static final int dk_user_register_process = 2131230736;
    public static final int dk_user_register_success = 2131230748;
    public static final int dk_user_request_error = 2131230739;
    public static final int dk_user_request_fail = 2131230756;
    public static final int dk_user_requesterror_net_dead = 2131230742;
    public static final int dk_user_requesterror_net_timeout = 2131230740;
    public static final int dk_user_requesterror_server_dead = 2131230741;
    public static final int dk_user_thirdparty_login_failure = 2131230763;
    public static final int dk_user_welcome_add_info = 2131230765;
    public static final int dk_user_welcome_back_info = 2131230764;
    public static final int dk_userlogin_find_psw = 2131230760;
    public static final int dk_userlogin_findpsw_by_service = 2131230759;
    public static final int dk_userlogin_forgetpwd_confirm = 2131230761;
    public static final int dk_userlogin_forgetpwd_confirm_nobind = 2131230758;
    public static final int dk_userlogin_progress = 2131230735;
    public static final int dk_username_cover = 2131230782;
    public static final int dk_username_digit_11 = 2131230783;
    public static final int dk_username_error = 2131230780;
    public static final int dk_username_null = 2131230781;
    public static final int dk_username_or_phone = 2131231173;
    public static final int dk_username_or_pwd_error = 2131230799;
    public static final int dk_username_register = 2131230727;
    /**
     * In value order, title_one to title_seven run 2131231197 to 2131231203 and content_one to
     * content_seven run 2131231204 to 2131231210. Each content value is its title plus 7: one is
     * 2131231197 and 2131231204, seven is 2131231203 and 2131231210. Name order instead lists
     * five, four, one, seven, six, three, two.
     */
    public static final int dk_userregister_licence_content_five = 2131231208;
    public static final int dk_userregister_licence_content_four = 2131231207;
    public static final int dk_userregister_licence_content_one = 2131231204;
    public static final int dk_userregister_licence_content_seven = 2131231210;
    public static final int dk_userregister_licence_content_six = 2131231209;
    public static final int dk_userregister_licence_content_three = 2131231206;
    public static final int dk_userregister_licence_content_two = 2131231205;
    public static final int dk_userregister_licence_title_five = 2131231201;
    public static final int dk_userregister_licence_title_four = 2131231200;
    public static final int dk_userregister_licence_title_one = 2131231197;
    public static final int dk_userregister_licence_title_seven = 2131231203;
    public static final int dk_userregister_licence_title_six = 2131231202;
    public static final int dk_userregister_licence_title_three = 2131231199;
    public static final int dk_userregister_licence_title_two = 2131231198;
    public static final int dk_userregister_phonenum_progress = 2131230751;
    public static final int dk_userregister_progress = 2131230731;
    public static final int dk_userregister_success_1 = 2131230754;
    public static final int dk_verifycode_error = 2131230778;
    public static final int dk_verifycode_hint = 2131231174;
    public static final int dk_verifycode_input_error = 2131231179;
    public static final int dk_verifycode_null = 2131230779;
    public static final int dk_wealth_card = 2131230971;
    public static final int dk_welcome_to_reg_bridetra = 2131230899;
    public static final int dk_xinlang_weibo_progress_info = 2131230801;
    public static final int dk_xkubi = 2131231152;
    public static final int dk_youxibi = 2131231156;
    

	/**
	 * From here to share_to_qzone, the forty fields take every value from 2131231211 to 2131231250
	 * exactly once. These first eight rise by one from 2131231220 to 2131231227.
	 */
	public static final int sinaweibo = 2131231220;
	public static final int tencentweibo = 2131231221;
	public static final int qzone = 2131231222;
	public static final int wechat = 2131231223;
	public static final int wechatmoments = 2131231224;
	public static final int wechatfavorite = 2131231225;
	public static final int facebook = 2131231226;
	public static final int twitter = 2131231227;
    /**
     * These nine fill 2131231211 to 2131231219, but not in line order: weibo_oauth_regiseter, two
     * lines down, holds 2131231211, below website's 2131231212.
     */
    public static final int website = 2131231212;
    public static final int weibo_upload_content = 2131231213;
    public static final int weibo_oauth_regiseter = 2131231211;
    public static final int wechat_client_inavailable = 2131231214;
    public static final int google_plus_client_inavailable = 2131231215;
    public static final int qq_client_inavailable = 2131231216;
    public static final int pinterest_client_inavailable = 2131231217;
    public static final int instagram_client_inavailable = 2131231218;
    public static final int yixin_client_inavailable = 2131231219;
    
    /**
     * From renren down to share_to_qzone the values rise by exactly one per field, 2131231228 to
     * 2131231250, so the twenty-three fields leave no gap.
     */
    public static final int renren = 2131231228;

    public static final int kaixin = 2131231229;

    public static final int email = 2131231230;

    public static final int shortmessage = 2131231231;

    public static final int sohumicroblog = 2131231232;

    public static final int sohusuishenkan = 2131231233;

    public static final int neteasemicroblog = 2131231234;

    public static final int douban = 2131231235;

    public static final int youdao = 2131231236;

    public static final int evernote = 2131231237;

    public static final int linkedin = 2131231238;

    public static final int googleplus = 2131231239;

    public static final int foursquare = 2131231240;

    public static final int qq = 2131231241;

    public static final int pinterest = 2131231242;

    public static final int flickr = 2131231243;

    public static final int tumblr = 2131231244;

    public static final int dropbox = 2131231245;

    public static final int vkontakte = 2131231246;

    public static final int instagram = 2131231247;

    public static final int yixin = 2131231248;

    public static final int yixinmoments = 2131231249;

    /**
     * This is the highest value in the forty-field run, and app_name near the top continues the
     * count at 2131231251.
     */
    public static final int share_to_qzone = 2131231250;
}
