/*
 * Re-exports each animation id of the com.jalmelio.theme.content R class under the same name in
 * this package, so callers can write AnimResources.x in place of R.anim.x. Every field is a public
 * static final int read straight from the matching R.anim field, and the class holds no methods or
 * instance state. A resource that is renamed or removed makes its line here fail to compile,
 * rather than fail later when the animation is looked up.
 */
package app.config;

import com.jalmelio.theme.content.R;

/**
 * Ids for animation resources, one per name, in alphabetical order with consecutive values. Each
 * must equal the id that the resource table assigns to that name, or a lookup loads a different
 * animation or fails. As static final ints, the values are copied into calling code at compile
 * time. A changed value therefore reaches callers only after they are recompiled.
 * The values come from R: aapt 1 gives type 0x01 to attr, so the 0x7f01 anim ids cannot be pinned.
 */
public final class AnimResources {

    /**
     * Each field name repeats its R.anim field name exactly, spelling included, so one reference
     * can be swapped for the other with no other change; keep that one-to-one match when adding
     * entries.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in;
    public static final int abc_fade_out = R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = R.anim.abc_popup_enter;
    public static final int abc_popup_exit = R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = R.anim.design_snackbar_in;
    public static final int design_snackbar_out = R.anim.design_snackbar_out;
    public static final int diy_pop_window_enter_anim = R.anim.diy_pop_window_enter_anim;
    public static final int diy_pop_window_exit_anim = R.anim.diy_pop_window_exit_anim;
    public static final int down_out = R.anim.down_out;
    public static final int fade_in = R.anim.fade_in;
    public static final int fade_out = R.anim.fade_out;
    public static final int login_activity_enter = R.anim.login_activity_enter;
    public static final int login_activity_exit = R.anim.login_activity_exit;
    public static final int mx_account_loading = R.anim.mx_account_loading;
    public static final int mx_account_shake = R.anim.mx_account_shake;
    /**
     * Entries differing only by a suffix, such as mx_account_shake and mx_account_shake_times, are
     * separate resources with separate ids; each line must read the R field of its own name,
     * because a copied line still pointing at its neighbour compiles without error.
     */
    public static final int mx_account_shake_times = R.anim.mx_account_shake_times;
    public static final int slide_in_bottom = R.anim.slide_in_bottom;
    public static final int slide_out_bottom = R.anim.slide_out_bottom;
    public static final int tm_activity_stay = R.anim.tm_activity_stay;
    public static final int tm_common_refresh_rotating_anim = R.anim.tm_common_refresh_rotating_anim;
    public static final int tm_home_pop_fade_in = R.anim.tm_home_pop_fade_in;
    public static final int tm_home_pop_fade_out = R.anim.tm_home_pop_fade_out;
    public static final int tm_mine_growth_dialog_in = R.anim.tm_mine_growth_dialog_in;
    public static final int tm_push_bottom_in = R.anim.tm_push_bottom_in;
    public static final int tm_push_bottom_out = R.anim.tm_push_bottom_out;
    public static final int tm_search_tag_hot_refresh_anim = R.anim.tm_search_tag_hot_refresh_anim;
    public static final int tm_tags_activity_exit = R.anim.tm_tags_activity_exit;
    public static final int tm_tags_activity_into = R.anim.tm_tags_activity_into;
    public static final int tm_tags_activity_normal = R.anim.tm_tags_activity_normal;
    public static final int tm_tags_contents_into = R.anim.tm_tags_contents_into;
    public static final int tm_tags_title_into = R.anim.tm_tags_title_into;
    /**
     * Names like this one keep the resource's spelling as it stands, because changing it here
     * alone would break the match between field name and R field name that the rest of the class
     * keeps.
     */
    public static final int tm_theme_detail_activity_push_up_backgroud_in = R.anim.tm_theme_detail_activity_push_up_backgroud_in;
    public static final int tm_theme_detail_activity_push_up_in = R.anim.tm_theme_detail_activity_push_up_in;
    public static final int tm_theme_detail_activity_push_up_out = R.anim.tm_theme_detail_activity_push_up_out;
    public static final int tm_theme_praise_animation = R.anim.tm_theme_praise_animation;
    public static final int tm_theme_reward_video_dialog_in = R.anim.tm_theme_reward_video_dialog_in;
    public static final int tm_theme_reward_video_dialog_out = R.anim.tm_theme_reward_video_dialog_out;
    public static final int tm_webview_gallery_fly_in = R.anim.tm_webview_gallery_fly_in;
    public static final int tm_webview_gallery_fly_out = R.anim.tm_webview_gallery_fly_out;
    public static final int tt_dislike_animation_dismiss = R.anim.tt_dislike_animation_dismiss;
    public static final int tt_dislike_animation_show = R.anim.tt_dislike_animation_show;
    /**
     * New animation fields go in their alphabetical place in this list, as the class comment
     * requires, each read from the R.anim field of the same name.
     */
    public static final int up_in = R.anim.up_in;
}
