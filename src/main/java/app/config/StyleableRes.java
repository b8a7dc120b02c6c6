package app.config;

import com.jalmelio.theme.content.R;

/**
 * Styleable attribute arrays and their indices, taken from the generated R.
 */
public final class StyleableRes {

    public static final int[] AccountInfoItemView = R.styleable.AccountInfoItemView;
    public static final int AccountInfoItemView_message = R.styleable.AccountInfoItemView_message;
    public static final int AccountInfoItemView_title = R.styleable.AccountInfoItemView_title;
    public static final int[] CircleDownloadView = R.styleable.CircleDownloadView;
    public static final int CircleDownloadView_tm_radius = R.styleable.CircleDownloadView_tm_radius;
    public static final int[] CornerRelativeLayout = R.styleable.CornerRelativeLayout;
    public static final int CornerRelativeLayout_tm_CornerRelativeLayout_background_color = R.styleable.CornerRelativeLayout_tm_CornerRelativeLayout_background_color;
    public static final int CornerRelativeLayout_tm_CornerRelativeLayout_background_src = R.styleable.CornerRelativeLayout_tm_CornerRelativeLayout_background_src;
    public static final int CornerRelativeLayout_tm_CornerRelativeLayout_radius = R.styleable.CornerRelativeLayout_tm_CornerRelativeLayout_radius;
    public static final int[] MXFollowButton = R.styleable.MXFollowButton;
    public static final int MXFollowButton_followRadius = R.styleable.MXFollowButton_followRadius;
    public static final int MXFollowButton_followSelect = R.styleable.MXFollowButton_followSelect;
    public static final int MXFollowButton_followSelectColor = R.styleable.MXFollowButton_followSelectColor;
    public static final int MXFollowButton_followStroke = R.styleable.MXFollowButton_followStroke;
    public static final int MXFollowButton_followText = R.styleable.MXFollowButton_followText;
    public static final int MXFollowButton_followTextSize = R.styleable.MXFollowButton_followTextSize;
    public static final int MXFollowButton_followUnselectedColor = R.styleable.MXFollowButton_followUnselectedColor;
    public static final int MXFollowButton_followUnselectedTextColor = R.styleable.MXFollowButton_followUnselectedTextColor;
    public static final int MXFollowButton_unfollowText = R.styleable.MXFollowButton_unfollowText;
    public static final int[] MXMarkImageView = R.styleable.MXMarkImageView;
    public static final int MXMarkImageView_markTextSize = R.styleable.MXMarkImageView_markTextSize;
    public static final int[] MxEditText = R.styleable.MxEditText;
    public static final int MxEditText_hint = R.styleable.MxEditText_hint;
    public static final int MxEditText_verify_code_type = R.styleable.MxEditText_verify_code_type;
}
