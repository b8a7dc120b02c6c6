package com.jalmelio.thememanager.presentation.mine.behavior.helper;

class ClampUtils {
    /**
     * Returns i limited to [i2, i3]. For example, clamp(150, 0, 120) is 120.
     */
    static int clamp(int i, int i2, int i3) {
        return i < i2 ? i2 : i > i3 ? i3 : i;
    }
}
