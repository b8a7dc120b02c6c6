package app.core.config;

import com.jalmelio.theme.content.R;

/**
 * Dimension resource ids, taken from the generated R.
 */
public final class DimenIds {

    public static final int mine_header_pager_offset = R.dimen.mine_header_pager_offset;
    public static final int mxauth_login_circle_radius_large = R.dimen.mxauth_login_circle_radius_large;
    public static final int mxauth_login_circle_radius_middle = R.dimen.mxauth_login_circle_radius_middle;
    public static final int mxauth_login_circle_radius_small = R.dimen.mxauth_login_circle_radius_small;
    public static final int t_gallery_picture_dimen = R.dimen.t_gallery_picture_dimen;
    public static final int tm_card_vertical_bottom_margin = R.dimen.tm_card_vertical_bottom_margin;
}
