package app.config;

/**
 * Ids for animation resources, one per name, in alphabetical order with consecutive values. Each
 * must equal the id that the resource table assigns to that name, or a lookup loads a different
 * animation or fails. As static final ints, the values are copied into calling code at compile
 * time. A changed value therefore reaches callers only after they are recompiled.
 */
public final class AnimResources {

    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int design_bottom_sheet_slide_in = 2130771980;
    public static final int design_bottom_sheet_slide_out = 2130771981;
    public static final int design_snackbar_in = 2130771982;
    public static final int design_snackbar_out = 2130771983;
    public static final int diy_pop_window_enter_anim = 2130771984;
    public static final int diy_pop_window_exit_anim = 2130771985;
    public static final int down_out = 2130771986;
    public static final int fade_in = 2130771987;
    public static final int fade_out = 2130771988;
    public static final int login_activity_enter = 2130771989;
    public static final int login_activity_exit = 2130771990;
    public static final int mx_account_loading = 2130771991;
    public static final int mx_account_shake = 2130771992;
    public static final int mx_account_shake_times = 2130771993;
    public static final int slide_in_bottom = 2130771994;
    public static final int slide_out_bottom = 2130771995;
    public static final int tm_activity_stay = 2130771996;
    public static final int tm_common_refresh_rotating_anim = 2130771997;
    public static final int tm_home_pop_fade_in = 2130771998;
    public static final int tm_home_pop_fade_out = 2130771999;
    public static final int tm_mine_growth_dialog_in = 2130772000;
    public static final int tm_push_bottom_in = 2130772001;
    public static final int tm_push_bottom_out = 2130772002;
    public static final int tm_search_tag_hot_refresh_anim = 2130772003;
    public static final int tm_tags_activity_exit = 2130772004;
    public static final int tm_tags_activity_into = 2130772005;
    public static final int tm_tags_activity_normal = 2130772006;
    public static final int tm_tags_contents_into = 2130772007;
    public static final int tm_tags_title_into = 2130772008;
    public static final int tm_theme_detail_activity_push_up_backgroud_in = 2130772009;
    public static final int tm_theme_detail_activity_push_up_in = 2130772010;
    public static final int tm_theme_detail_activity_push_up_out = 2130772011;
    public static final int tm_theme_praise_animation = 2130772012;
    public static final int tm_theme_reward_video_dialog_in = 2130772013;
    public static final int tm_theme_reward_video_dialog_out = 2130772014;
    public static final int tm_webview_gallery_fly_in = 2130772015;
    public static final int tm_webview_gallery_fly_out = 2130772016;
    public static final int tt_dislike_animation_dismiss = 2130772017;
    public static final int tt_dislike_animation_show = 2130772018;
    public static final int up_in = 2130772019;
}
