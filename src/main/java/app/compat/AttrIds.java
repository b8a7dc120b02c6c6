package app.compat;

import com.jalmelio.theme.content.R;

/**
 * Theme attribute ids, taken from the generated R.
 */
public final class AttrIds {

    public static final int toolbarStyle = R.attr.toolbarStyle;
}
