/*
 * Declares a flat table of public int constants under readable names, with no methods and no
 * state: other code names a field and gets back its fixed number. Each field is static final with
 * a literal value, so Java treats it as a compile-time constant and javac copies the number into
 * every class that reads it. A changed value reaches such a class only after that class is
 * recompiled. All values begin 0x7f0e, and sorted by value the fields fall in the ASCII order of
 * their names, while the declarations are clustered in a different order.
 */
package com.eltavik.cardpass;

public final class R$string {
    /**
     * The three mine_inter_info entries take the adjacent values 0x7f0e00bc, 0x7f0e00bd and
     * 0x7f0e00be, since their names differ only in the last digit and sort next to each other.
     */
    public static final int mine_inter_info_1=0x7f0e00bc;
    public static final int mine_inter_info_2=0x7f0e00bd;
    public static final int mine_inter_info_3=0x7f0e00be;
    /**
     * Declaration order here is not numeric: mine_tab_wallet (0x7f0e00c8) is listed before
     * mine_tab_cardpackage (0x7f0e00c1), so finding the field behind a number means searching the
     * values rather than reading down the list.
     */
    public static final int mine_tab_wallet=0x7f0e00c8;
    /**
     * mine_tab_yu gets 0x7f0e00c9, one below mine_tab_yuan at 0x7f0e00ca, because a name that is a
     * prefix of another sorts before it.
     */
    public static final int mine_tab_yu=0x7f0e00c9;
    public static final int mine_tab_yuan=0x7f0e00ca;
    public static final int mine_tab_cardpackage=0x7f0e00c1;
    public static final int mine_tab_order=0x7f0e00c4;
    public static final int mine_tab_setting=0x7f0e00c5;
    public static final int mine_tab_share=0x7f0e00c6;
    /**
     * Taken together, the mine_tab_ entries fill 0x7f0e00bf through 0x7f0e00ca with no gap, and
     * mine_tab_about is the lowest because 'a' is the smallest letter after the shared prefix.
     */
    public static final int mine_tab_about=0x7f0e00bf;
    public static final int mine_tab_connect=0x7f0e00c2;
    public static final int mine_tab_tocharge=0x7f0e00c7;
    public static final int mine_tab_jifen=0x7f0e00c3;
    public static final int mine_tab_auth=0x7f0e00c0;

    /**
     * support_citys_tip sits at 0x7f0e00fe, between status_bar_notification_info_overflow
     * (0x7f0e00fd) and tab_name_discount (0x7f0e00ff), so fields that are neighbours in value may
     * be declared far apart in this file.
     */
    public static final int support_citys_tip=0x7f0e00fe;
    public static final int auth_main_auth=0x7f0e0069;
    public static final int auth_main_no_auth=0x7f0e006a;
    public static final int auth_lan=0x7f0e0068;
    public static final int auth_union=0x7f0e006c;
    /**
     * not_sufficient_funds (0x7f0e00d1) sorts just below notlogin (0x7f0e00d2) because the
     * underscore, 0x5F in ASCII, is below the letter 'l'; the comparison is by raw character code,
     * not by word.
     */
    public static final int not_sufficient_funds=0x7f0e00d1;
    public static final int open_card_tip=0x7f0e00d4;
    public static final int bus_qr_card_porfile=0x7f0e0070;
    public static final int tile_bus_qr=0x7f0e012e;
    public static final int power_porfile=0x7f0e00d9;

    public static final int notlogin=0x7f0e00d2;

    public static final int grant_permission=0x7f0e00a0;

    public static final int text_message_center=0x7f0e0117;

    //zxing模块
    public static final int zxing_app_name=0x7f0e0159;
    /**
     * The zxing_ entries hold the four highest values in the table, 0x7f0e0159 to 0x7f0e015c,
     * because their prefix sorts after every other name.
     */
    public static final int zxing_button_ok=0x7f0e015a;
    public static final int zxing_msg_camera_framework_bug=0x7f0e015b;
    public static final int zxing_msg_default_status=0x7f0e015c;

    //----HCE tab----
    public static final int hcenotsupper=0x7f0e00a3;
    /**
     * hcenotsupper is 0x7f0e00a3, one above hce_open_title (0x7f0e00a2) and two above
     * hce_main_title (0x7f0e00a1), because '_' sorts below 'n'.
     */
    public static final int nfcnotsupper=0x7f0e00cf;
    public static final int openNFC=0x7f0e00d3;
    public static final int setingNfc=0x7f0e00e1;

    public static final int hce_main_title=0x7f0e00a1;
    public static final int hce_open_title=0x7f0e00a2;

    /**
     * The des_culture_ values run from 0x7f0e0096 to 0x7f0e009c without a gap, but they are
     * declared in two clusters and out of order. For example, shiti_info (0x7f0e009a) comes first,
     * while shiti_get_address (0x7f0e0099) and shiti_must_know (0x7f0e009b) appear further down.
     */
    public static final int des_culture_shiti=0x7f0e0098;
    public static final int des_culture_shiti_info=0x7f0e009a;
    public static final int des_culture_xuni=0x7f0e009c;
    public static final int des_culture_a_card=0x7f0e0096;
    public static final int des_culture_b_card=0x7f0e0097;

    public static final int des_culture_shiti_must_know=0x7f0e009b;
    public static final int des_culture_shiti_get_address=0x7f0e0099;

    public static final int text_refresh_card_data=0x7f0e011e;
    public static final int text_add=0x7f0e0104;

    public static final int error_null_cursor=0x7f0e009d;
    //主页tab
    public static final int tab_name_home=0x7f0e0101;
    /**
     * The four tab_name_ values cross a byte boundary: tab_name_discount is 0x7f0e00ff and
     * tab_name_discover becomes 0x7f0e0100, so the varying part of these numbers needs more than
     * the lowest byte.
     */
    public static final int tab_name_discount=0x7f0e00ff;
    public static final int tab_name_discover=0x7f0e0100;
    public static final int tab_name_mine=0x7f0e0102;

    public static final int text_login_title=0x7f0e0116;
    public static final int text_login_remind=0x7f0e0115;

    public static final int text_login_bt=0x7f0e0114;
    public static final int text_register_bt=0x7f0e011f;
    //不同状态下的标题栏

    public static final int activity_title_account_safe=0x7f0e0035;
    /**
     * Only some activity_title_ fields are declared in this cluster; others, such as
     * activity_title_auth_main, appear further down. Together they fill 0x7f0e0034 to 0x7f0e0061,
     * and no other name holds a value in that span.
     */
    public static final int activity_title_change_phone=0x7f0e0040;
    public static final int activity_title_user_privacy=0x7f0e0060;
    public static final int activity_title_user_service_privacy=0x7f0e0061;
    public static final int activity_title_about=0x7f0e0034;
    public static final int activity_title_setting=0x7f0e005e;
    public static final int activity_title_read_card=0x7f0e0058;
    public static final int activity_title_lost_card=0x7f0e0051;
    public static final int activity_title_read_card_detail=0x7f0e0059;
    public static final int activity_title_charge=0x7f0e0041;
    public static final int activity_title_read_month_card=0x7f0e005b;
    public static final int activity_title_power_main=0x7f0e0057;

    //统一图片选择器
    public static final int tip_permission_storage=0x7f0e0139;
    /**
     * tip_permission_camera (0x7f0e0137) precedes tip_permission_camera_storage (0x7f0e0138),
     * which precedes tip_permission_storage (0x7f0e0139) by the prefix rule, even though the
     * declarations list storage first.
     */
    public static final int tip_permission_camera=0x7f0e0137;
    public static final int tip_permission_camera_storage=0x7f0e0138;
    public static final int tip_type_not_image=0x7f0e014b;
    public static final int tip_no_camera=0x7f0e0135;
    public static final int tip_compress_failed=0x7f0e0132;
    public static final int tip_compress=0x7f0e0131;
    /**
     * The four msg_ entries are declared in the reverse of their value order, from 0x7f0e00ce down
     * to 0x7f0e00cb.
     */
    public static final int msg_operation_canceled=0x7f0e00ce;
    public static final int msg_crop_failed=0x7f0e00cd;
    public static final int msg_crop_canceled=0x7f0e00cc;
    public static final int msg_compress_failed=0x7f0e00cb;

    public static final int album_view=0x7f0e0064;
    /**
     * selected (0x7f0e00e0) falls between search_menu_title (0x7f0e00df) and setingNfc
     * (0x7f0e00e1), both of which are declared elsewhere.
     */
    public static final int selected=0x7f0e00e0;
    public static final int image_view=0x7f0e00af;
    public static final int permission_denied_albums=0x7f0e00d7;
    public static final int permission_denied_images=0x7f0e00d8;

    public static final int common_txt_back=0x7f0e0086;

    public static final int text_account_money=0x7f0e0103;

    public static final int text_wx_charge=0x7f0e012c;
    public static final int text_ali_charge=0x7f0e0106;
    public static final int text_union_charge=0x7f0e0129;
    public static final int text_yi_charge=0x7f0e012d;
    /**
     * From here through abc_toolbar_collapse_description the values are written in rising order,
     * each run without a gap: srl_ from 0x7f0e00ec to 0x7f0e00fc and abc_ from 0x7f0e0002 to
     * 0x7f0e0028.
     */
    public static final int srl_component_falsify=0x7f0e00ec;
    public static final int srl_content_empty=0x7f0e00ed;
    public static final int srl_footer_failed=0x7f0e00ee;
    public static final int srl_footer_finish=0x7f0e00ef;
    public static final int srl_footer_loading=0x7f0e00f0;
    public static final int srl_footer_nothing=0x7f0e00f1;
    public static final int srl_footer_pulling=0x7f0e00f2;
    public static final int srl_footer_refreshing=0x7f0e00f3;
    public static final int srl_footer_release=0x7f0e00f4;
    public static final int srl_header_failed=0x7f0e00f5;
    public static final int srl_header_finish=0x7f0e00f6;
    public static final int srl_header_loading=0x7f0e00f7;
    public static final int srl_header_pulling=0x7f0e00f8;
    public static final int srl_header_refreshing=0x7f0e00f9;
    public static final int srl_header_release=0x7f0e00fa;
    public static final int srl_header_secondary=0x7f0e00fb;
    public static final int srl_header_update=0x7f0e00fc;
    /**
     * The abc_ entries take the lowest values after MAC2Error and MetroNotSupported (0x7f0e0000
     * and 0x7f0e0001), because uppercase letters sort before lowercase in ASCII.
     */
    public static final int abc_action_bar_home_description=0x7f0e0002;
    public static final int abc_action_bar_up_description=0x7f0e0003;
    public static final int abc_action_menu_overflow_description=0x7f0e0004;
    public static final int abc_action_mode_done=0x7f0e0005;
    public static final int abc_activity_chooser_view_see_all=0x7f0e0006;
    public static final int abc_activitychooserview_choose_application=0x7f0e0007;
    public static final int abc_capital_off=0x7f0e0008;
    public static final int abc_capital_on=0x7f0e0009;
    public static final int abc_font_family_body_1_material=0x7f0e000a;
    public static final int abc_font_family_body_2_material=0x7f0e000b;
    public static final int abc_font_family_button_material=0x7f0e000c;
    public static final int abc_font_family_caption_material=0x7f0e000d;
    public static final int abc_font_family_display_1_material=0x7f0e000e;
    public static final int abc_font_family_display_2_material=0x7f0e000f;
    public static final int abc_font_family_display_3_material=0x7f0e0010;
    public static final int abc_font_family_display_4_material=0x7f0e0011;
    public static final int abc_font_family_headline_material=0x7f0e0012;
    public static final int abc_font_family_menu_material=0x7f0e0013;
    public static final int abc_font_family_subhead_material=0x7f0e0014;
    public static final int abc_font_family_title_material=0x7f0e0015;
    public static final int abc_menu_alt_shortcut_label=0x7f0e0016;
    public static final int abc_menu_ctrl_shortcut_label=0x7f0e0017;
    public static final int abc_menu_delete_shortcut_label=0x7f0e0018;
    public static final int abc_menu_enter_shortcut_label=0x7f0e0019;
    public static final int abc_menu_function_shortcut_label=0x7f0e001a;
    public static final int abc_menu_meta_shortcut_label=0x7f0e001b;
    public static final int abc_menu_shift_shortcut_label=0x7f0e001c;
    public static final int abc_menu_space_shortcut_label=0x7f0e001d;
    public static final int abc_menu_sym_shortcut_label=0x7f0e001e;
    public static final int abc_prepend_shortcut_label=0x7f0e001f;
    public static final int abc_search_hint=0x7f0e0020;
    public static final int abc_searchview_description_clear=0x7f0e0021;
    public static final int abc_searchview_description_query=0x7f0e0022;
    public static final int abc_searchview_description_search=0x7f0e0023;
    public static final int abc_searchview_description_submit=0x7f0e0024;
    public static final int abc_searchview_description_voice=0x7f0e0025;
    public static final int abc_shareactionprovider_share_with=0x7f0e0026;
    public static final int abc_shareactionprovider_share_with_application=0x7f0e0027;
    public static final int abc_toolbar_collapse_description=0x7f0e0028;
    /**
     * activity_create_new_card_title_back is 0x7f0e0033, one below the first activity_title_
     * value, because 'c' in create sorts before 't' in title.
     */
    public static final int activity_create_new_card_title_back=0x7f0e0033;
    /**
     * shortcuts快捷方式
     */
    public static final int shortcuts_short_name_bus_qr=0x7f0e00eb;
    /**
     * shortcuts_long_name_bus_qr gets 0x7f0e00ea and shortcuts_short_name_bus_qr gets 0x7f0e00eb,
     * the reverse of their declaration order.
     */
    public static final int shortcuts_long_name_bus_qr=0x7f0e00ea;
    public static final int search_menu_title=0x7f0e00df;

    /**
     * 账号安全界面
     */
    public static final int account_change_login_password=0x7f0e0029;
    /**
     * The account_ entries are spread over three places in this file, yet their values are
     * contiguous from 0x7f0e0029 to 0x7f0e0032. The highest,
     * account_set_pay_password_first_content, is declared further down, and it is highest because
     * 'f' sorts after 'e' in enter_.
     */
    public static final int account_set_pay_password=0x7f0e002d;
    public static final int account_change_pay_password=0x7f0e002b;

    public static final int tip_please_enter_password_more_than_six=0x7f0e0144;
    public static final int tip_please_sure_password=0x7f0e0147;
    public static final int tip_password_no_same=0x7f0e0136;
    public static final int text_charge=0x7f0e0108;
    public static final int text_qrcode_time=0x7f0e011b;
    public static final int text_enter_vercode=0x7f0e0111;
    public static final int text_vercode_sending=0x7f0e012b;
    public static final int text_vercode_sended=0x7f0e012a;
    public static final int text_noreceiver_vercode=0x7f0e0119;
    public static final int text_noreceiver_vercode_click=0x7f0e011a;
    /**
     * The text_charge_ values follow the spelling of each suffix: fifty is 0x7f0e010a, hundred is
     * 0x7f0e010b, ten is 0x7f0e010d and twenty is 0x7f0e010e, with text_charge_success at
     * 0x7f0e010c between them.
     */
    public static final int text_charge_fifty=0x7f0e010a;
    public static final int text_charge_hundred=0x7f0e010b;
    public static final int text_charge_ten=0x7f0e010d;
    public static final int account_change_login_password_success=0x7f0e002a;
    public static final int account_set_pay_password_first_content=0x7f0e0032;
    public static final int text_next=0x7f0e0118;
    public static final int text_send_vercode=0x7f0e0121;
    /**
     * The crop__ fields take 0x7f0e008d to 0x7f0e0091 in a row. The doubled underscore is part of
     * each field name, so references must spell it the same way.
     */
    public static final int crop__cancel=0x7f0e008d;
    public static final int crop__saving=0x7f0e0090;
    public static final int crop__pick_error=0x7f0e008f;
    public static final int text_set_password_again=0x7f0e0123;
    public static final int hint_password=0x7f0e00ad;
    public static final int hint_forget_password=0x7f0e00ac;
    //账号安全
    public static final int account_change_pay_password_success=0x7f0e002c;
    public static final int account_set_pay_password_enter_again_content=0x7f0e002e;
    public static final int account_set_pay_password_enter_again_title=0x7f0e002f;
    public static final int account_set_pay_password_enter_retry_content=0x7f0e0030;
    public static final int account_set_pay_password_enter_retry_title=0x7f0e0031;
    public static final int crop__done=0x7f0e008e;
    public static final int text_charge_twenty=0x7f0e010e;
    public static final int activity_title_add_union_card=0x7f0e0036;
    public static final int add=0x7f0e0062;
    /**
     * busState (0x7f0e006f) sorts before bus_qr_card_porfile (0x7f0e0070) because uppercase 'S' is
     * below '_' in ASCII.
     */
    public static final int busState=0x7f0e006f;
    public static final int auth_id=0x7f0e0067;
    public static final int auth_name=0x7f0e006b;

    public static final int auth_hs=0x7f0e0066;
    public static final int card_fare_limit=0x7f0e0075;
    public static final int agree_checkBox_tip=0x7f0e0063;
    public static final int cardName=0x7f0e0071;
    public static final int blance_tip=0x7f0e006e;
    public static final int crop__wait=0x7f0e0091;
    public static final int current_card_type=0x7f0e0094;
    public static final int hint_enter_charge_money=0x7f0e00ab;
    public static final int activity_title_charge_dianzi_card=0x7f0e0042;
    public static final int text_charge_success=0x7f0e010c;
    public static final int text_charge_fail=0x7f0e0109;
    /**
     * The tips_ entries (0x7f0e014c to 0x7f0e0153) come after every tip_ entry because 's' sorts
     * above '_'; the last tip_ field, tip_type_not_image, is 0x7f0e014b.
     */
    public static final int tips_phone_already_register_content=0x7f0e0151;
    public static final int tips_phone_already_register_title=0x7f0e0152;
    public static final int tips_only_money_card=0x7f0e0150;
    public static final int tips_no_auth_to_auth=0x7f0e014f;
    public static final int tips_register_success=0x7f0e0153;
    public static final int activity_title_bus_qr_zhuan=0x7f0e003d;
    public static final int cardState=0x7f0e0072;
    public static final int hint_edit_new_bound_phone=0x7f0e00a7;
    public static final int hint_edit_original_bound_phone=0x7f0e00a8;
    public static final int blanceUnder=0x7f0e006d;
    public static final int text_confirm_pay=0x7f0e0110;
    public static final int return_money_info=0x7f0e00dd;
    public static final int consumerSuccessTip=0x7f0e008b;
    public static final int consumer_error=0x7f0e008c;
    public static final int consumerSuccess=0x7f0e008a;
    public static final int metroState=0x7f0e00bb;
    public static final int card_read_info=0x7f0e0076;
    public static final int card_read_month_info=0x7f0e0077;

    public static final int activity_title_order=0x7f0e0056;
    /**
     * order_date is 0x7f0e00d5 and the next value used, by permission_denied_albums, is
     * 0x7f0e00d7; no field here holds 0x7f0e00d6, so the values are not dense.
     */
    public static final int order_date=0x7f0e00d5;

    public static final int tip_need_login=0x7f0e0134;
    public static final int activity_title_integral=0x7f0e004f;
    public static final int activity_title_integral_exchange=0x7f0e0050;
    public static final int activity_title_refund=0x7f0e005c;
    public static final int integral_exchange_1=0x7f0e00b0;
    public static final int integral_exchange_2=0x7f0e00b1;
    public static final int integral_exchange_3=0x7f0e00b2;
    public static final int hint_edit_bound_phone=0x7f0e00a4;
    /**
     * Integral页面相关key
     */
    public static final int item_integral_dex=0x7f0e00b3;
    /**
     * The item_integral_ values, 0x7f0e00b3 to 0x7f0e00b6, sit just after integral_exchange_3
     * (0x7f0e00b2) because "int" sorts below "ite".
     */
    public static final int item_integral_integral=0x7f0e00b4;
    public static final int item_integral_source=0x7f0e00b5;
    public static final int item_integral_time=0x7f0e00b6;

    public static final int app_name=0x7f0e0065;
    /**
     * upatet_tip is 0x7f0e0155, which places it between torecharge (0x7f0e0154) and
     * user_privacy_service_content (0x7f0e0156).
     */
    public static final int upatet_tip=0x7f0e0155;

    public static final int noNetworkTip=0x7f0e00d0;

    public static final int companyTip=0x7f0e0088;
    public static final int tip_success_login=0x7f0e0149;
    public static final int tip_secret_error=0x7f0e0148;
    public static final int loginPast=0x7f0e00b8;
    public static final int activity_title_auth_lan=0x7f0e0037;


    public static final int hint_username=0x7f0e00ae;

    public static final int activity_title_register=0x7f0e005d;

    /**
     * tip_Time (0x7f0e012f) comes before tip_auth_success (0x7f0e0130) because uppercase 'T' is
     * below lowercase 'a' in ASCII.
     */
    public static final int tip_Time=0x7f0e012f;

    public static final int activity_title_bus_qr_charge=0x7f0e003c;
    public static final int activity_title_diy_creat=0x7f0e004c;
    public static final int activity_title_no_feel_park=0x7f0e0053;
    public static final int activity_title_no_feel_park_add_car=0x7f0e0054;
    public static final int activity_title_no_feel_park_order=0x7f0e0055;
    public static final int activity_title_no_card_charge=0x7f0e0052;
    public static final int activity_title_read_dianzi_card=0x7f0e005a;
    public static final int charge_no_card_attention_content=0x7f0e0078;
    public static final int charge_no_card_attention_title=0x7f0e0079;
    public static final int common_blink=0x7f0e007a;
    public static final int common_covered_brow=0x7f0e007b;
    public static final int common_covered_eye=0x7f0e007c;
    public static final int common_covered_mouth=0x7f0e007d;
    public static final int common_covered_nose=0x7f0e007e;
    public static final int common_mouth=0x7f0e0083;
    public static final int common_nod=0x7f0e0084;
    public static final int common_yaw=0x7f0e0087;
    public static final int culture_clean_tip=0x7f0e0092;
    public static final int culture_level_up=0x7f0e0093;
    public static final int data_error_refresh_please=0x7f0e0095;
    public static final int explain_tip1=0x7f0e009e;
    public static final int explain_tip2=0x7f0e009f;
    public static final int limit_exceeded=0x7f0e00b7;
    public static final int main_account=0x7f0e00b9;
    public static final int main_recharge=0x7f0e00ba;

    /**
     * MAC2Error holds the lowest value, 0x7f0e0000, and MetroNotSupported the next. Because these
     * are constant variables, any field here can serve as a case label in a switch on an int.
     */
    public static final int MAC2Error=0x7f0e0000;
    public static final int MetroNotSupported=0x7f0e0001;
    public static final int activity_title_auth_main=0x7f0e0038;
    public static final int activity_title_auth_sh=0x7f0e0039;
    public static final int activity_title_auth_union=0x7f0e003a;
    public static final int activity_title_bus_qr=0x7f0e003b;
    public static final int activity_title_card_package=0x7f0e003e;
    public static final int activity_title_card_package_add=0x7f0e003f;
    public static final int activity_title_culture_apply_info=0x7f0e0043;
    public static final int activity_title_culture_apply_main=0x7f0e0044;
    public static final int activity_title_culture_apply_shiti_tips=0x7f0e0045;
    public static final int activity_title_culture_apply_xuni=0x7f0e0046;
    public static final int activity_title_culture_apply_xuni_tips=0x7f0e0047;
    public static final int activity_title_culture_card_charge=0x7f0e0048;
    public static final int activity_title_culture_card_info=0x7f0e0049;
    public static final int activity_title_culture_card_order=0x7f0e004a;
    public static final int activity_title_culture_card_qr_pay=0x7f0e004b;
    public static final int activity_title_diy_order=0x7f0e004d;
    public static final int activity_title_diy_pay=0x7f0e004e;
    public static final int activity_title_ticket_pay_order=0x7f0e005f;
    public static final int card_charge_change_info=0x7f0e0073;
    public static final int card_charge_info=0x7f0e0074;
    public static final int common_detecting=0x7f0e007f;
    public static final int common_face_covered=0x7f0e0080;
    public static final int common_face_too_close=0x7f0e0081;
    public static final int common_face_too_far=0x7f0e0082;
    public static final int common_tracking_missed=0x7f0e0085;
    public static final int companyTipHST=0x7f0e0089;
    public static final int hint_edit_card_no=0x7f0e00a5;
    public static final int hint_edit_id_no=0x7f0e00a6;
    public static final int hint_edit_true_name=0x7f0e00a9;
    public static final int hint_edit_union_card_no=0x7f0e00aa;
    public static final int protocol_reader1=0x7f0e00da;
    public static final int protocol_reader2=0x7f0e00db;
    public static final int refreshSuccessTip=0x7f0e00dc;
    public static final int sdk_name=0x7f0e00de;
    public static final int setting_common=0x7f0e00e2;
    public static final int setting_count_safe=0x7f0e00e3;
    public static final int setting_logout=0x7f0e00e4;
    public static final int setting_open_auto_qrcode=0x7f0e00e5;
    public static final int setting_shaking_qrcode=0x7f0e00e6;
    public static final int setting_shaking_sens=0x7f0e00e7;
    public static final int setting_shaking_sens_high=0x7f0e00e8;
    public static final int setting_shaking_sens_low=0x7f0e00e9;
    public static final int status_bar_notification_info_overflow=0x7f0e00fd;
    public static final int text_add_union_card_success=0x7f0e0105;
    public static final int text_cancel=0x7f0e0107;
    public static final int text_confirm=0x7f0e010f;
    public static final int text_lan_submit=0x7f0e0112;
    public static final int text_lan_submit_info=0x7f0e0113;
    public static final int text_qrcode_time_fail=0x7f0e011c;
    public static final int text_qrcode_time_gone=0x7f0e011d;
    public static final int text_reminder_root=0x7f0e0120;
    public static final int text_set_password=0x7f0e0122;
    public static final int text_submit=0x7f0e0124;
    public static final int text_submit_2=0x7f0e0125;
    public static final int text_toolunit_no_network=0x7f0e0126;
    public static final int text_un_add_union_card=0x7f0e0127;
    public static final int text_un_add_union_card_content=0x7f0e0128;
    public static final int tip_auth_success=0x7f0e0130;
    public static final int tip_install_card=0x7f0e0133;
    public static final int tip_please_enter_card_no=0x7f0e013a;
    /**
     * The double underscore in tip_please_enter_correct__new_phone places it at 0x7f0e013b, ahead
     * of tip_please_enter_correct_id_no at 0x7f0e013c, because '_' is below 'i'.
     */
    public static final int tip_please_enter_correct__new_phone=0x7f0e013b;
    public static final int tip_please_enter_correct_id_no=0x7f0e013c;
    public static final int tip_please_enter_correct_original_phone=0x7f0e013d;
    public static final int tip_please_enter_correct_phone=0x7f0e013e;
    public static final int tip_please_enter_correct_username=0x7f0e013f;
    public static final int tip_please_enter_different_phone=0x7f0e0140;
    public static final int tip_please_enter_id_no=0x7f0e0141;
    public static final int tip_please_enter_name=0x7f0e0142;
    /**
     * tip_please_enter_password (0x7f0e0143) and tip_please_enter_phone (0x7f0e0145) bracket
     * tip_please_enter_password_more_than_six (0x7f0e0144), which is declared much earlier.
     */
    public static final int tip_please_enter_password=0x7f0e0143;
    public static final int tip_please_enter_phone=0x7f0e0145;
    public static final int tip_please_enter_username=0x7f0e0146;
    public static final int tip_tips=0x7f0e014a;
    public static final int tips_change_phone_success=0x7f0e014c;
    public static final int tips_no_auth_content=0x7f0e014d;
    public static final int tips_no_auth_title=0x7f0e014e;
    public static final int torecharge=0x7f0e0154;
    public static final int user_privacy_service_content=0x7f0e0156;
    public static final int user_privacy_text=0x7f0e0157;
    /**
     * At 0x7f0e0158, user_service_content is the highest value outside the zxing_ entries.
     */
    public static final int user_service_content=0x7f0e0158;

    /**
     * Together with the final modifier, the private constructor keeps the table from being
     * instantiated or subclassed, so its fields are read statically, either through the class name
     * or through a static import.
     */
    private R$string() {
    }
}
