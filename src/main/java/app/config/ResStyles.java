package app.config;

import com.jalmelio.theme.content.R;

/**
 * Style resource ids, taken from the generated R.
 */
public final class ResStyles {

    public static final int MXDialog_bd_tuijian = R.style.MXDialog_bd_tuijian;
    public static final int RewardVideoAdDialog = R.style.RewardVideoAdDialog;
    public static final int TMShowDialog = R.style.TMShowDialog;
    public static final int WindowStyle = R.style.WindowStyle;
    public static final int mx_account_bind_dialog = R.style.mx_account_bind_dialog;
    public static final int mx_account_dialog = R.style.mx_account_dialog;
    public static final int plugin_alert = R.style.plugin_alert;
    public static final int tmLibTheme_M = R.style.tmLibTheme_M;
}
