package app.config;

import com.jalmelio.theme.content.R;

/**
 * Color resource ids, taken from the generated R.
 */
public final class ColorIds {

    public static final int black_non_transparency_10 = R.color.black_non_transparency_10;
    public static final int browser_night_text = R.color.browser_night_text;
    public static final int green = R.color.green;
    public static final int image_overlay = R.color.image_overlay;
    public static final int image_overlay2 = R.color.image_overlay2;
    public static final int jalmelio_news_source_text = R.color.jalmelio_news_source_text;
    public static final int jalmelio_news_title_text = R.color.jalmelio_news_title_text;
    public static final int m_module_click_bg_white_theme = R.color.m_module_click_bg_white_theme;
    public static final int mx_account_green = R.color.mx_account_green;
    public static final int mxauth_login_circle_large = R.color.mxauth_login_circle_large;
    public static final int mxauth_login_circle_middle = R.color.mxauth_login_circle_middle;
    public static final int mxauth_login_circle_small = R.color.mxauth_login_circle_small;
    public static final int mxauth_text_gray_white_non_transparency_60 = R.color.mxauth_text_gray_white_non_transparency_60;
    public static final int selected_item_bkg_nig_color = R.color.selected_item_bkg_nig_color;
    public static final int tm_background = R.color.tm_background;
    public static final int tm_bwhite = R.color.tm_bwhite;
    public static final int tm_dislike_tags_text_color_blue = R.color.tm_dislike_tags_text_color_blue;
    public static final int tm_dislike_tags_text_color_green = R.color.tm_dislike_tags_text_color_green;
    public static final int tm_dislike_tags_text_color_red = R.color.tm_dislike_tags_text_color_red;
    public static final int tm_dislike_tags_text_color_yellow = R.color.tm_dislike_tags_text_color_yellow;
    public static final int tm_mine_growth_uncomplete = R.color.tm_mine_growth_uncomplete;
    public static final int tm_mine_growth_yellow_name = R.color.tm_mine_growth_yellow_name;
    public static final int tm_mine_main_leveltoob_bg = R.color.tm_mine_main_leveltoob_bg;
    public static final int tm_mine_main_taskoval_textcolor = R.color.tm_mine_main_taskoval_textcolor;
    public static final int tm_mine_user_des = R.color.tm_mine_user_des;
    public static final int tm_tab_text_color = R.color.tm_tab_text_color;
    public static final int tm_tag_transparent_bg = R.color.tm_tag_transparent_bg;
    public static final int tm_text_down_green = R.color.tm_text_down_green;
    public static final int tm_text_gray_white_non_transparency_60 = R.color.tm_text_gray_white_non_transparency_60;
    public static final int tm_text_up_red = R.color.tm_text_up_red;
    public static final int tm_text_white_non_transparency_30 = R.color.tm_text_white_non_transparency_30;
    public static final int tm_text_white_non_transparency_85 = R.color.tm_text_white_non_transparency_85;
    public static final int tm_transparent = R.color.tm_transparent;
    public static final int tm_white = R.color.tm_white;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
}
