/*
 * Holds 304 int constants, one per name, with no methods or instance state. Each is a constant
 * variable in the Java sense, so a class that uses one holds the value itself from when it was
 * compiled; a changed number here reaches other classes only after they are rebuilt. Names run in
 * ASCII order and the values rise with them, from 2131623936 to 2131624240.
 */
package app.config;

/**
 * final blocks subclassing; no constructor is declared, so the default public one exists, but an
 * instance offers nothing beyond these static fields.
 */
public final class StringRes {
    /**
     * First and lowest value. From here, each constant equals 2131623936 plus its zero-based
     * position, down to t_market_jalmelio_main_home_myadvice. For example, abc_capital_off is
     * seventh, so its value is 2131623936 + 6 = 2131623942.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    /**
     * The twelve abc_font_family_ names occupy the consecutive values 2131623944 through
     * 2131623955.
     */
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    /**
     * The eight abc_menu_..._shortcut_label names take 2131623956 through 2131623963, in the same
     * alphabetical order as their middle words.
     */
    public static final int abc_menu_alt_shortcut_label = 2131623956;
    public static final int abc_menu_ctrl_shortcut_label = 2131623957;
    public static final int abc_menu_delete_shortcut_label = 2131623958;
    public static final int abc_menu_enter_shortcut_label = 2131623959;
    public static final int abc_menu_function_shortcut_label = 2131623960;
    public static final int abc_menu_meta_shortcut_label = 2131623961;
    public static final int abc_menu_shift_shortcut_label = 2131623962;
    public static final int abc_menu_space_shortcut_label = 2131623963;
    public static final int abc_menu_sym_shortcut_label = 2131623964;
    public static final int abc_prepend_shortcut_label = 2131623965;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    /**
     * all_image follows directly after abc_toolbar_collapse_description, so the 39 abc_ constants
     * above fill 2131623936 through 2131623974 with no gap.
     */
    public static final int all_image = 2131623975;
    public static final int app_name = 2131623976;
    /**
     * app_name sorts before appbar_scrolling_view_behavior because '_' comes before 'b' in ASCII,
     * and the values follow: 2131623976, then 2131623977.
     */
    public static final int appbar_scrolling_view_behavior = 2131623977;
    /**
     * The 30 appdownloader_ names run without a break from 2131623978 here to 2131624007 at
     * appdownloader_wifi_required_title.
     */
    public static final int appdownloader_button_cancel_download = 2131623978;
    public static final int appdownloader_button_queue_for_wifi = 2131623979;
    public static final int appdownloader_button_start_now = 2131623980;
    public static final int appdownloader_download_percent = 2131623981;
    public static final int appdownloader_download_remaining = 2131623982;
    public static final int appdownloader_download_unknown_title = 2131623983;
    public static final int appdownloader_duration_hours = 2131623984;
    public static final int appdownloader_duration_minutes = 2131623985;
    public static final int appdownloader_duration_seconds = 2131623986;
    public static final int appdownloader_label_cancel = 2131623987;
    public static final int appdownloader_label_ok = 2131623988;
    public static final int appdownloader_notification_download = 2131623989;
    public static final int appdownloader_notification_download_complete = 2131623990;
    public static final int appdownloader_notification_download_complete_open = 2131623991;
    public static final int appdownloader_notification_download_delete = 2131623992;
    public static final int appdownloader_notification_download_failed = 2131623993;
    public static final int appdownloader_notification_download_install = 2131623994;
    public static final int appdownloader_notification_download_open = 2131623995;
    public static final int appdownloader_notification_download_pause = 2131623996;
    public static final int appdownloader_notification_download_restart = 2131623997;
    public static final int appdownloader_notification_download_resume = 2131623998;
    public static final int appdownloader_notification_download_space_failed = 2131623999;
    public static final int appdownloader_notification_downloading = 2131624000;
    public static final int appdownloader_notification_need_wifi_for_size = 2131624001;
    public static final int appdownloader_notification_paused_in_background = 2131624002;
    public static final int appdownloader_tip = 2131624003;
    public static final int appdownloader_wifi_recommended_body = 2131624004;
    public static final int appdownloader_wifi_recommended_title = 2131624005;
    public static final int appdownloader_wifi_required_body = 2131624006;
    public static final int appdownloader_wifi_required_title = 2131624007;
    /**
     * Every value in this class is distinct because each one is larger than the one above. Any set
     * of these constants can therefore share one switch as case labels without a duplicate-label
     * error.
     */
    public static final int behavior_contents = 2131624008;
    public static final int behavior_uc_header_pager = 2131624009;
    public static final int bottom_sheet_behavior = 2131624010;
    public static final int character_counter_content_description = 2131624011;
    public static final int character_counter_pattern = 2131624012;
    public static final int choose = 2131624013;
    public static final int collect = 2131624014;
    public static final int done = 2131624015;
    public static final int done_num = 2131624016;
    public static final int fab_transformation_scrim_behavior = 2131624017;
    public static final int fab_transformation_sheet_behavior = 2131624018;
    /**
     * The 13 feedback_ constants occupy 2131624019 through 2131624031.
     */
    public static final int feedback_add_effect_image_description = 2131624019;
    public static final int feedback_add_image_description = 2131624020;
    public static final int feedback_commit_description = 2131624021;
    public static final int feedback_commit_failed = 2131624022;
    public static final int feedback_commit_now = 2131624023;
    public static final int feedback_commit_success = 2131624024;
    public static final int feedback_connect = 2131624025;
    public static final int feedback_declare_description = 2131624026;
    public static final int feedback_fill_contact = 2131624027;
    public static final int feedback_load_image_fail = 2131624028;
    public static final int feedback_no_content = 2131624029;
    public static final int feedback_qq_not_install = 2131624030;
    public static final int feedback_question_hintmamager = 2131624031;
    public static final int hello_blank_fragment = 2131624032;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624033;
    public static final int l_check_download_no_network = 2131624034;
    public static final int message_max_num = 2131624035;
    public static final int mtrl_chip_close_icon_content_description = 2131624036;
    /**
     * The 72 mx_account_ constants span 2131624037 to 2131624108. mx_local_theme_describe then
     * sorts before mxauth_ because '_' precedes 'a'.
     */
    public static final int mx_account_account_manager = 2131624037;
    public static final int mx_account_allowed_product = 2131624038;
    public static final int mx_account_bind = 2131624039;
    public static final int mx_account_complete = 2131624040;
    public static final int mx_account_complete_login = 2131624041;
    public static final int mx_account_current_bind_phone = 2131624042;
    public static final int mx_account_current_to_bind = 2131624043;
    public static final int mx_account_current_to_bind_context = 2131624044;
    public static final int mx_account_description_back = 2131624045;
    public static final int mx_account_description_logo = 2131624046;
    public static final int mx_account_description_qq = 2131624047;
    public static final int mx_account_description_wechat = 2131624048;
    public static final int mx_account_description_weibo = 2131624049;
    public static final int mx_account_email_forget = 2131624050;
    public static final int mx_account_error_network_tips = 2131624051;
    public static final int mx_account_fail = 2131624052;
    public static final int mx_account_find_password = 2131624053;
    public static final int mx_account_forget_pwd = 2131624054;
    public static final int mx_account_forget_pwd_modify = 2131624055;
    public static final int mx_account_get_verify_code = 2131624056;
    public static final int mx_account_has_jalmelio_account = 2131624057;
    public static final int mx_account_hint_email = 2131624058;
    public static final int mx_account_hint_name = 2131624059;
    public static final int mx_account_hint_new_password = 2131624060;
    public static final int mx_account_hint_password = 2131624061;
    public static final int mx_account_hint_password_old = 2131624062;
    public static final int mx_account_hint_phone = 2131624063;
    public static final int mx_account_hint_verify_code = 2131624064;
    public static final int mx_account_info_default = 2131624065;
    public static final int mx_account_invalid_password = 2131624066;
    public static final int mx_account_invalid_phonenum = 2131624067;
    public static final int mx_account_invalid_verifycode = 2131624068;
    public static final int mx_account_login = 2131624069;
    public static final int mx_account_login_other = 2131624070;
    public static final int mx_account_login_success = 2131624071;
    public static final int mx_account_new_phone = 2131624072;
    public static final int mx_account_next = 2131624073;
    public static final int mx_account_nickname = 2131624074;
    public static final int mx_account_null_verifycode = 2131624075;
    public static final int mx_account_password_length_long = 2131624076;
    public static final int mx_account_password_length_short = 2131624077;
    public static final int mx_account_password_modify = 2131624078;
    public static final int mx_account_password_modify_fail = 2131624079;
    public static final int mx_account_password_modify_success = 2131624080;
    public static final int mx_account_phone = 2131624081;
    public static final int mx_account_privacy_policy = 2131624082;
    public static final int mx_account_qq = 2131624083;
    public static final int mx_account_register = 2131624084;
    public static final int mx_account_register_fail = 2131624085;
    public static final int mx_account_register_rightnow = 2131624086;
    public static final int mx_account_register_success = 2131624087;
    public static final int mx_account_register_tips = 2131624088;
    public static final int mx_account_reset_phone = 2131624089;
    public static final int mx_account_reset_phone_fail = 2131624090;
    public static final int mx_account_reset_phone_success = 2131624091;
    public static final int mx_account_send_fail = 2131624092;
    public static final int mx_account_send_success = 2131624093;
    public static final int mx_account_set_password = 2131624094;
    public static final int mx_account_success = 2131624095;
    public static final int mx_account_sure = 2131624096;
    public static final int mx_account_theme_privacy_policy = 2131624097;
    public static final int mx_account_theme_register_tips = 2131624098;
    public static final int mx_account_theme_user_agreement = 2131624099;
    public static final int mx_account_unbind = 2131624100;
    public static final int mx_account_user_agreement = 2131624101;
    public static final int mx_account_verify_by_phone = 2131624102;
    public static final int mx_account_verify_code = 2131624103;
    public static final int mx_account_verify_password = 2131624104;
    public static final int mx_account_verify_password_fail = 2131624105;
    public static final int mx_account_verify_password_success = 2131624106;
    public static final int mx_account_wechat = 2131624107;
    public static final int mx_account_weibo = 2131624108;
    public static final int mx_local_theme_describe = 2131624109;
    /**
     * The four mxauth_ names take 2131624110 through 2131624113.
     */
    public static final int mxauth_password_rule = 2131624110;
    public static final int mxauth_please_input_new_password = 2131624111;
    public static final int mxauth_please_input_old_password = 2131624112;
    public static final int mxauth_sure = 2131624113;
    public static final int num_postfix = 2131624114;
    public static final int password_toggle_content_description = 2131624115;
    public static final int path_password_eye = 2131624116;
    public static final int path_password_eye_mask_strike_through = 2131624117;
    public static final int path_password_eye_mask_visible = 2131624118;
    public static final int path_password_strike_through = 2131624119;
    /**
     * The five pickerview_ names run 2131624120 to 2131624124, ordered day, hours, minutes, month,
     * year by spelling rather than by meaning.
     */
    public static final int pickerview_day = 2131624120;
    public static final int pickerview_hours = 2131624121;
    public static final int pickerview_minutes = 2131624122;
    public static final int pickerview_month = 2131624123;
    public static final int pickerview_year = 2131624124;
    public static final int picture = 2131624125;
    public static final int preview = 2131624126;
    public static final int preview_num = 2131624127;
    public static final int rationale_ask = 2131624128;
    public static final int rationale_ask_again = 2131624129;
    public static final int save_ing = 2131624130;
    public static final int search_menu_title = 2131624131;
    /**
     * share_More through share_WeChatCircle come before share_cancel because uppercase letters
     * sort before lowercase in ASCII. Their values keep that order: 2131624132 to 2131624137, then
     * 2131624138.
     */
    public static final int share_More = 2131624132;
    public static final int share_QQ = 2131624133;
    public static final int share_QQZone = 2131624134;
    public static final int share_SinaWeibo = 2131624135;
    public static final int share_WeChat = 2131624136;
    public static final int share_WeChatCircle = 2131624137;
    public static final int share_cancel = 2131624138;
    public static final int share_cancel_send = 2131624139;
    public static final int share_cancel_share = 2131624140;
    public static final int share_jalmelio_manager_app_name = 2131624141;
    public static final int share_no_app = 2131624142;
    public static final int share_online_themedetail_sharedip = 2131624143;
    public static final int share_sina = 2131624144;
    public static final int share_sina_hint = 2131624145;
    public static final int share_success = 2131624146;
    public static final int status_bar_notification_info_overflow = 2131624147;
    /**
     * Last constant of the unbroken run, at 2131623936 + 212 = 2131624148.
     */
    public static final int t_market_jalmelio_main_home_myadvice = 2131624148;
    /**
     * take_picture is 2131624150, two above the line before, so 2131624149 belongs to no constant
     * here. From this line on, each value is 2131623937 plus its zero-based position; for example,
     * use at position 301 gives 2131624238.
     */
    public static final int take_picture = 2131624150;
    public static final int title_settings_dialog = 2131624151;
    /**
     * The 53 tm_ constants run from 2131624152 here to 2131624204 at tm_weibo_login_failure.
     */
    public static final int tm_alone_apk_uninstall = 2131624152;
    public static final int tm_batch_delete = 2131624153;
    public static final int tm_cancel = 2131624154;
    public static final int tm_confirm = 2131624155;
    public static final int tm_copyright_apply = 2131624156;
    public static final int tm_data_loading = 2131624157;
    public static final int tm_default_theme_name = 2131624158;
    public static final int tm_download_err_no_space = 2131624159;
    public static final int tm_download_err_sdcard = 2131624160;
    public static final int tm_download_err_sdcard_unsupport = 2131624161;
    public static final int tm_error_network_tips = 2131624162;
    public static final int tm_feed_browse_here_last_time = 2131624163;
    public static final int tm_localtheme_apply_fail = 2131624164;
    public static final int tm_medal_wall_no_data = 2131624165;
    public static final int tm_mine_home_page = 2131624166;
    public static final int tm_mxauth_profile_default_slogn = 2131624167;
    public static final int tm_network_error = 2131624168;
    public static final int tm_network_not_avail = 2131624169;
    public static final int tm_network_timeout = 2131624170;
    public static final int tm_new_star_title = 2131624171;
    public static final int tm_no_net = 2131624172;
    public static final int tm_not_subscript = 2131624173;
    public static final int tm_page_no_data_tips = 2131624174;
    public static final int tm_praise_toast = 2131624175;
    public static final int tm_search_history_tag_title = 2131624176;
    public static final int tm_search_hot_tag_title = 2131624177;
    public static final int tm_search_text_no_input = 2131624178;
    public static final int tm_subscript = 2131624179;
    public static final int tm_subscript_failure = 2131624180;
    public static final int tm_subscript_max = 2131624181;
    public static final int tm_subscript_success = 2131624182;
    public static final int tm_subscript_zero = 2131624183;
    public static final int tm_theme_apply_area = 2131624184;
    public static final int tm_theme_detail_comment = 2131624185;
    public static final int tm_theme_download_again = 2131624186;
    public static final int tm_theme_einval = 2131624187;
    public static final int tm_theme_enoent = 2131624188;
    public static final int tm_theme_is_applying = 2131624189;
    public static final int tm_theme_no_space_left = 2131624190;
    /**
     * The six tm_theme_reward_video_dialog_ names sit together at 2131624191 through 2131624196.
     */
    public static final int tm_theme_reward_video_dialog_cancel_btn = 2131624191;
    public static final int tm_theme_reward_video_dialog_cancel_tost = 2131624192;
    public static final int tm_theme_reward_video_dialog_content = 2131624193;
    public static final int tm_theme_reward_video_dialog_video_load_error_tost = 2131624194;
    public static final int tm_theme_reward_video_dialog_watch_btn = 2131624195;
    public static final int tm_theme_reward_video_dialog_watch_complete_tost = 2131624196;
    public static final int tm_tip_gif = 2131624197;
    public static final int tm_url_not_avail = 2131624198;
    public static final int tm_user_home_themedowns = 2131624199;
    public static final int tm_user_home_visitors = 2131624200;
    public static final int tm_user_local = 2131624201;
    public static final int tm_user_works = 2131624202;
    public static final int tm_user_works_item_position = 2131624203;
    public static final int tm_weibo_login_failure = 2131624204;
    /**
     * tt_00_00 heads the tt_ group because digits sort before letters. The 33 tt_ constants take
     * 2131624205 through 2131624237.
     */
    public static final int tt_00_00 = 2131624205;
    public static final int tt_ad = 2131624206;
    public static final int tt_app_name = 2131624207;
    public static final int tt_auto_play_cancel_text = 2131624208;
    public static final int tt_cancel = 2131624209;
    public static final int tt_comment_num = 2131624210;
    public static final int tt_comment_score = 2131624211;
    public static final int tt_confirm_download = 2131624212;
    public static final int tt_confirm_download_have_app_name = 2131624213;
    public static final int tt_dislike_header_tv_back = 2131624214;
    public static final int tt_dislike_header_tv_title = 2131624215;
    public static final int tt_full_screen_skip_tx = 2131624216;
    public static final int tt_label_cancel = 2131624217;
    public static final int tt_label_ok = 2131624218;
    public static final int tt_no_network = 2131624219;
    public static final int tt_permission_denied = 2131624220;
    public static final int tt_request_permission_descript_external_storage = 2131624221;
    public static final int tt_request_permission_descript_location = 2131624222;
    public static final int tt_request_permission_descript_read_phone_state = 2131624223;
    public static final int tt_splash_skip_tv = 2131624224;
    public static final int tt_tip = 2131624225;
    public static final int tt_unlike = 2131624226;
    /**
     * A name that is a prefix of another sorts first, so tt_video_bytesize, tt_video_bytesize_M
     * and tt_video_bytesize_MB get 2131624227, 2131624228 and 2131624229.
     */
    public static final int tt_video_bytesize = 2131624227;
    public static final int tt_video_bytesize_M = 2131624228;
    public static final int tt_video_bytesize_MB = 2131624229;
    public static final int tt_video_continue_play = 2131624230;
    public static final int tt_video_dial_phone = 2131624231;
    public static final int tt_video_download_apk = 2131624232;
    public static final int tt_video_mobile_go_detail = 2131624233;
    public static final int tt_video_retry_des = 2131624234;
    public static final int tt_video_without_wifi_tips = 2131624235;
    public static final int tt_web_title_default = 2131624236;
    public static final int tt_will_play = 2131624237;
    public static final int use = 2131624238;
    public static final int weibosdk_demo_token_has_existed = 2131624239;
    /**
     * Highest value, 2131624240. The 304 constants cover 305 numbers from 2131623936 to here, and
     * the one unused number is 2131624149.
     */
    public static final int weibosdk_demo_token_to_string_format_1 = 2131624240;
}
