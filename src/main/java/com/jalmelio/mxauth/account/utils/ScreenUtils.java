package com.jalmelio.mxauth.account.utils;

import com.jalmelio.thememanager.utils.DisplayUtils;

/**
 * The account module's name for DisplayUtils: every member is DisplayUtils'.
 */
public class ScreenUtils extends DisplayUtils {
}
