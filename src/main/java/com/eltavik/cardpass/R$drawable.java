/*
 * Maps each drawable name to a fixed int identifier, held as public static final fields of a class
 * that cannot be instantiated. The 269 values run without gaps from 2131165185 to 2131165453,
 * rising by one per field, and the fields are listed in ascending name order by character. A
 * field's value is therefore 2131165185 plus its position in the list, counting the first field as
 * 0. Callers read the fields directly through the class name and never need an instance. Because
 * the fields are constant variables, any of them may appear where Java requires a constant
 * expression, such as a case label.
 */
package com.eltavik.cardpass;

/**
 * Declared final with only static members, so it holds constants and is never extended or
 * instantiated.
 */
public final class R$drawable {
    /**
     * Private and empty so no code outside the class can create an instance; the fields are
     * reached only through the class name.
     */
    private R$drawable() {
    }

    /**
     * First and smallest value in the table; every later field adds one per line, so the entry at
     * position n, counting this one as 0, holds 2131165185 + n.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165185;
    public static final int abc_action_bar_item_background_material = 2131165186;
    public static final int abc_btn_borderless_material = 2131165187;
    public static final int abc_btn_check_material = 2131165188;
    /**
     * The 000 and 015 suffixes are compared as text, and since both have three digits the text
     * order matches numeric order, giving 2131165189 and then 2131165190.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
    public static final int abc_btn_colored_material = 2131165191;
    public static final int abc_btn_default_mtrl_shape = 2131165192;
    public static final int abc_btn_radio_material = 2131165193;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165195;
    /**
     * The five-digit suffixes 00001 and 00012 also compare digit by digit, so 00001 sorts first
     * and takes the lower value, 2131165196.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165196;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165197;
    public static final int abc_cab_background_internal_bg = 2131165198;
    public static final int abc_cab_background_top_material = 2131165199;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165200;
    public static final int abc_control_background_material = 2131165201;
    public static final int abc_dialog_material_background = 2131165202;
    public static final int abc_edit_text_material = 2131165203;
    public static final int abc_ic_ab_back_material = 2131165204;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165205;
    public static final int abc_ic_clear_material = 2131165206;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165207;
    public static final int abc_ic_go_search_api_material = 2131165208;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165209;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165210;
    public static final int abc_ic_menu_overflow_material = 2131165211;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165212;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165213;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165214;
    public static final int abc_ic_search_api_material = 2131165215;
    /**
     * The star entries order by the word after star_: black_16dp, black_36dp and black_48dp all
     * come before any star_half entry, because at the first differing character 'b' sorts before
     * 'h'.
     */
    public static final int abc_ic_star_black_16dp = 2131165216;
    public static final int abc_ic_star_black_36dp = 2131165217;
    public static final int abc_ic_star_black_48dp = 2131165218;
    public static final int abc_ic_star_half_black_16dp = 2131165219;
    public static final int abc_ic_star_half_black_36dp = 2131165220;
    public static final int abc_ic_star_half_black_48dp = 2131165221;
    public static final int abc_ic_voice_search_api_material = 2131165222;
    public static final int abc_item_background_holo_dark = 2131165223;
    public static final int abc_item_background_holo_light = 2131165224;
    public static final int abc_list_divider_material = 2131165225;
    public static final int abc_list_divider_mtrl_alpha = 2131165226;
    public static final int abc_list_focused_holo = 2131165227;
    public static final int abc_list_longpressed_holo = 2131165228;
    public static final int abc_list_pressed_holo_dark = 2131165229;
    public static final int abc_list_pressed_holo_light = 2131165230;
    /**
     * Names sharing the prefix abc_list_selector_ order by their next character, 'b' before 'd'
     * before 'h', so the two background_transition entries take 2131165231 and 2131165232 ahead of
     * the disabled and plain holo entries.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131165231;
    public static final int abc_list_selector_background_transition_holo_light = 2131165232;
    public static final int abc_list_selector_disabled_holo_dark = 2131165233;
    public static final int abc_list_selector_disabled_holo_light = 2131165234;
    public static final int abc_list_selector_holo_dark = 2131165235;
    public static final int abc_list_selector_holo_light = 2131165236;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165237;
    public static final int abc_popup_background_mtrl_mult = 2131165238;
    public static final int abc_ratingbar_indicator_material = 2131165239;
    public static final int abc_ratingbar_material = 2131165240;
    public static final int abc_ratingbar_small_material = 2131165241;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165242;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165244;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165245;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165246;
    public static final int abc_seekbar_thumb_material = 2131165247;
    public static final int abc_seekbar_tick_mark_material = 2131165248;
    public static final int abc_seekbar_track_material = 2131165249;
    public static final int abc_spinner_mtrl_am_alpha = 2131165250;
    public static final int abc_spinner_textfield_background_material = 2131165251;
    public static final int abc_switch_thumb_material = 2131165252;
    public static final int abc_switch_track_mtrl_alpha = 2131165253;
    public static final int abc_tab_indicator_material = 2131165254;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165255;
    public static final int abc_text_cursor_material = 2131165256;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165257;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165258;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165259;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165260;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165261;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165262;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    /**
     * Last entry with the abc_ prefix; the abc_ fields fill 2131165185 through 2131165268, and
     * 2131165268 - 2131165185 + 1 = 84 matches the 84 names, so no value in that stretch is
     * skipped.
     */
    public static final int abc_vector_test = 2131165268;
    /**
     * This name starts with ag, which sorts after abc, so it continues the count at 2131165269
     * with no jump between name groups.
     */
    public static final int agree_protocol_bg = 2131165269;
    /**
     * back is a prefix of back_bit and sorts first; after them the names beginning with b order by
     * their second letter, a, e, g, l, o, t, u, which places black_background at 2131165274.
     */
    public static final int back = 2131165270;
    public static final int back_bit = 2131165271;
    public static final int bestpay_progress_bar = 2131165272;
    public static final int bg_corners10_white = 2131165273;
    public static final int black_background = 2131165274;
    public static final int border_bottom = 2131165275;
    public static final int border_bottom_appcolor = 2131165276;
    public static final int border_left = 2131165277;
    public static final int border_top_grey = 2131165278;
    public static final int btn_style_blue = 2131165279;
    public static final int btn_style_nantong = 2131165280;
    public static final int btn_style_orange = 2131165281;
    public static final int btn_style_red = 2131165282;
    public static final int btn_style_yellow = 2131165283;
    public static final int button_background = 2131165284;
    public static final int checkbox_car_argee = 2131165285;
    /**
     * The common_ entries run from 2131165286 here to 2131165330, 45 consecutive values.
     */
    public static final int common_background = 2131165286;
    public static final int common_background_success = 2131165287;
    public static final int common_bg_motion_image = 2131165288;
    public static final int common_ic_back = 2131165289;
    public static final int common_ic_detection = 2131165290;
    public static final int common_ic_mute = 2131165291;
    public static final int common_ic_voice = 2131165292;
    /**
     * An unsuffixed name sorts before its _1 and _2 variants because it is a prefix of them, so
     * common_img_blink takes 2131165293 ahead of 2131165294 and 2131165295.
     */
    public static final int common_img_blink = 2131165293;
    public static final int common_img_blink_1 = 2131165294;
    public static final int common_img_blink_2 = 2131165295;
    public static final int common_img_mouth = 2131165296;
    public static final int common_img_mouth_1 = 2131165297;
    public static final int common_img_mouth_2 = 2131165298;
    public static final int common_img_nod = 2131165299;
    public static final int common_img_nod_1 = 2131165300;
    public static final int common_img_nod_2 = 2131165301;
    public static final int common_img_nod_3 = 2131165302;
    public static final int common_img_nod_4 = 2131165303;
    public static final int common_img_nod_5 = 2131165304;
    public static final int common_img_yaw = 2131165305;
    public static final int common_img_yaw_1 = 2131165306;
    public static final int common_img_yaw_2 = 2131165307;
    public static final int common_img_yaw_3 = 2131165308;
    public static final int common_img_yaw_4 = 2131165309;
    public static final int common_img_yaw_5 = 2131165310;
    /**
     * Ordering is by character, not by number: common_step_10 sorts before common_step_1_ because
     * after the shared common_step_1 the next character is '0' here and '_' there, and '0' comes
     * first. Step 10 therefore gets 2131165311 and 2131165312, lower than step 1's 2131165313 and
     * 2131165314.
     */
    public static final int common_step_10_normal = 2131165311;
    public static final int common_step_10_selected = 2131165312;
    public static final int common_step_1_normal = 2131165313;
    public static final int common_step_1_selected = 2131165314;
    public static final int common_step_2_normal = 2131165315;
    public static final int common_step_2_selected = 2131165316;
    public static final int common_step_3_normal = 2131165317;
    public static final int common_step_3_selected = 2131165318;
    public static final int common_step_4_normal = 2131165319;
    public static final int common_step_4_selected = 2131165320;
    public static final int common_step_5_normal = 2131165321;
    public static final int common_step_5_selected = 2131165322;
    public static final int common_step_6_normal = 2131165323;
    public static final int common_step_6_selected = 2131165324;
    public static final int common_step_7_normal = 2131165325;
    public static final int common_step_7_selected = 2131165326;
    public static final int common_step_8_normal = 2131165327;
    public static final int common_step_8_selected = 2131165328;
    /**
     * Step 9 closes the run, so its selected entry, 2131165330, is the highest common_ value even
     * though 10 is the largest step number.
     */
    public static final int common_step_9_normal = 2131165329;
    public static final int common_step_9_selected = 2131165330;
    /**
     * The six crop__ names keep the double underscore as part of the field name and order among
     * themselves by the text after it: divider, ic_cancel, ic_done, selectable_background,
     * texture, tile.
     */
    public static final int crop__divider = 2131165331;
    public static final int crop__ic_cancel = 2131165332;
    public static final int crop__ic_done = 2131165333;
    public static final int crop__selectable_background = 2131165334;
    public static final int crop__texture = 2131165335;
    public static final int crop__tile = 2131165336;
    public static final int cursor_black = 2131165337;
    /**
     * This name precedes dash_grey because after the shared dash_g the next characters are 'e' and
     * 'r', and 'e' sorts first.
     */
    public static final int dash_gery_horizontal = 2131165338;
    public static final int dash_grey = 2131165339;
    public static final int dash_white = 2131165340;
    public static final int edittext_car_num = 2131165341;
    /**
     * The gradient_ group holds 16 entries, 2131165342 through 2131165357.
     */
    public static final int gradient_black_up_down = 2131165342;
    public static final int gradient_blue = 2131165343;
    public static final int gradient_blue_06 = 2131165344;
    public static final int gradient_blue_50 = 2131165345;
    public static final int gradient_blue_button = 2131165346;
    public static final int gradient_blue_light = 2131165347;
    public static final int gradient_dust = 2131165348;
    public static final int gradient_dust_50 = 2131165349;
    public static final int gradient_dust_dark_06 = 2131165350;
    public static final int gradient_green_03 = 2131165351;
    public static final int gradient_purple = 2131165352;
    /**
     * gradient_red6_03 sorts before gradient_red_03 because the digit '6' precedes '_' in
     * character order, so it takes 2131165353 and the other takes 2131165354.
     */
    public static final int gradient_red6_03 = 2131165353;
    public static final int gradient_red_03 = 2131165354;
    public static final int gradient_red_50 = 2131165355;
    public static final int gradient_yellow_50 = 2131165356;
    public static final int gradient_yellow_dark_50 = 2131165357;
    public static final int gray_radius = 2131165358;
    public static final int ic_arrow_back = 2131165359;
    public static final int ic_done_white = 2131165360;
    /**
     * The launcher pair differs only after ic_launcher_, where 'b' precedes 'f', giving background
     * 2131165361 and foreground 2131165362.
     */
    public static final int ic_launcher_background = 2131165361;
    public static final int ic_launcher_foreground = 2131165362;
    public static final int image_placeholder = 2131165363;
    public static final int jpush_ic_richpush_actionbar_back = 2131165364;
    public static final int jpush_ic_richpush_actionbar_divider = 2131165365;
    public static final int jpush_richpush_btn_selector = 2131165366;
    public static final int jpush_richpush_progressbar = 2131165367;
    public static final int list_bg = 2131165368;
    public static final int loading_dialog_bg_shape = 2131165369;
    public static final int loading_dialog_progress_bar_anim = 2131165370;
    public static final int no_banner = 2131165371;
    /**
     * Eleven notification_ names follow, 2131165372 through 2131165382, and
     * notify_panel_notification_icon_bg comes after them at 2131165383 because after the shared
     * notif the 'i' sorts before the 'y'.
     */
    public static final int notification_action_background = 2131165372;
    public static final int notification_bg = 2131165373;
    /**
     * notification_bg precedes notification_bg_low, which precedes notification_bg_low_normal,
     * because a name that is a prefix of another sorts first.
     */
    public static final int notification_bg_low = 2131165374;
    public static final int notification_bg_low_normal = 2131165375;
    public static final int notification_bg_low_pressed = 2131165376;
    public static final int notification_bg_normal = 2131165377;
    public static final int notification_bg_normal_pressed = 2131165378;
    public static final int notification_icon_background = 2131165379;
    public static final int notification_template_icon_bg = 2131165380;
    public static final int notification_template_icon_low_bg = 2131165381;
    public static final int notification_tile_bg = 2131165382;
    public static final int notify_panel_notification_icon_bg = 2131165383;
    public static final int orang_bg_corners = 2131165384;
    public static final int oval_bg_grey = 2131165385;
    public static final int oval_black = 2131165386;
    public static final int oval_border_grey = 2131165387;
    public static final int oval_purple = 2131165388;
    public static final int oval_red = 2131165389;
    public static final int progressbar_gray = 2131165390;
    public static final int radiobutton_check = 2131165391;
    public static final int radiobutton_dust_06 = 2131165392;
    public static final int radiobutton_dust_dark_50 = 2131165393;
    public static final int radiobutton_red_03 = 2131165394;
    /**
     * Within radius_black_, the trans30 entries come before the trans65 ones, and inside each pair
     * the suffix compares as text; 2 before 6 and 10 before 20 happen to match numeric order here.
     */
    public static final int radius_black_trans30_2 = 2131165395;
    public static final int radius_black_trans30_6 = 2131165396;
    public static final int radius_black_trans65_10 = 2131165397;
    public static final int radius_black_trans65_20 = 2131165398;
    public static final int radius_blue = 2131165399;
    public static final int radius_blue_06 = 2131165400;
    public static final int radius_blue_dark_06 = 2131165401;
    public static final int radius_border_black_03 = 2131165402;
    public static final int radius_border_black_06 = 2131165403;
    public static final int radius_border_dust_06 = 2131165404;
    public static final int radius_border_dust_dark_50 = 2131165405;
    public static final int radius_border_grey = 2131165406;
    public static final int radius_border_grey_03 = 2131165407;
    public static final int radius_border_grey_05 = 2131165408;
    public static final int radius_border_red = 2131165409;
    public static final int radius_border_white = 2131165410;
    public static final int radius_border_white_20 = 2131165411;
    public static final int radius_border_white_trans_50 = 2131165412;
    public static final int radius_bottom_black_trans_20 = 2131165413;
    public static final int radius_bottom_white_20 = 2131165414;
    public static final int radius_bottom_white_6 = 2131165415;
    /**
     * radius_dark_grey_03 sorts ahead of radius_darkgrey_100 because, after the shared
     * radius_dark, '_' precedes 'g' in character order, giving 2131165416 and 2131165417.
     */
    public static final int radius_dark_grey_03 = 2131165416;
    public static final int radius_darkgrey_100 = 2131165417;
    public static final int radius_dust_06 = 2131165418;
    public static final int radius_dust_50 = 2131165419;
    public static final int radius_dust_dark_06 = 2131165420;
    public static final int radius_dust_dark_50 = 2131165421;
    public static final int radius_gray_03 = 2131165422;
    public static final int radius_gray_06 = 2131165423;
    public static final int radius_green = 2131165424;
    /**
     * The suffix 10 is a prefix of 100 and sorts first, so radius_grey_10 takes 2131165425 and
     * radius_grey_100 takes 2131165426.
     */
    public static final int radius_grey_10 = 2131165425;
    public static final int radius_grey_100 = 2131165426;
    public static final int radius_orange_100 = 2131165427;
    public static final int radius_purple = 2131165428;
    /**
     * These two names have no underscore before the digit and still order by it, 3 before 6,
     * giving 2131165429 and 2131165430.
     */
    public static final int radius_red3 = 2131165429;
    public static final int radius_red6 = 2131165430;
    public static final int radius_top_black_trans_20 = 2131165431;
    public static final int radius_top_green_06 = 2131165432;
    public static final int radius_top_purple_06 = 2131165433;
    public static final int radius_top_red_06 = 2131165434;
    public static final int radius_top_white_20 = 2131165435;
    public static final int radius_top_white_6 = 2131165436;
    /**
     * The zero-padded suffixes 03, 05, 06, 10 and 20 make text order agree with numeric order
     * across these five entries, 2131165437 through 2131165441.
     */
    public static final int radius_white_03 = 2131165437;
    public static final int radius_white_05 = 2131165438;
    public static final int radius_white_06 = 2131165439;
    public static final int radius_white_10 = 2131165440;
    public static final int radius_white_20 = 2131165441;
    public static final int radius_white_trans28 = 2131165442;
    /**
     * radius_white_trans30_r20 comes before radius_white_trans30_r6 because the comparison sees
     * '2' before '6', not 20 against 6.
     */
    public static final int radius_white_trans30_r20 = 2131165443;
    public static final int radius_white_trans30_r6 = 2131165444;
    public static final int rectangle_corners10_bg_white = 2131165445;
    public static final int rectangle_purple = 2131165446;
    public static final int sure_button_bg = 2131165447;
    public static final int tooltip_frame_dark = 2131165448;
    public static final int tooltip_frame_light = 2131165449;
    public static final int warning_bg = 2131165450;
    /**
     * white takes 2131165451, which is 2131165185 + 266, matching its position 266 counted from
     * zero.
     */
    public static final int white = 2131165451;
    public static final int white_bg_corners = 2131165452;
    /**
     * Last and largest value, 2131165453; since the 269 fields form a gapless sorted run, adding a
     * name at its sorted place while keeping that rule raises every later value by one, and any
     * bare copy of an old number elsewhere would then no longer match its field.
     */
    public static final int white_radius = 2131165453;
}
