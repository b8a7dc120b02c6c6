package app.photopicker;

import com.jalmelio.thememanager.utils.DisplayUtils;

/**
 * The picker's name for DisplayUtils: every member is DisplayUtils'.
 */
public class DensityUtils extends DisplayUtils {
}
