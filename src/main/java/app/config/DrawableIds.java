/*
 * Holds a flat table of named int ids with no methods: other code reads a public static final
 * field to get the number it stands for. The values run in declaration order as one unbroken
 * sequence, starting at 2131165190 and rising by exactly one per field up to 2131165667, so all
 * 478 values are distinct. Most fields are initialized where declared and are constant
 * expressions. The other 27 are blank finals that the static initializer fills in, each with the
 * number its position in the sequence calls for, so the sequence has no gaps once the class is
 * initialized.
 */
package app.config;

/**
 * Utility class that aggregates all drawable specific resources.
 */
public final class DrawableIds {
    /**
     * First id of the sequence. Any field's value equals 2131165190 plus its zero-based position
     * among the fields. For example, abc_btn_check_material is the fourth field, at position 3, so
     * it holds 2131165190 + 3 = 2131165193.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    /**
     * This is a constant expression, so the compiler copies the number itself into every class
     * that reads it. A changed value here reaches those classes only after they are recompiled,
     * and reading it does not trigger initialization of this class.
     */
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * Sits one below abc_btn_check_to_on_mtrl_015, which follows it at 2131165195. Neighbouring
     * fields always differ by exactly one, whatever their names share.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    /**
     * Position 13 in the sequence gives 2131165190 + 13 = 2131165203, matching the value written
     * here.
     */
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    /**
     * Because the values never repeat, mapping an id back to its field name finds at most one
     * field. This one, 2131165236, belongs only to this name.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    public static final int abc_vector_test = 2131165273;
    /**
     * Position 84 gives 2131165190 + 84 = 2131165274. Values written at the declaration must keep
     * following this rule for the positions after a blank final to stay aligned.
     */
    public static final int app_download_whit = 2131165274;
    public static final int appdownloader_action_bg = 2131165275;
    public static final int appdownloader_ad_detail_download_progress = 2131165276;
    public static final int appdownloader_detail_download_bg = 2131165277;
    public static final int appdownloader_detail_download_progress_bar_horizontal = 2131165278;
    public static final int appdownloader_detail_download_success_bg = 2131165279;
    public static final int appdownloader_download_progress_bar_horizontal = 2131165280;
    public static final int appdownloader_download_progress_bar_horizontal_night = 2131165281;
    public static final int avd_hide_password = 2131165282;
    public static final int avd_show_password = 2131165283;
    /**
     * Declared without a value. The static initializer sets it to 2131165284, the next number
     * after avd_show_password's 2131165283. It opens a run of three blank finals that fills
     * 2131165284 to 2131165286.
     */
    public static final int br_home_night_press;
    /**
     * Set to 2131165285 in the static initializer. It is not a constant expression, so it cannot
     * be a case label in a switch statement or an annotation element value, though comparing it
     * with == at run time works.
     */
    public static final int browser_logo;
    /**
     * Set to 2131165286 in the static initializer. This closes the three-field run, so
     * btn_round_green_disable can continue at 2131165287.
     */
    public static final int browser_logo_short;
    /**
     * Declaration-site values resume here. Position 97 gives 2131165190 + 97 = 2131165287, so the
     * blank finals above take up their positions exactly as initialized fields would.
     */
    public static final int btn_round_green_disable = 2131165287;
    public static final int btn_round_green_enable = 2131165288;
    public static final int btn_round_green_selector = 2131165289;
    public static final int check_green = 2131165290;
    public static final int checkbox_checktor = 2131165291;
    public static final int checkbox_selector = 2131165292;
    public static final int design_bottom_navigation_item_background = 2131165293;
    public static final int design_fab_background = 2131165294;
    public static final int design_ic_visibility = 2131165295;
    public static final int design_ic_visibility_off = 2131165296;
    public static final int design_password_eye = 2131165297;
    public static final int design_snackbar_background = 2131165298;
    public static final int dialogitemnoticetimebackground = 2131165299;
    public static final int dialogitemnoticeviewbackground = 2131165300;
    public static final int feedback_k = 2131165301;
    public static final int green_clear_key_normal2 = 2131165302;
    public static final int ic_mtrl_chip_checked_black = 2131165303;
    public static final int ic_mtrl_chip_checked_circle = 2131165304;
    public static final int ic_mtrl_chip_close_circle = 2131165305;
    public static final int icon_app_close = 2131165306;
    public static final int icon_app_default_bg = 2131165307;
    public static final int icon_corner_2dp_bg = 2131165308;
    public static final int image_placeholder = 2131165309;
    public static final int item_divider = 2131165310;
    /**
     * Blank final that the static initializer sets to 2131165311. That is one above item_divider's
     * 2131165310 and one below m_ad_tag_trans_theme's 2131165312.
     */
    public static final int l_splash_skip_ad;
    public static final int m_ad_tag_trans_theme = 2131165312;
    /**
     * Set to 2131165313 in the static initializer. Reading it from another class first makes the
     * JVM initialize this class, and so run the whole static block, if that has not already
     * happened.
     */
    public static final int m_bd_browser_ad;
    /**
     * Set to 2131165314 in the static initializer, directly after m_bd_browser_ad. It is followed
     * by m_bd_manager_splash_btn at 2131165315.
     */
    public static final int m_bd_browser_ad_ad;
    public static final int m_bd_manager_splash_btn = 2131165315;
    public static final int m_bd_webview_progressbar = 2131165316;
    public static final int m_module_bg_selector_trans_theme = 2131165317;
    /**
     * Blank final set to 2131165318 in the static initializer. It starts a run of three
     * consecutive unassigned declarations, filling 2131165318 to 2131165320.
     */
    public static final int m_module_bg_selector_white_theme;
    /**
     * Set to 2131165319 in the static initializer.
     */
    public static final int manager_start_logo;
    /**
     * Set to 2131165320 in the static initializer. The next field, media_corner_2dp_bg, continues
     * at 2131165321.
     */
    public static final int manager_start_logo_short;
    public static final int media_corner_2dp_bg = 2131165321;
    public static final int mine_grade_xinxin = 2131165322;
    public static final int mine_grade_xinxin_grade = 2131165323;
    public static final int mine_grade_xinxinoff = 2131165324;
    public static final int jalmelio_growth_toast_bg = 2131165325;
    public static final int jalmelio_growth_toast_imageview = 2131165326;
    public static final int jalmelio_uninstall_icon = 2131165327;
    public static final int mtrl_snackbar_background = 2131165328;
    public static final int mtrl_tabs_default_indicator = 2131165329;
    public static final int mx_account_button_bg = 2131165330;
    public static final int mx_account_button_bg_translate = 2131165331;
    public static final int mx_account_dialog_bg = 2131165332;
    public static final int mx_account_edit_text_bg = 2131165333;
    public static final int mx_account_edit_text_bg_activated = 2131165334;
    public static final int mx_account_edit_text_bg_normal = 2131165335;
    public static final int mx_account_edit_text_cursor = 2131165336;
    public static final int mx_account_radio_button_selector_bg = 2131165337;
    public static final int mx_account_register_btn_normal_shape = 2131165338;
    public static final int mx_account_register_btn_press_shape = 2131165339;
    public static final int mx_account_style_dialog = 2131165340;
    public static final int mx_account_timerbutton_bg = 2131165341;
    public static final int mxauth_common_divider_shape = 2131165342;
    public static final int mxauth_common_press_selector = 2131165343;
    public static final int mxauth_download_btn = 2131165344;
    public static final int mxauth_login_btn_normal_shape = 2131165345;
    public static final int mxauth_login_btn_press_shape = 2131165346;
    public static final int mxauth_login_btn_selector = 2131165347;
    public static final int mxauth_login_other_botton_bg = 2131165348;
    public static final int mxauth_login_text_selector = 2131165349;
    public static final int mxauth_normal_bg = 2131165350;
    public static final int mxauth_profile_modify_slogan_press = 2131165351;
    public static final int mxauth_profile_save_dialog = 2131165352;
    public static final int mxauth_profile_save_dialog_bg = 2131165353;
    public static final int mxauth_profile_text_selector = 2131165354;
    public static final int mxauth_public_button_back_selector = 2131165355;
    public static final int mxauth_text_cursor_shape = 2131165356;
    /**
     * Position 167 gives 2131165190 + 167 = 2131165357. The value does not depend on how the name
     * is spelled.
     */
    public static final int mxautn_download_btn_normal = 2131165357;
    public static final int mxautn_download_btn_press = 2131165358;
    public static final int navigation_empty_icon = 2131165359;
    public static final int notification_action_background = 2131165360;
    public static final int notification_bg = 2131165361;
    public static final int notification_bg_low = 2131165362;
    public static final int notification_bg_low_normal = 2131165363;
    public static final int notification_bg_low_pressed = 2131165364;
    public static final int notification_bg_normal = 2131165365;
    public static final int notification_bg_normal_pressed = 2131165366;
    public static final int notification_icon_background = 2131165367;
    public static final int notification_template_icon_bg = 2131165368;
    public static final int notification_template_icon_low_bg = 2131165369;
    public static final int notification_tile_bg = 2131165370;
    public static final int notify_panel_notification_icon_bg = 2131165371;
    public static final int p_alert_bg = 2131165372;
    public static final int p_manager_imageloading = 2131165373;
    public static final int p_theme_large_flow_title_icon = 2131165374;
    public static final int plugin_round_bg = 2131165375;
    public static final int radio_button = 2131165376;
    public static final int retry_btn_default = 2131165377;
    public static final int retry_btn_press = 2131165378;
    public static final int retry_btn_selector = 2131165379;
    public static final int share_back_normal = 2131165380;
    public static final int share_back_press = 2131165381;
    public static final int share_backbtn = 2131165382;
    public static final int share_btn = 2131165383;
    public static final int share_button_delete_btn = 2131165384;
    public static final int share_circle = 2131165385;
    public static final int share_deletebtn_normal = 2131165386;
    public static final int share_deletebtn_selected = 2131165387;
    public static final int share_download_btn = 2131165388;
    public static final int share_download_press = 2131165389;
    public static final int share_favourite = 2131165390;
    public static final int share_mainshade = 2131165391;
    public static final int share_markte_manage_delete_btn = 2131165392;
    public static final int share_more = 2131165393;
    public static final int share_qq = 2131165394;
    public static final int share_qzone = 2131165395;
    public static final int share_sdownload_normal = 2131165396;
    public static final int share_search_history_box_press = 2131165397;
    public static final int share_sina = 2131165398;
    public static final int share_sina_bg = 2131165399;
    public static final int share_text_selector = 2131165400;
    public static final int share_theme_delete_normal = 2131165401;
    public static final int share_theme_delete_press = 2131165402;
    public static final int share_weixin = 2131165403;
    public static final int t_market_deep_black = 2131165404;
    public static final int t_market_defalt_gray_selector = 2131165405;
    /**
     * Blank final that the static initializer sets to 2131165406. That falls between
     * t_market_defalt_gray_selector's 2131165405 and t_market_local_uploadbtn's 2131165407.
     */
    public static final int t_market_download_btn;
    public static final int t_market_local_uploadbtn = 2131165407;
    public static final int t_market_mainshade = 2131165408;
    public static final int t_market_jalmelio_bg = 2131165409;
    public static final int t_market_white_back_normal = 2131165410;
    public static final int t_market_white_back_press = 2131165411;
    public static final int t_market_white_btn = 2131165412;
    public static final int t_myhomepage_downs = 2131165413;
    public static final int t_myhomepage_pv = 2131165414;
    public static final int t_search_history_box_press = 2131165415;
    public static final int t_signordownloadnormal = 2131165416;
    public static final int t_signordownloadpress = 2131165417;
    /**
     * Set to 2131165418 in the static initializer. It lies between t_signordownloadpress's
     * 2131165417 and tags_selected_blue's 2131165419.
     */
    public static final int t_unclick_bg;
    public static final int tags_selected_blue = 2131165419;
    public static final int tags_selected_green = 2131165420;
    public static final int tags_selected_red = 2131165421;
    public static final int tags_selected_yellow = 2131165422;
    public static final int tm_advertising = 2131165423;
    public static final int tm_apply_copyright = 2131165424;
    /**
     * Set to 2131165425 in the static initializer. It pairs with the next field, which takes
     * 2131165426.
     */
    public static final int tm_category_subscribe_bg;
    /**
     * Set to 2131165426 in the static initializer. tm_club_header_btn_normal_shape then resumes
     * declaration-site values at 2131165427.
     */
    public static final int tm_category_unsubscribe_bg;
    public static final int tm_club_header_btn_normal_shape = 2131165427;
    public static final int tm_club_header_btn_press_shape = 2131165428;
    public static final int tm_club_header_btn_selector = 2131165429;
    public static final int tm_club_home_posts_divider = 2131165430;
    public static final int tm_club_post_detail_item_header_btn_normal = 2131165431;
    public static final int tm_club_post_detail_item_header_btn_press = 2131165432;
    public static final int tm_club_post_detail_item_header_btn_selector = 2131165433;
    public static final int tm_club_posts_item_like_icon_selector = 2131165434;
    public static final int tm_club_publish_post_send_normal_shape = 2131165435;
    public static final int tm_club_publish_post_send_press_shape = 2131165436;
    public static final int tm_club_publish_post_send_selector = 2131165437;
    public static final int tm_comment_edit_style = 2131165438;
    /**
     * Blank final that the static initializer sets to 2131165439. That is one above
     * tm_comment_edit_style's 2131165438 and one below tm_common_dialog_style_one_btn_selector's
     * 2131165440.
     */
    public static final int tm_common_dialog_style_one_bg;
    public static final int tm_common_dialog_style_one_btn_selector = 2131165440;
    public static final int tm_common_divider_shape = 2131165441;
    public static final int tm_common_icon_press_selector = 2131165442;
    public static final int tm_common_local_apply_shape = 2131165443;
    public static final int tm_common_pop_menu_bg = 2131165444;
    public static final int tm_common_press_selector = 2131165445;
    public static final int tm_common_press_three_selector = 2131165446;
    public static final int tm_common_press_two_selector = 2131165447;
    public static final int tm_common_public_button_shadow_bg = 2131165448;
    public static final int tm_common_public_header_shadow_bg = 2131165449;
    public static final int tm_common_rectangle_bg = 2131165450;
    public static final int tm_common_redpoint_shape = 2131165451;
    public static final int tm_corner_bg = 2131165452;
    /**
     * Starts a run of four blank finals that the static initializer fills with 2131165453 through
     * 2131165456. It comes straight after tm_corner_bg's 2131165452.
     */
    public static final int tm_dislike_tags_bg_blue;
    /**
     * Set to 2131165454 in the static initializer.
     */
    public static final int tm_dislike_tags_bg_green;
    /**
     * Set to 2131165455 in the static initializer.
     */
    public static final int tm_dislike_tags_bg_red;
    /**
     * Set to 2131165456 in the static initializer. tm_diy_loading_animation continues the sequence
     * at 2131165457.
     */
    public static final int tm_dislike_tags_bg_yellow;
    public static final int tm_diy_loading_animation = 2131165457;
    public static final int tm_fab_label_background = 2131165458;
    public static final int tm_font_list_item_download_bg = 2131165459;
    public static final int tm_gif_tip_style = 2131165460;
    public static final int tm_home_guide_pop_btn = 2131165461;
    public static final int tm_home_header_search_bg_selector = 2131165462;
    public static final int tm_home_header_search_normal_bg_shape = 2131165463;
    public static final int tm_home_header_search_press_bg_shape = 2131165464;
    public static final int tm_home_localbtn_selector = 2131165465;
    public static final int tm_home_search_layout_selector = 2131165466;
    public static final int tm_imageview_pressed = 2131165467;
    public static final int tm_imageview_pressed_selector = 2131165468;
    /**
     * Set to 2131165469 in the static initializer. It lies between tm_imageview_pressed_selector's
     * 2131165468 and tm_local_delete_theme_dialog_bg's 2131165470.
     */
    public static final int tm_layout_divider_vertical;
    public static final int tm_local_delete_theme_dialog_bg = 2131165470;
    /**
     * Set to 2131165471 in the static initializer. Only one constant field separates it from the
     * blank final two declarations above.
     */
    public static final int tm_local_menu_btn_selector;
    public static final int tm_local_menu_pop_bg = 2131165472;
    public static final int tm_local_menu_pop_uploadbtn_selector = 2131165473;
    public static final int tm_local_theme_image_loading = 2131165474;
    public static final int tm_local_theme_image_selector = 2131165475;
    public static final int tm_local_wallpaper_btn_normal_shape = 2131165476;
    public static final int tm_local_wallpaper_btn_press_shape = 2131165477;
    public static final int tm_local_wallpaper_btn_selector = 2131165478;
    public static final int tm_logo = 2131165479;
    public static final int tm_message_button_bg_shape = 2131165480;
    public static final int tm_message_dialog_timeline_bg = 2131165481;
    /**
     * Position 292 gives 2131165190 + 292 = 2131165482, matching the value written here.
     */
    public static final int tm_message_edittext_line_normal = 2131165482;
    public static final int tm_message_edittext_line_press = 2131165483;
    public static final int tm_message_edittext_selector = 2131165484;
    public static final int tm_message_other_bg = 2131165485;
    public static final int tm_message_self_bg = 2131165486;
    public static final int tm_mine_bind_bg = 2131165487;
    public static final int tm_mine_checkin_bg = 2131165488;
    public static final int tm_mine_edit_normal = 2131165489;
    public static final int tm_mine_edit_press = 2131165490;
    public static final int tm_mine_growth_dialog_main = 2131165491;
    public static final int tm_mine_growth_duan_progress = 2131165492;
    public static final int tm_mine_growth_grade_progress = 2131165493;
    public static final int tm_mine_growth_progress = 2131165494;
    public static final int tm_mine_growth_ratebar = 2131165495;
    public static final int tm_mine_growth_ratebar_grade = 2131165496;
    public static final int tm_mine_growth_task_selector = 2131165497;
    public static final int tm_mine_home_btn_normal_shape = 2131165498;
    public static final int tm_mine_home_btn_press_shape = 2131165499;
    public static final int tm_mine_home_btn_selector = 2131165500;
    public static final int tm_mine_home_btn_two_normal_shape = 2131165501;
    public static final int tm_mine_home_btn_two_press_shape = 2131165502;
    public static final int tm_mine_home_btn_two_selector = 2131165503;
    public static final int tm_mine_home_edit_selector = 2131165504;
    public static final int tm_mine_main_growth_card = 2131165505;
    public static final int tm_mine_main_growth_detail_bg = 2131165506;
    public static final int tm_mine_main_growth_levelbg = 2131165507;
    public static final int tm_mine_main_growth_reportbg = 2131165508;
    /**
     * Blank final that the static initializer sets to 2131165509. It pairs with the next field,
     * which gets 2131165510.
     */
    public static final int tm_mine_main_growth_task_finish_btn;
    /**
     * Set to 2131165510 in the static initializer. tm_mine_main_growth_taskfinish then resumes at
     * 2131165511.
     */
    public static final int tm_mine_main_growth_taskbtn;
    public static final int tm_mine_main_growth_taskfinish = 2131165511;
    public static final int tm_mine_main_growth_taskoval = 2131165512;
    public static final int tm_mine_main_growth_upgradebg = 2131165513;
    public static final int tm_mine_main_growthlist_headbg = 2131165514;
    public static final int tm_mine_main_growthlist_levelbg = 2131165515;
    public static final int tm_mine_medal_wall_no_data = 2131165516;
    public static final int tm_mine_medal_wall_title_bg = 2131165517;
    public static final int tm_mine_not_checkin_bg = 2131165518;
    public static final int tm_mine_post_press_selector = 2131165519;
    public static final int tm_mine_search_null_bg = 2131165520;
    public static final int tm_mine_tasklist_receive_bg = 2131165521;
    public static final int tm_mine_user_community_bg_shape = 2131165522;
    public static final int tm_mine_user_divider_yuan = 2131165523;
    public static final int tm_mine_user_level_bg_shape = 2131165524;
    public static final int tm_normal_while_bg = 2131165525;
    public static final int tm_normal_white_press_bg = 2131165526;
    public static final int tm_open_right_btn = 2131165527;
    public static final int tm_oval_solid_bg = 2131165528;
    public static final int tm_pop_medal_detail_bg = 2131165529;
    public static final int tm_preview_download_btn = 2131165530;
    public static final int tm_progress_small = 2131165531;
    public static final int tm_public_button_back_selector = 2131165532;
    public static final int tm_search_head_action_selector = 2131165533;
    public static final int tm_search_head_text_clean_selector = 2131165534;
    public static final int tm_search_hot_tags_item_btn_normal = 2131165535;
    public static final int tm_search_hot_tags_item_btn_press = 2131165536;
    /**
     * Set to 2131165537 in the static initializer. That falls between
     * tm_search_hot_tags_item_btn_press's 2131165536 and tm_search_new_tags_item_btn_normal's
     * 2131165538.
     */
    public static final int tm_search_hot_tags_item_btn_slector;
    public static final int tm_search_new_tags_item_btn_normal = 2131165538;
    public static final int tm_search_new_tags_item_btn_press = 2131165539;
    /**
     * Set to 2131165540 in the static initializer. It is one above
     * tm_search_new_tags_item_btn_press's 2131165539.
     */
    public static final int tm_search_new_tags_item_btn_slector;
    public static final int tm_search_no_result_head_shape = 2131165541;
    public static final int tm_search_recommend_sample_list_bg = 2131165542;
    public static final int tm_search_recommend_text_background_selector = 2131165543;
    public static final int tm_search_result_ctime_selector = 2131165544;
    public static final int tm_search_result_downnum_result_selector = 2131165545;
    public static final int tm_search_tag_delete_history_selector = 2131165546;
    public static final int tm_search_tag_downweek_result_selector = 2131165547;
    public static final int tm_search_tag_hot_refresh_selector = 2131165548;
    public static final int tm_shape_circle_gray = 2131165549;
    public static final int tm_shape_solid_circle_select = 2131165550;
    public static final int tm_shape_solid_circle_unselect = 2131165551;
    public static final int tm_simple_custom_toast_bg = 2131165552;
    public static final int tm_splash_screen_left_btn = 2131165553;
    public static final int tm_theme_comment_view_selector = 2131165554;
    public static final int tm_theme_detail_apply_selector = 2131165555;
    public static final int tm_theme_detail_comment_bg = 2131165556;
    public static final int tm_theme_detail_down_selector = 2131165557;
    public static final int tm_theme_detail_download_clip = 2131165558;
    public static final int tm_theme_detail_followed_shape = 2131165559;
    public static final int tm_theme_detail_imagedata_loading = 2131165560;
    public static final int tm_theme_detail_item_no_follow = 2131165561;
    public static final int tm_theme_detail_item_relation_follow = 2131165562;
    public static final int tm_theme_detail_no_follow_shape = 2131165563;
    public static final int tm_theme_detail_ratingbar = 2131165564;
    public static final int tm_theme_detail_tag = 2131165565;
    public static final int tm_theme_detail_tag_press = 2131165566;
    /**
     * Blank final that the static initializer sets to 2131165567. It lies between
     * tm_theme_detail_tag_press's 2131165566 and tm_theme_detail_theme_pressed's 2131165568.
     */
    public static final int tm_theme_detail_tag_selector;
    public static final int tm_theme_detail_theme_pressed = 2131165568;
    public static final int tm_theme_detail_theme_pressed_selector = 2131165569;
    public static final int tm_theme_detail_user_image_circle_layer = 2131165570;
    public static final int tm_theme_download_manager_checkbox_selector = 2131165571;
    /**
     * Set to 2131165572 in the static initializer. That is one above
     * tm_theme_download_manager_checkbox_selector's 2131165571.
     */
    public static final int tm_theme_image_corner_layer;
    public static final int tm_theme_image_loading_bg = 2131165573;
    public static final int tm_theme_image_recommend_corner_layer = 2131165574;
    public static final int tm_theme_normal_while_bg = 2131165575;
    public static final int tm_theme_praise = 2131165576;
    public static final int tm_theme_reward_video_dialog_cancel_btn_bg = 2131165577;
    public static final int tm_theme_reward_video_dialog_content_bg = 2131165578;
    public static final int tm_theme_reward_video_dialog_watch_btn_bg = 2131165579;
    public static final int tm_theme_user_image_circle_layer = 2131165580;
    public static final int tm_theme_user_image_circle_three_layer = 2131165581;
    public static final int tm_theme_user_image_circle_two_layer = 2131165582;
    public static final int tm_user_head_selector = 2131165583;
    public static final int tm_webview_gallery_item_bg_selector = 2131165584;
    public static final int tm_webview_gallery_list_bg = 2131165585;
    public static final int tm_webview_gallery_ok_button_bg_selector = 2131165586;
    public static final int tm_webview_loading_rotate = 2131165587;
    public static final int tm_white_bg_corner5 = 2131165588;
    public static final int tooltip_frame_dark = 2131165589;
    public static final int tooltip_frame_light = 2131165590;
    public static final int tt_ad_cover_btn_begin_bg = 2131165591;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131165592;
    public static final int tt_ad_download_progress_bar_horizontal = 2131165593;
    public static final int tt_ad_logo_small = 2131165594;
    public static final int tt_ad_skip_btn_bg = 2131165595;
    public static final int tt_back_video = 2131165596;
    public static final int tt_browser_download_selector = 2131165597;
    public static final int tt_browser_progress_style = 2131165598;
    public static final int tt_circle_solid_mian = 2131165599;
    public static final int tt_close_move_detail = 2131165600;
    public static final int tt_close_move_details_normal = 2131165601;
    public static final int tt_close_move_details_pressed = 2131165602;
    public static final int tt_custom_dialog_bg = 2131165603;
    public static final int tt_detail_video_btn_bg = 2131165604;
    public static final int tt_dislike_bottom_seletor = 2131165605;
    public static final int tt_dislike_cancle_bg_selector = 2131165606;
    public static final int tt_dislike_icon = 2131165607;
    public static final int tt_dislike_middle_seletor = 2131165608;
    public static final int tt_dislike_top_bg = 2131165609;
    public static final int tt_dislike_top_seletor = 2131165610;
    public static final int tt_download_corner_bg = 2131165611;
    public static final int tt_enlarge_video = 2131165612;
    public static final int tt_forward_video = 2131165613;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131165614;
    public static final int tt_leftbackicon_selector = 2131165615;
    public static final int tt_leftbackicon_selector_for_dark = 2131165616;
    public static final int tt_lefterbackicon_titlebar = 2131165617;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131165618;
    public static final int tt_lefterbackicon_titlebar_press = 2131165619;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131165620;
    public static final int tt_mute = 2131165621;
    public static final int tt_new_pause_video = 2131165622;
    public static final int tt_new_pause_video_press = 2131165623;
    public static final int tt_new_play_video = 2131165624;
    public static final int tt_normalscreen_loading = 2131165625;
    public static final int tt_play_movebar_textpage = 2131165626;
    public static final int tt_refreshing_video_textpage = 2131165627;
    public static final int tt_refreshing_video_textpage_normal = 2131165628;
    public static final int tt_refreshing_video_textpage_pressed = 2131165629;
    public static final int tt_reward_countdown_bg = 2131165630;
    /**
     * Position 441 gives 2131165190 + 441 = 2131165631, matching the value written here.
     */
    public static final int tt_seek_progress = 2131165631;
    public static final int tt_seek_thumb = 2131165632;
    public static final int tt_seek_thumb_fullscreen = 2131165633;
    public static final int tt_seek_thumb_fullscreen_press = 2131165634;
    public static final int tt_seek_thumb_fullscreen_selector = 2131165635;
    public static final int tt_seek_thumb_normal = 2131165636;
    public static final int tt_seek_thumb_press = 2131165637;
    public static final int tt_shadow_btn_back = 2131165638;
    public static final int tt_shadow_btn_back_withoutnight = 2131165639;
    public static final int tt_shadow_fullscreen_top = 2131165640;
    public static final int tt_shadow_lefterback_titlebar = 2131165641;
    public static final int tt_shadow_lefterback_titlebar_press = 2131165642;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131165643;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131165644;
    public static final int tt_shrink_fullscreen = 2131165645;
    public static final int tt_shrink_video = 2131165646;
    public static final int tt_skip_text_bg = 2131165647;
    public static final int tt_stop_movebar_textpage = 2131165648;
    public static final int tt_titlebar_close = 2131165649;
    public static final int tt_titlebar_close_for_dark = 2131165650;
    public static final int tt_titlebar_close_press = 2131165651;
    public static final int tt_titlebar_close_press_for_dark = 2131165652;
    public static final int tt_titlebar_close_seletor = 2131165653;
    public static final int tt_titlebar_close_seletor_for_dark = 2131165654;
    public static final int tt_unmute = 2131165655;
    public static final int tt_video_black_desc_gradient = 2131165656;
    public static final int tt_video_close = 2131165657;
    public static final int tt_video_loading_progress_bar = 2131165658;
    public static final int tt_video_progress = 2131165659;
    public static final int tt_video_traffic_continue_play_bg = 2131165660;
    public static final int tt_white_lefterbackicon_titlebar = 2131165661;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131165662;
    /**
     * The last blank final. The static initializer sets it to 2131165663, one below
     * weather_news_card_item_ad's 2131165664.
     */
    public static final int wallpaper;
    public static final int weather_news_card_item_ad = 2131165664;
    public static final int web_back = 2131165665;
    public static final int weibosdk_common_shadow_top = 2131165666;
    /**
     * Last id of the sequence. Position 477 gives 2131165190 + 477 = 2131165667, for 478 fields in
     * all. Every one of these values stays well below Integer.MAX_VALUE, 2147483647.
     */
    public static final int weibosdk_empty_failed = 2131165667;

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Java requires each of the 27 blank finals to be assigned exactly once here, or the class
        // does not compile. These lines follow declaration order, but since none of them reads
        // another field, reordering them would change nothing.
        br_home_night_press = 2131165284;
        browser_logo = 2131165285;
        browser_logo_short = 2131165286;
        // Sits in the gap that the three assignments above leave open. item_divider at 2131165310
        // and m_ad_tag_trans_theme at 2131165312 bracket this value.
        l_splash_skip_ad = 2131165311;
        m_bd_browser_ad = 2131165313;
        m_bd_browser_ad_ad = 2131165314;
        m_module_bg_selector_white_theme = 2131165318;
        manager_start_logo = 2131165319;
        manager_start_logo_short = 2131165320;
        // 2131165406 is position 216 of the sequence: 2131165190 + 216.
        t_market_download_btn = 2131165406;
        t_unclick_bg = 2131165418;
        tm_category_subscribe_bg = 2131165425;
        tm_category_unsubscribe_bg = 2131165426;
        tm_common_dialog_style_one_bg = 2131165439;
        // The four assignments starting here give consecutive values to four consecutive
        // declarations, so the sequence stays unbroken across them.
        tm_dislike_tags_bg_blue = 2131165453;
        tm_dislike_tags_bg_green = 2131165454;
        tm_dislike_tags_bg_red = 2131165455;
        tm_dislike_tags_bg_yellow = 2131165456;
        tm_layout_divider_vertical = 2131165469;
        tm_local_menu_btn_selector = 2131165471;
        tm_mine_main_growth_task_finish_btn = 2131165509;
        tm_mine_main_growth_taskbtn = 2131165510;
        // This value and the one on the next line sit three apart, with the three constant fields
        // from tm_search_new_tags_item_btn_normal onward declared between their fields.
        tm_search_hot_tags_item_btn_slector = 2131165537;
        tm_search_new_tags_item_btn_slector = 2131165540;
        tm_theme_detail_tag_selector = 2131165567;
        tm_theme_image_corner_layer = 2131165572;
        // Final assignment. Once this static block finishes, every field holds its id, and readers
        // outside the class see all 478 distinct values.
        wallpaper = 2131165663;
    }
}
