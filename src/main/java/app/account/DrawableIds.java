/*
 * Lists drawable resource ids as named int constants so code can refer to drawables by name. Names
 * are in alphabetical order and the values rise with them, so no two constants share an id.
 */
package app.account;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {


  /**
   * Each value is a compile-time constant, so javac copies it into every class that reads it; if
   * an id changes, those classes must be recompiled or they keep the old number. An id only works
   * if it matches the entry for the same name in the app's packaged resources; otherwise a lookup
   * returns another drawable or throws Resources.NotFoundException.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;
  public static final int abc_action_bar_item_background_material=0x7f070007;
  public static final int abc_btn_borderless_material=0x7f070008;
  public static final int abc_btn_check_material=0x7f070009;
  public static final int abc_btn_check_to_on_mtrl_000=0x7f07000a;
  public static final int abc_btn_check_to_on_mtrl_015=0x7f07000b;
  public static final int abc_btn_colored_material=0x7f07000c;
  public static final int abc_btn_default_mtrl_shape=0x7f07000d;
  public static final int abc_btn_radio_material=0x7f07000e;
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f07000f;
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f070010;
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070011;
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070012;
  public static final int abc_cab_background_internal_bg=0x7f070013;
  public static final int abc_cab_background_top_material=0x7f070014;
  public static final int abc_cab_background_top_mtrl_alpha=0x7f070015;
  public static final int abc_control_background_material=0x7f070016;
  public static final int abc_dialog_material_background=0x7f070017;
  public static final int abc_edit_text_material=0x7f070018;
  public static final int abc_ic_ab_back_material=0x7f070019;
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001a;
  public static final int abc_ic_clear_material=0x7f07001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001c;
  public static final int abc_ic_go_search_api_material=0x7f07001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f07001e;
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f07001f;
  public static final int abc_ic_menu_overflow_material=0x7f070020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070021;
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070022;
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f070023;
  public static final int abc_ic_search_api_material=0x7f070024;
  public static final int abc_ic_star_black_16dp=0x7f070025;
  public static final int abc_ic_star_black_36dp=0x7f070026;
  public static final int abc_ic_star_black_48dp=0x7f070027;
  public static final int abc_ic_star_half_black_16dp=0x7f070028;
  public static final int abc_ic_star_half_black_36dp=0x7f070029;
  public static final int abc_ic_star_half_black_48dp=0x7f07002a;
  public static final int abc_ic_voice_search_api_material=0x7f07002b;
  public static final int abc_item_background_holo_dark=0x7f07002c;
  public static final int abc_item_background_holo_light=0x7f07002d;
  public static final int abc_list_divider_material=0x7f07002e;
  public static final int abc_list_divider_mtrl_alpha=0x7f07002f;
  public static final int abc_list_focused_holo=0x7f070030;
  public static final int abc_list_longpressed_holo=0x7f070031;
  public static final int abc_list_pressed_holo_dark=0x7f070032;
  public static final int abc_list_pressed_holo_light=0x7f070033;
  public static final int abc_list_selector_background_transition_holo_dark=0x7f070034;
  public static final int abc_list_selector_background_transition_holo_light=0x7f070035;
  public static final int abc_list_selector_disabled_holo_dark=0x7f070036;
  public static final int abc_list_selector_disabled_holo_light=0x7f070037;
  public static final int abc_list_selector_holo_dark=0x7f070038;
  public static final int abc_list_selector_holo_light=0x7f070039;
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f07003a;
  public static final int abc_popup_background_mtrl_mult=0x7f07003b;
  public static final int abc_ratingbar_indicator_material=0x7f07003c;
  public static final int abc_ratingbar_material=0x7f07003d;
  public static final int abc_ratingbar_small_material=0x7f07003e;
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f070040;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f070041;
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f070042;
  public static final int abc_scrubber_track_mtrl_alpha=0x7f070043;
  public static final int abc_seekbar_thumb_material=0x7f070044;
  public static final int abc_seekbar_tick_mark_material=0x7f070045;
  public static final int abc_seekbar_track_material=0x7f070046;
  public static final int abc_spinner_mtrl_am_alpha=0x7f070047;
  public static final int abc_spinner_textfield_background_material=0x7f070048;
  public static final int abc_switch_thumb_material=0x7f070049;
  public static final int abc_switch_track_mtrl_alpha=0x7f07004a;
  public static final int abc_tab_indicator_material=0x7f07004b;
  public static final int abc_tab_indicator_mtrl_alpha=0x7f07004c;
  public static final int abc_text_cursor_material=0x7f07004d;
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f07004e;
  public static final int abc_text_select_handle_left_mtrl_light=0x7f07004f;
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f070050;
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f070051;
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f070052;
  public static final int abc_text_select_handle_right_mtrl_light=0x7f070053;
  public static final int abc_textfield_activated_mtrl_alpha=0x7f070054;
  public static final int abc_textfield_default_mtrl_alpha=0x7f070055;
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070056;
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f070057;
  public static final int abc_textfield_search_material=0x7f070058;
  public static final int abc_vector_test=0x7f070059;
  /**
   * The values skip ahead between some neighbouring names, from abc_vector_test at 0x7f070059 to
   * avd_hide_password at 0x7f070062. Across the table the order of the values holds, but they do
   * not run without gaps.
   */
  public static final int avd_hide_password=0x7f070062;
  public static final int avd_show_password=0x7f070063;
  public static final int btn_round_green_disable=0x7f070067;
  public static final int btn_round_green_enable=0x7f070068;
  public static final int btn_round_green_selector=0x7f070069;
  public static final int check_green=0x7f07006a;
  public static final int checkbox_checktor=0x7f07006b;
  public static final int checkbox_selector=0x7f07006c;
  public static final int design_bottom_navigation_item_background=0x7f07006d;
  public static final int design_fab_background=0x7f07006e;
  public static final int design_ic_visibility=0x7f07006f;
  public static final int design_ic_visibility_off=0x7f070070;
  public static final int design_password_eye=0x7f070071;
  public static final int design_snackbar_background=0x7f070072;
  public static final int ic_mtrl_chip_checked_black=0x7f070077;
  public static final int ic_mtrl_chip_checked_circle=0x7f070078;
  public static final int ic_mtrl_chip_close_circle=0x7f070079;
  public static final int image_placeholder=0x7f07007d;
  public static final int item_divider=0x7f07007e;
  public static final int jalmelio_growth_toast_bg=0x7f07008d;
  public static final int jalmelio_growth_toast_imageview=0x7f07008e;
  public static final int mtrl_snackbar_background=0x7f070090;
  public static final int mtrl_tabs_default_indicator=0x7f070091;
  public static final int mx_account_button_bg=0x7f070092;
  public static final int mx_account_button_bg_translate=0x7f070093;
  public static final int mx_account_dialog_bg=0x7f070094;
  public static final int mx_account_edit_text_bg=0x7f070095;
  public static final int mx_account_edit_text_bg_activated=0x7f070096;
  public static final int mx_account_edit_text_bg_normal=0x7f070097;
  public static final int mx_account_edit_text_cursor=0x7f070098;
  public static final int mx_account_radio_button_selector_bg=0x7f070099;
  public static final int mx_account_register_btn_normal_shape=0x7f07009a;
  public static final int mx_account_register_btn_press_shape=0x7f07009b;
  public static final int mx_account_style_dialog=0x7f07009c;
  public static final int mx_account_timerbutton_bg=0x7f07009d;
  public static final int mxauth_common_divider_shape=0x7f07009e;
  public static final int mxauth_common_press_selector=0x7f07009f;
  public static final int mxauth_download_btn=0x7f0700a0;
  public static final int mxauth_login_btn_normal_shape=0x7f0700a1;
  public static final int mxauth_login_btn_press_shape=0x7f0700a2;
  public static final int mxauth_login_btn_selector=0x7f0700a3;
  public static final int mxauth_login_other_botton_bg=0x7f0700a4;
  public static final int mxauth_login_text_selector=0x7f0700a5;
  public static final int mxauth_normal_bg=0x7f0700a6;
  public static final int mxauth_profile_modify_slogan_press=0x7f0700a7;
  public static final int mxauth_profile_save_dialog=0x7f0700a8;
  public static final int mxauth_profile_save_dialog_bg=0x7f0700a9;
  public static final int mxauth_profile_text_selector=0x7f0700aa;
  public static final int mxauth_public_button_back_selector=0x7f0700ab;
  public static final int mxauth_text_cursor_shape=0x7f0700ac;
  public static final int mxautn_download_btn_normal=0x7f0700ad;
  public static final int mxautn_download_btn_press=0x7f0700ae;
  public static final int navigation_empty_icon=0x7f0700af;
  public static final int notification_action_background=0x7f0700b0;
  public static final int notification_bg=0x7f0700b1;
  public static final int notification_bg_low=0x7f0700b2;
  public static final int notification_bg_low_normal=0x7f0700b3;
  public static final int notification_bg_low_pressed=0x7f0700b4;
  public static final int notification_bg_normal=0x7f0700b5;
  public static final int notification_bg_normal_pressed=0x7f0700b6;
  public static final int notification_icon_background=0x7f0700b7;
  public static final int notification_template_icon_bg=0x7f0700b8;
  public static final int notification_template_icon_low_bg=0x7f0700b9;
  public static final int notification_tile_bg=0x7f0700ba;
  public static final int notify_panel_notification_icon_bg=0x7f0700bb;
  public static final int radio_button=0x7f0700c0;
  public static final int retry_btn_default=0x7f0700c1;
  public static final int retry_btn_press=0x7f0700c2;
  public static final int retry_btn_selector=0x7f0700c3;
  public static final int share_back_normal=0x7f0700c4;
  public static final int share_back_press=0x7f0700c5;
  public static final int share_backbtn=0x7f0700c6;
  public static final int share_btn=0x7f0700c7;
  public static final int share_button_delete_btn=0x7f0700c8;
  public static final int share_circle=0x7f0700c9;
  public static final int share_deletebtn_normal=0x7f0700ca;
  public static final int share_deletebtn_selected=0x7f0700cb;
  public static final int share_download_btn=0x7f0700cc;
  public static final int share_download_press=0x7f0700cd;
  public static final int share_favourite=0x7f0700ce;
  public static final int share_mainshade=0x7f0700cf;
  public static final int share_markte_manage_delete_btn=0x7f0700d0;
  public static final int share_more=0x7f0700d1;
  public static final int share_qq=0x7f0700d2;
  public static final int share_qzone=0x7f0700d3;
  public static final int share_sdownload_normal=0x7f0700d4;
  public static final int share_search_history_box_press=0x7f0700d5;
  public static final int share_sina=0x7f0700d6;
  public static final int share_sina_bg=0x7f0700d7;
  public static final int share_text_selector=0x7f0700d8;
  public static final int share_theme_delete_normal=0x7f0700d9;
  public static final int share_theme_delete_press=0x7f0700da;
  public static final int share_weixin=0x7f0700db;
  public static final int t_market_deep_black=0x7f0700dc;
  public static final int t_market_defalt_gray_selector=0x7f0700dd;
  public static final int t_market_mainshade=0x7f0700e0;
  public static final int t_market_white_back_normal=0x7f0700e2;
  public static final int t_market_white_back_press=0x7f0700e3;
  public static final int t_market_white_btn=0x7f0700e4;
  /**
   * The last entries jump further, up to 0x7f0701e3 for weibosdk_empty_failed, and each one is
   * still above every earlier value.
   */
  public static final int tm_local_theme_image_loading=0x7f070122;
  public static final int tm_logo=0x7f070127;
  public static final int tooltip_frame_dark=0x7f070195;
  public static final int tooltip_frame_light=0x7f070196;
  public static final int weibosdk_common_shadow_top=0x7f0701e2;
  public static final int weibosdk_empty_failed=0x7f0701e3;
}
