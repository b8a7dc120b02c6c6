/*
 * Declares named int constants and nothing else, so the class has no state, methods or setup
 * order; each name maps to one fixed value.
 */
package app.resource;

public final class StringResources {
  /**
   * Every field is a compile-time constant, so javac copies the value into each class that reads
   * it; changing a number here reaches those classes only when they are recompiled as well.
   */
  public static final int abc_action_bar_home_description = 2131623936;
  /**
   * Values rise in the order the names sort by character code: abc_action_bar_home_description is
   * 2131623936 and abc_action_bar_up_description is 2131623937 because h sorts before u.
   */
  public static final int abc_action_bar_up_description = 2131623937;
  public static final int abc_action_menu_overflow_description = 2131623938;
  public static final int abc_action_mode_done = 2131623939;
  public static final int abc_activity_chooser_view_see_all = 2131623940;
  /**
   * An underscore sorts before a lower-case letter, so abc_activity_chooser_view_see_all takes
   * 2131623940 ahead of abc_activitychooserview_choose_application at 2131623941.
   */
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
  /**
   * From abc_action_bar_home_description to here each value is one above the last, so these 39
   * names span 2131623936 to 2131623974 with no gaps.
   */
  public static final int abc_toolbar_collapse_description = 2131623974;
  /**
   * The first gap: 2131623975 has no name in this class, so app_name is 2131623976, two above the
   * entry before it.
   */
  public static final int app_name = 2131623976;
  public static final int appbar_scrolling_view_behavior = 2131623977;
  /**
   * A wider gap: bottom_sheet_behavior is 2131624010, 33 above appbar_scrolling_view_behavior at
   * 2131623977.
   */
  public static final int bottom_sheet_behavior = 2131624010;
  public static final int character_counter_content_description = 2131624011;
  public static final int character_counter_pattern = 2131624012;
  public static final int collect = 2131624014;
  public static final int fab_transformation_scrim_behavior = 2131624017;
  public static final int fab_transformation_sheet_behavior = 2131624018;
  public static final int hide_bottom_view_on_scroll_behavior = 2131624033;
  public static final int mtrl_chip_close_icon_content_description = 2131624036;
  /**
   * Another jump: password_toggle_content_description sits 79 above
   * mtrl_chip_close_icon_content_description, going from 2131624036 to 2131624115.
   */
  public static final int password_toggle_content_description = 2131624115;
  public static final int path_password_eye = 2131624116;
  public static final int path_password_eye_mask_strike_through = 2131624117;
  public static final int path_password_eye_mask_visible = 2131624118;
  public static final int path_password_strike_through = 2131624119;
  public static final int rationale_ask = 2131624128;
  public static final int rationale_ask_again = 2131624129;
  public static final int search_menu_title = 2131624131;
  /**
   * Upper-case letters sort before lower-case ones, which is why share_More, share_QQ and
   * share_WeChat come before share_cancel and get lower values.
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
  /**
   * From search_menu_title through this entry the values run unbroken from 2131624131 to
   * 2131624147.
   */
  public static final int status_bar_notification_info_overflow = 2131624147;
  /**
   * The last entry leaves 2131624148 to 2131624150 without a name here, so title_settings_dialog
   * is 2131624151.
   */
  public static final int title_settings_dialog = 2131624151;
}
