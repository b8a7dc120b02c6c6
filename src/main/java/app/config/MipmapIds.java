/*
 * Holds named int ids for image resources as public static final fields on one final class, with
 * no methods and no state that changes at run time. Each field is a constant expression, so the
 * compiler copies its value into any class that reads it. Changing a number here therefore has no
 * effect on callers that are already compiled until they are rebuilt. The same fact lets these
 * fields serve as switch case labels. The values run from 2131558400 to 2131558601 and are not
 * declared in numeric order, so the order of declaration carries no meaning.
 */
package app.config;

/**
 * Mipmap resource ids.
 */
public final class MipmapIds {
  /**
   * Like every field here, this is a plain positive int well below Integer.MAX_VALUE (2147483647),
   * so it needs no widening or overflow handling when stored or compared. The class does nothing
   * to check that it matches a real resource, so a wrong value only shows up where it is used.
   */
  public static final int ic_placeholder = 2131558410;

  /**
   * Drawable
   */
  public static final int t_mareket_sign_toast = 2131558443;


  /**
   * Drawable
   */
  public static final int clock_pop_title_img = 2131558400;

  /**
   * Drawable
   * DIY加载图
   */
  public static final int diy_loading = 2131558401;

  /**
   * Drawable
   */
  public static final int share_collect = 2131558441;

  /**
   * Drawable
   */
  public static final int share_not_collect = 2131558442;

  /**
   * Drawable  *
   */
  public static final int tm_public_backbtn_press = 2131558550;
  /**
   * Drawable  *
   */
  public static final int tm_public_backbtn_normal = 2131558549;
  /**
   * Drawable  *
   */
  public static final int tm_progress_small_icon = 2131558548;
  /**
   * Drawable
   *
   * 空图
   */
  public static final int tm_empty = 2131558482;
  /**
   * Drawable
   *
   * 默认头像
   */
  public static final int tm_default_avatar_translate = 2131558479;
  /**
   * Drawable
   *
   *
   */
  public static final int tm_mine_home_header_default_bg = 2131558534;
  /**
   * Drawable
   *
   * 箭头
   */
  public static final int tm_arrow = 2131558447;
  /**
   * Drawable
   *
   * 箭头
   */
  public static final int tm_arrow_right = 2131558448;
  /**
   * Drawable
   */
  public static final int tm_club_publish_posts_delete_pic = 2131558472;
  /**
   * Drawable
   */
  public static final int tm_club_post_theme = 2131558466;
  /**
   * Drawable
   */
  public static final int tm_club_post_article = 2131558464;
  /**
   * Drawable
   */
  public static final int tm_club_post_detail_del_icon = 2131558465;
  /**
   * Drawable
   *
   *发帖加图片小图
   */
  public static final int tm_club_posts_detail_input_image_icon = 2131558467;
  /**
   * Drawable
   */
  public static final int tm_club_posts_item_message_icon = 2131558470;
  /**
   * Drawable
   *
   * 添加图片
   */
  public static final int tm_club_publish_posts_add_pic = 2131558471;
  /**
   * Drawable
   */
  public static final int tm_fab_bg_mini = 2131558483;
  /**
   * Drawable
   */
  public static final int tm_common_circle_bg_close = 2131558473;
  /**
   * Drawable
   */
  public static final int tm_category_pot = 2131558452;
  /**
   * Drawable
   *
   * 已订阅
   */
  public static final int tm_category_subscript = 2131558453;
  /**
   * Drawable
   *
   * 未订阅
   */
  public static final int tm_category_unsubscript = 2131558454;
  /**
   * Drawable
   */
  public static final int tm_search_tag_hot = 2131558561;
  /**
   * Drawable
   *
   *  最新 图标
   */
  public static final int tm_search_tag_new = 2131558563;
  /**
   * Drawable
   *
   *  添加过的标签
   */
  public static final int tm_tags_select = 2131558573;
  /**
   * Drawable
   *
   * not praise
   */
  public static final int tm_theme_not_praise = 2131558589;
  /**
   * Drawable
   *
   * has praise
   */
  public static final int tm_theme_praised = 2131558590;
  /**
   * Drawable
   */
  public static final int tm_theme_reward_video_ad_log_img = 2131558591;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_down_pause = 2131558579;
  /**
   * Drawable
   *
   * 等待
   */
  public static final int tm_theme_detail_down_wait = 2131558580;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_download = 2131558581;
  /**
   * Drawable
   */
  public static final int tm_search_result_ctime_pressed = 2131558553;
  /**
   * Drawable
   */
  public static final int tm_search_tag_hot_icon = 2131558562;
  /**
   * Drawable
   */
  public static final int tm_search_result_downnum_pressed = 2131558555;
  /**
   * Drawable
   */
  public static final int tm_search_result_downweek_pressed = 2131558557;
  /**
   * Drawable
   */
  public static final int tm_search_result_ctime_normal = 2131558552;
  /**
   * Drawable
   */
  public static final int tm_search_result_downnum_normal = 2131558554;
  /**
   * Drawable
   */
  public static final int tm_search_result_downweek_normal = 2131558556;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_download_normal = 2131558582;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_download_press = 2131558583;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_applytheme_selected = 2131558575;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_applytheme_unselected = 2131558576;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_share_normal = 2131558585;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_comment = 2131558578;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_smallstar_empty = 2131558586;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_smallstar_full = 2131558587;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_download_progress_color = 2131558584;
  /**
   * Drawable
   */
  public static final int tm_theme_detail_vlocker_update_dot = 2131558588;
  /**
   * Drawable
   */
  public static final int tm_search_tag_history_icon = 2131558560;
  /**
   * Drawable
   */
  public static final int tm_search_tag_delete_history_normal = 2131558558;
  /**
   * Drawable
   */
  public static final int tm_search_tag_delete_history_press = 2131558559;
  /**
   * Drawable
   */
  public static final int tm_search_tag_text_clean_normal= 2131558566;
  /**
   * Drawable
   */
  public static final int tm_search_tag_text_clean_press= 2131558567;
  /**
   * Drawable
   */
  public static final int tm_search_tag_refresh_normal= 2131558564;
  /**
   * Drawable
   */
  public static final int tm_search_tag_refresh_press= 2131558565;
  /**
   * Drawable
   */
  public static final int tm_search_banner_close = 2131558551;
  /**
   * Drawable
   */
  public static final int tm_home_local_button_normal = 2131558491;
  /**
   * Drawable
   */
  public static final int tm_home_local_button_press = 2131558492;
  /**
   * Drawable
   */
  public static final int tm_home_search_little_icon = 2131558494;
  /**
   * Drawable
   */
  public static final int tm_home_default_avatar = 2131558486;
  /**
   * Drawable
   */
  public static final int tm_local_theme_apply_rightline = 2131558506;
  /**
   * Drawable
   */
  public static final int tm_local_theme_apply_leftline = 2131558505;
  /**
   * Drawable
   */
  public static final int tm_local_menu_normal = 2131558499;
  /**
   * Drawable
   */
  public static final int tm_local_menu_press = 2131558504;
  /**
   * Drawable
   */
  public static final int tm_local_menu_pop_down_manager = 2131558500;
  /**
   * Drawable
   */
  public static final int tm_local_menu_pop_update_back = 2131558501;
  /**
   * Drawable
   */
  public static final int tm_local_menu_pop_upload_del = 2131558502;
  /**
   * Drawable
   */
  public static final int tm_local_menu_pop_upload_native = 2131558503;
  /**
   * Drawable
   */
  public static final int tm_local_theme_selected_edit = 2131558507;
  /**
   * Drawable
   */
  public static final int tm_local_delete_normal = 2131558497;
  /**
   * Drawable
   */
  public static final int tm_local_delete_select = 2131558498;
  /**
   * Drawable
   */
  public static final int tm_local_theme_unselected_edit = 2131558508;
  /**
   * Drawable
   */
  public static final int tm_delete_normal = 2131558481;
  /**
   * Drawable
   */
  public static final int tm_local_wallpaper_alive_icon= 2131558509;
  /**
   * Drawable
   */
  public static final int tm_local_wallpaper_native_icon = 2131558510;
  /**
   * Drawable
   */
  public static final int tm_subscript = 2131558569;
  /**
   * Drawable
   */
  public static final int tm_unsubscript = 2131558592;
  /**
   * Drawable
   */
  public static final int tm_home_header_search_little_icon = 2131558490;
  /**
   * Drawable
   */
  public static final int tm_home_header_msg_count = 2131558489;
  /**
   * Drawable
   */
  public static final int tm_home_header_lanren = 2131558487;
  /**
   * Drawable
   */
  public static final int tm_home_header_lanren_gray = 2131558488;
  /**
   * Drawable
   */
  public static final int tm_home_message = 2131558493;
  /**
   * Drawable
   */
  public static final int tm_home_sign_button = 2131558495;
  /**
   * Drawable
   */
  public static final int tm_home_tag_theme_icon = 2131558496;
  /**
   * Drawable
   */
  public static final int tm_message_comments_icon = 2131558512;
  /**
   * Drawable
   */
  public static final int tm_message_info_icon = 2131558513;
  /**
   * Drawable
   */
  public static final int tm_message_like_icon = 2131558514;
  /**
   * Drawable
   */
  public static final int tm_splash_screen_logo = 2131558568;
  /**
   * Drawable
   */
  public static final int tm_user_head_pressed = 2131558594;
  /**
   * Drawable
   */
  public static final int tm_user_theme_message_count = 2131558596;
  /**
   * Drawable
   */
  public static final int tm_user_theme_fav_count = 2131558595;
  /**
   * Drawable
   */
  public static final int tm_mine_bind_ico = 2131558517;
  /**
   * Drawable
   */
  public static final int tm_mine_not_checkin_icon = 2131558540;
  /**
   * Drawable
   */
  public static final int tm_mine_home_friend_add = 2131558532;
  /**
   * Drawable
   */
  public static final int tm_mine_home_friend_added = 2131558533;
  /**
   * Drawable
   */
  public static final int tm_mine_credits_store_icon = 2131558521;
  /**
   * Drawable
   */
  public static final int tm_mine_friend_add = 2131558528;
  /**
   * Drawable
   */
  public static final int tm_mine_friend_added = 2131558529;
  /**
   * Drawable
   */
  public static final int tm_mine_settings_center = 2131558542;
  /**
   * Drawable
   * 清除举报记录
   */
  public static final int tm_mine_clear_report = 2131558518;
  /**
   * Drawable
   */
  public static final int tm_mine_h5_share_normal = 2131558531;
  /**
   * Drawable
   */
  public static final int tm_mine_home_message = 2131558535;
  /**
   * Drawable
   */
  public static final int tm_mine_medal_detail_mbg = 2131558538;
  /**
   * Drawable
   */
  public static final int tm_common_theme_download_number_down = 2131558477;
  /**
   * Drawable
   */
  public static final int tm_common_theme_download_number_up = 2131558478;
  /**
   * Drawable
   */
  public static final int th_diy_back = 2131558445;
  /**
   * Drawable
   */
  public static final int tm_mine_medal_white_arrow = 2131558539;
  /**
   * Drawable
   */
  public static final int tm_mine_task_more_btn = 2131558543;
  /**
   * Drawable
   */
  public static final int mine_growth_deng_progress_select = 2131558412;
  /**
   * Drawable
   */
  public static final int mine_growth_dengno_progress_unselect = 2131558413;
  /**
   * Drawable
   */
  public static final int mine_growth_dengno_progress_unselect_last = 2131558414;
  /**
   * Drawable
   */
  public static final int tm_delete_btn_selected = 2131558480;
  /**
   * Drawable
   */
  public static final int tm_tag_list_item_lab= 2131558570;
  /**
   * Drawable
   */
  public static final int tm_message_send_fail = 2131558516;
  /**
   * Drawable
   */
  public static final int tm_message_select_photo = 2131558515;
  /**
   * Drawable
   */
  public static final int tm_common_pull_down_icon = 2131558476;

  /**
   * Drawable
   * 引导图
   */
  public static final int tm_mine_grade_mm_yindao = 2131558530;
  /**
   * Drawable
   */
  public static final int tm_btn_weared_medal = 2131558450;
  /**
   * Drawable
   */
  public static final int tm_btn_wear_medal = 2131558449;
  /**
   * Drawable
   */
  public static final int tm_no_data_image = 2131558547;
  /**
   * Drawable
   */
  public static final int tm_tags_recommend_bg = 2131558572;
  /**
   * Drawable
   */
  public static final int tm_tags_cancel = 2131558571;

  /**
   * Drawable
   */
  public static final int tm_mine_dislike_tags = 2131558523;
  /**
   * Drawable
   * 任务中心
   */
  public static final int tm_mine_credits_task_list = 2131558522;
  /**
   * Drawable
   */
  public static final int tm_mine_community_center = 2131558519;
  /**
   * Drawable
   */
  public static final int tm_mine_post_center = 2131558541;
  /**
   * Drawable
   * 主题中心
   */
  public static final int tm_mine_themes_center = 2131558546;
  /**
   * Drawable
   * 下载中心
   */
  public static final int tm_mine_download_center = 2131558525;
  /**
   * Drawable
   * 本地应用中心
   */
  public static final int tm_mine_local_apps_center = 2131558536;
  /**
   * Drawable
   * 个性中心
   */
  public static final int tm_mine_diy_center = 2131558524;
  /**
   * Drawable
   * 收藏中心
   */
  public static final int tm_mine_favourite_center = 2131558526;
  /**
   * Drawable
   * 积分商城
   */
  public static final int tm_mine_credits_store = 2131558520;
  /**
   * Drawable
   * logo
   */
  public static final int tm_mine_main_medal_logo = 2131558537;
  /**
   * Drawable
   * 反馈
   */
  public static final int tm_mine_feedback = 2131558527;
  /**
   * Drawable
   */
  public static final int tm_logo = 2131558511;
  /**
   * Drawable
   * 1列
   */
  public static final int tm_mine_theme_switch_col1 = 2131558544;
  /**
   * Drawable
   * 3列
   */
  public static final int tm_mine_theme_switch_col3 = 2131558545;
  /**
   * Drawable
   */
  public static final int t_market_deep_black = 2131558444;
  /**
   * Drawable
   */
  public static final int mxauth_arrow = 2131558436;
  /**
   * Drawable
   */
  public static final int mxauth_default_avatar_bg = 2131558438;
  /**
   * Drawable
   */
  public static final int mxauth_button_desc = 2131558437;
  /**
   * Drawable
   */
  public static final int mxauth_login_easy_bg = 2131558439;
  /**
   * Drawable
   */
  public static final int mxauth_public_backbtn_normal = 2131558440;
  /**
   * Drawable
   */
  public static final int jalmelio_notification_icon = 2131558416;
  /**
   * Drawable
   */

  public static final int mine_medal_detail_leftright = 2131558415;


  /**
   * Drawable
   */
  public static final int tm_card_vertical_line_icon = 2131558451;

  /**
   * Drawable
   */
  public static final int tm_advertising = 2131558446;

  /**
   * Drawable
   */
  public static final int diy_theme_main_icon = 2131558403;

  /**
   * Drawable
   */
  public static final int diy_theme_main_guide = 2131558402;

  /**
   * Drawable
   */
  public static final int tm_font_ing = 2131558485;

  /**
   * Drawable
   */
  public static final int mx_guide_left_btn      = 2131558433;

  /**
   * Drawable
   */
  public static final int mx_guide_right_btn     = 2131558434;

  /**
   * Drawable
   */
  public static final int mx_account_bg_tmp      = 2131558417;

  /**
   * Drawable
   */
  public static final int mx_account_camera_icon = 2131558418;
  /**
   * These three constants have no Javadoc, unlike their neighbours, but they are the same kind of
   * compile-time int constant and are inlined the same way.
   */
  public static final int ic_camera              = 2131558407;
  /**
   * Because every id is a bare int, the compiler cannot tell one kind of id from another or from
   * an ordinary number. Passing this value where a different id is expected still compiles.
   */
  public static final int ic_arrow               = 2131558405;
  /**
   * Its value is 2131558408, one below ic_checked (2131558409), which is declared further down.
   * Related names are not grouped by value, so find a constant by its name and not by its number.
   */
  public static final int ic_check               = 2131558408;

  /**
   * Drawable
   */
  public static final int mx_account_icon_close         = 2131558420;

  /**
   * Drawable
   */
  public static final int mx_account_icon_dialog_tip    = 2131558422;

  /**
   * Drawable
   */
  public static final int mx_account_icon_eye_normal    = 2131558423;

  /**
   * Drawable
   */
  public static final int mx_account_icon_eye_pressed   = 2131558424;

  /**
   * Drawable
   */
  public static final int mx_account_icon_delete        = 2131558421;

  /**
   * Drawable
   */
  public static final int mx_account_icon_wechat        = 2131558426;

  /**
   * Drawable
   */
  public static final int mx_account_icon_weibo         = 2131558427;

  /**
   * Drawable
   */
  public static final int mx_account_icon_qq            = 2131558425;

  /**
   * Drawable
   */
  public static final int mx_account_logo               = 2131558429;
  /**
   * Drawable
   */
  public static final int ic_back                       = 2131558406;
  /**
   * Drawable
   */
  public static final int ic_radio_button                       = 2131558411;
  /**
   * Drawable
   */
  public static final int ic_checked                       = 2131558409;
  /**
   * Drawable
   */
  public static final int mx_account_loading_bg         = 2131558428;

  /**
   * Drawable
   */
  public static final int finger_load_no_net_tip        = 2131558404;

  /**
   * Drawable
   */
  public static final int mx_account_radio_button_unselected_bg        = 2131558432;

  /**
   * Drawable
   */
  public static final int mx_account_logo_black         = 2131558430;

  /**
   * Drawable
   */
  public static final int tm_update_dialog              = 2131558593;


  /**
   * top nav
   */
  public static final int top_nav              = 2131558601;

  /**
   * Drawable
   */
  public static final int mx_top_close_btn              = 2131558435;

  /**
   * Drawable
   */
  public static final int mx_account_default_avatar_bg              = 2131558419;

  /**
   * Drawable
   */
  public static final int mx_account_radio_button_selected_bg              = 2131558431;

  /**
   * Constant with no Javadoc. Like the others, it is inlined into callers at compile time, so
   * renaming it breaks their source but changing its value does not reach callers already
   * compiled.
   */
  public static final int tm_theme_black_bg    = 2131558574;
  /**
   * Its value, 2131558577, sits between tm_theme_detail_applytheme_unselected (2131558576) and
   * tm_theme_detail_comment (2131558578), although it is declared far from both. Numeric
   * neighbours are not neighbours in the source, so when you add or check an id, search the whole
   * class for its value.
   */
  public static final int tm_theme_detail_bg    = 2131558577;

  /**
   * 头像
   */
  public static final int tm_club_home_menu_pop_avatar_icon              = 2131558460;
  /**
   * Drawable
   */
  public static final int tm_club_home_menu_pop_banner_icon              = 2131558461;
  /**
   * 频道加入
   */
  public static final int tm_club_home_menu_pop_themejoin_icon              = 2131558463;
  /**
   * 退出
   */
  public static final int tm_club_home_menu_pop_exit_icon              = 2131558462;
  /**
   * 举报
   */
  public static final int tm_club_detail_menu_pop_accuse_icon              = 2131558455;
  /**
   * 删除
   */
  public static final int tm_club_detail_menu_pop_delete_icon              = 2131558456;
  /**
   * 加精
   */
  public static final int tm_club_detail_menu_pop_quality_icon              = 2131558457;
  /**
   * 置顶
   */
  public static final int tm_club_detail_menu_pop_totop_icon              = 2131558458;
  /**
   * Drawable
   */
  public static final int tm_club_home_add_post_icon              = 2131558459;

  /**
   * Drawable
   */
  public static final int tm_club_posts_item_like_normal_icon              = 2131558468;

  /**
   * Drawable
   */
  public static final int tm_club_posts_item_like_press_icon              = 2131558469;

  /**
   * 开关背景
   */
  public static final int tm_common_on_off_off              = 2131558474;
  /**
   * Its value, 2131558475, is one above tm_common_on_off_off (2131558474). Nothing in the class
   * ties the pair together, so code that picks between the two states should name both constants.
   * Computing one from the other by adding or subtracting one would break as soon as either value
   * changed.
   */
  public static final int tm_common_on_off_on              = 2131558475;

  /**
   * Its value, 2131558484, is one above tm_fab_bg_mini (2131558483), which is declared much
   * earlier, and one below tm_font_ing (2131558485). Even ids that look like a matching pair are
   * spread through the class, so no lookup by position or by range over these fields is sound.
   */
  public static final int tm_fab_bg_normal              = 2131558484;

  /**
   * Drawable
   */
  public static final int tm_webview_gallery_btn_normal = 2131558597;
  /**
   * Drawable
   */
  public static final int tm_webview_gallery_btn_press = 2131558598;
  /**
   * Drawable
   */
  public static final int tm_webview_gallery_no_pic = 2131558599;
  /**
   * Drawable
   */
  public static final int tm_webview_loading = 2131558600;
}
