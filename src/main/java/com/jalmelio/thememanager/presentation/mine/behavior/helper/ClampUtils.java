package com.jalmelio.thememanager.presentation.mine.behavior.helper;

class ClampUtils {
    /**
     * Returns value limited to [min, max]. For example, clamp(150, 0, 120) is 120.
     */
    static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }
}
