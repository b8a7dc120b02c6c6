/*
 * Holds named int ids as static final constants with literal values. In the code here, num_postfix
 * and message_max_num are passed to Context.getString as format strings, with a folder's image
 * count and MediaAdapter's maxCount as their arguments.
 */
package app.picker.res;

/**
 * Each id must match an entry in the app's compiled resource table, because Resources throws a
 * NotFoundException when getString receives an id it cannot resolve. Every field is a compile-time
 * constant, so the Java compiler copies its value into each class that reads it, and a changed
 * value reaches a caller only after that caller is recompiled.
 */
public final class ResourceIds {
  /**
   * The values rise down the list but with gaps between runs, so an id cannot be derived from a
   * neighbour by adding an offset; each must be read by name.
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
  public static final int bottom_sheet_behavior = 2131624010;
  public static final int character_counter_content_description = 2131624011;
  public static final int character_counter_pattern = 2131624012;
  public static final int choose = 2131624013;
  public static final int done = 2131624015;
  public static final int done_num = 2131624016;
  public static final int fab_transformation_scrim_behavior = 2131624017;
  public static final int fab_transformation_sheet_behavior = 2131624018;
  public static final int hide_bottom_view_on_scroll_behavior = 2131624033;
  /**
   * Read by MediaAdapter.toggleSelection for the long toast shown when a new selection would go
   * over maxCount; the formatted string receives maxCount as its single argument.
   */
  public static final int message_max_num = 2131624035;
  public static final int mtrl_chip_close_icon_content_description = 2131624036;
  /**
   * Read by FolderAdapter.onBindViewHolder for each folder row's count text; the folder's image
   * count fills the format argument, so a format with no placeholder would show no number.
   */
  public static final int num_postfix = 2131624114;
  public static final int password_toggle_content_description = 2131624115;
  public static final int path_password_eye = 2131624116;
  public static final int path_password_eye_mask_strike_through = 2131624117;
  public static final int path_password_eye_mask_visible = 2131624118;
  public static final int path_password_strike_through = 2131624119;
  public static final int picture = 2131624125;
  public static final int preview = 2131624126;
  public static final int preview_num = 2131624127;
  public static final int rationale_ask = 2131624128;
  public static final int rationale_ask_again = 2131624129;
  public static final int save_ing = 2131624130;
  public static final int search_menu_title = 2131624131;
  public static final int status_bar_notification_info_overflow = 2131624147;
  public static final int take_picture = 2131624150;
  public static final int title_settings_dialog = 2131624151;
  public static final int tm_mxauth_profile_default_slogn = 2131624167;
  public static final int use = 2131624238;
}
