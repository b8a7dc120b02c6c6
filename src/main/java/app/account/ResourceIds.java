/*
 * Maps each string resource name to a fixed int id, one public static final int per name. Fields
 * are declared in name order and their values rise in that same order, so no two fields share a
 * value. Most fields are compile-time constants set where they are declared. The rest are blank
 * finals that get their values in the static initializer, once, when the class is initialized. The
 * class has no methods and holds no other state.
 */
package app.account;

/**
 * Ids of the string resources.
 */
public final class ResourceIds {
    /**
     * The abc_ entries run without a break from 2131623936 here to 2131623974, each one more than
     * the field above. all_image, app_name and appbar_scrolling_view_behavior continue the run up
     * to 2131623977.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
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
    public static final int all_image = 2131623975;
    public static final int app_name = 2131623976;
    public static final int appbar_scrolling_view_behavior = 2131623977;
    /**
     * The values jump here from 2131623977 to 2131624010, so the 32 ids in between have no field
     * in this class. Code that takes the next field's id to be the previous one plus one would be
     * wrong at this point.
     */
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
     * Another gap: after fab_transformation_sheet_behavior's 2131624018 the next id is 2131624033,
     * and message_max_num just below skips 2131624034.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131624033;
    public static final int message_max_num = 2131624035;
    public static final int mtrl_chip_close_icon_content_description = 2131624036;
    /**
     * This is the first of the blank finals. With no initializer it is not a compile-time
     * constant, so it cannot appear as a switch case label, and other classes read its value from
     * this class at run time. An initialized field such as mx_account_allowed_product is instead
     * copied into each class that uses it when that class is compiled, so changing one here needs
     * those classes recompiled.
     */
    public static final int mx_account_account_manager;
    public static final int mx_account_allowed_product = 2131624038;
    /**
     * mx_account_bind takes 2131624039, between its neighbours' 2131624038 and 2131624040.
     * Initialized and blank final mx_account_ fields together cover 2131624037 through 2131624108
     * with no gap.
     */
    public static final int mx_account_bind;
    public static final int mx_account_complete = 2131624040;
    public static final int mx_account_complete_login = 2131624041;
    public static final int mx_account_current_bind_phone;
    public static final int mx_account_current_to_bind = 2131624043;
    public static final int mx_account_current_to_bind_context = 2131624044;
    public static final int mx_account_description_back = 2131624045;
    public static final int mx_account_description_logo = 2131624046;
    public static final int mx_account_description_qq = 2131624047;
    public static final int mx_account_description_wechat = 2131624048;
    public static final int mx_account_description_weibo = 2131624049;
    public static final int mx_account_email_forget = 2131624050;
    public static final int mx_account_error_network_tips;
    public static final int mx_account_fail;
    public static final int mx_account_find_password = 2131624053;
    public static final int mx_account_forget_pwd = 2131624054;
    public static final int mx_account_forget_pwd_modify = 2131624055;
    public static final int mx_account_get_verify_code = 2131624056;
    public static final int mx_account_has_jalmelio_account = 2131624057;
    /**
     * All six hint fields are blank finals. Their values, 2131624058 to 2131624063, fill the run
     * between mx_account_has_jalmelio_account (2131624057) and mx_account_hint_verify_code
     * (2131624064).
     */
    public static final int mx_account_hint_email;
    public static final int mx_account_hint_name;
    public static final int mx_account_hint_new_password;
    public static final int mx_account_hint_password;
    public static final int mx_account_hint_password_old;
    public static final int mx_account_hint_phone;
    public static final int mx_account_hint_verify_code = 2131624064;
    public static final int mx_account_info_default = 2131624065;
    /**
     * mx_account_invalid_password and mx_account_invalid_phonenum are blank finals set to
     * 2131624066 and 2131624067. Those values sit between info_default's 2131624065 and
     * invalid_verifycode's 2131624068.
     */
    public static final int mx_account_invalid_password;
    public static final int mx_account_invalid_phonenum;
    public static final int mx_account_invalid_verifycode = 2131624068;
    public static final int mx_account_login;
    public static final int mx_account_login_other = 2131624070;
    public static final int mx_account_login_success;
    public static final int mx_account_new_phone;
    public static final int mx_account_next = 2131624073;
    public static final int mx_account_nickname = 2131624074;
    public static final int mx_account_null_verifycode;
    public static final int mx_account_password_length_long;
    public static final int mx_account_password_length_short;
    public static final int mx_account_password_modify;
    public static final int mx_account_password_modify_fail;
    public static final int mx_account_password_modify_success;
    public static final int mx_account_phone = 2131624081;
    public static final int mx_account_privacy_policy = 2131624082;
    public static final int mx_account_qq = 2131624083;
    /**
     * The three register fields without a value get 2131624084, 2131624085 and 2131624087 in the
     * static initializer. register_rightnow (2131624086) and register_tips (2131624088) keep the
     * run unbroken.
     */
    public static final int mx_account_register;
    public static final int mx_account_register_fail;
    public static final int mx_account_register_rightnow = 2131624086;
    public static final int mx_account_register_success;
    public static final int mx_account_register_tips = 2131624088;
    public static final int mx_account_reset_phone;
    public static final int mx_account_reset_phone_fail;
    public static final int mx_account_reset_phone_success;
    public static final int mx_account_send_fail;
    public static final int mx_account_send_success;
    public static final int mx_account_set_password;
    public static final int mx_account_success;
    public static final int mx_account_sure = 2131624096;
    public static final int mx_account_theme_privacy_policy = 2131624097;
    public static final int mx_account_theme_register_tips = 2131624098;
    public static final int mx_account_theme_user_agreement = 2131624099;
    public static final int mx_account_unbind;
    public static final int mx_account_user_agreement = 2131624101;
    public static final int mx_account_verify_by_phone = 2131624102;
    public static final int mx_account_verify_code = 2131624103;
    public static final int mx_account_verify_password;
    public static final int mx_account_verify_password_fail;
    public static final int mx_account_verify_password_success;
    public static final int mx_account_wechat = 2131624107;
    public static final int mx_account_weibo = 2131624108;
    /**
     * 2131624109, one above mx_account_weibo, has no field. The mxauth_ run resumes here at
     * 2131624110 and runs without a break to path_password_strike_through's 2131624119.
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
     * The five pickerview_ fields are blank finals. Their values, 2131624120 to 2131624124 in
     * declaration order, fill the space between path_password_strike_through and picture
     * (2131624125).
     */
    public static final int pickerview_day;
    public static final int pickerview_hours;
    public static final int pickerview_minutes;
    public static final int pickerview_month;
    public static final int pickerview_year;
    /**
     * From picture through status_bar_notification_info_overflow the ids again rise by one per
     * field, from 2131624125 to 2131624147.
     */
    public static final int picture = 2131624125;
    public static final int preview = 2131624126;
    public static final int preview_num = 2131624127;
    public static final int rationale_ask = 2131624128;
    public static final int rationale_ask_again = 2131624129;
    public static final int save_ing = 2131624130;
    public static final int search_menu_title = 2131624131;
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
     * Ids 2131624148 and 2131624149 are skipped between status_bar_notification_info_overflow and
     * take_picture.
     */
    public static final int take_picture = 2131624150;
    public static final int title_settings_dialog = 2131624151;
    /**
     * From here the ids are far apart: 2131624167, 2131624204 and 2131624238. Only use and the two
     * weibosdk_ fields are consecutive.
     */
    public static final int tm_mxauth_profile_default_slogn = 2131624167;
    public static final int tm_weibo_login_failure = 2131624204;
    public static final int use = 2131624238;
    public static final int weibosdk_demo_token_has_existed = 2131624239;
    public static final int weibosdk_demo_token_to_string_format_1 = 2131624240;

    static {
        // Runs once, when the class is initialized. Java requires each blank final above to be
        // assigned exactly once here. Deleting an assignment, or adding a blank final field
        // without one, stops the class compiling.
        mx_account_account_manager = 2131624037;
        mx_account_bind = 2131624039;
        mx_account_current_bind_phone = 2131624042;
        mx_account_error_network_tips = 2131624051;
        mx_account_fail = 2131624052;
        mx_account_hint_email = 2131624058;
        mx_account_hint_name = 2131624059;
        mx_account_hint_new_password = 2131624060;
        mx_account_hint_password = 2131624061;
        mx_account_hint_password_old = 2131624062;
        mx_account_hint_phone = 2131624063;
        // Nothing in the class checks that values are distinct. A new assignment must not reuse an
        // id already given to a field, or the strictly rising order of values would break.
        mx_account_invalid_password = 2131624066;
        mx_account_invalid_phonenum = 2131624067;
        mx_account_login = 2131624069;
        mx_account_login_success = 2131624071;
        mx_account_new_phone = 2131624072;
        mx_account_null_verifycode = 2131624075;
        mx_account_password_length_long = 2131624076;
        mx_account_password_length_short = 2131624077;
        mx_account_password_modify = 2131624078;
        mx_account_password_modify_fail = 2131624079;
        mx_account_password_modify_success = 2131624080;
        mx_account_register = 2131624084;
        mx_account_register_fail = 2131624085;
        mx_account_register_success = 2131624087;
        mx_account_reset_phone = 2131624089;
        mx_account_reset_phone_fail = 2131624090;
        mx_account_reset_phone_success = 2131624091;
        mx_account_send_fail = 2131624092;
        mx_account_send_success = 2131624093;
        mx_account_set_password = 2131624094;
        mx_account_success = 2131624095;
        mx_account_unbind = 2131624100;
        mx_account_verify_password = 2131624104;
        mx_account_verify_password_fail = 2131624105;
        mx_account_verify_password_success = 2131624106;
        // These are the pickerview_ assignments, day through year, each one above the previous.
        // They end one below picture's 2131624125.
        pickerview_day = 2131624120;
        pickerview_hours = 2131624121;
        pickerview_minutes = 2131624122;
        pickerview_month = 2131624123;
        pickerview_year = 2131624124;
    }
}
