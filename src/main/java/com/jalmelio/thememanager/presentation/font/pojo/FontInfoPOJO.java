/*
 * Holds one font from the API and derives its local state from it. An empty id marks the default
 * font, which counts as present, has an empty path and is in use when the stored fontType
 * preference is empty. Any other font lives at ServerConfig.fontDir plus its id plus ".ttf". It
 * counts as present when that file exists and as in use when fontType equals that path.
 */
package com.jalmelio.thememanager.presentation.font.pojo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.config.ServerConfig;

import com.jalmelio.thememanager.presentation.font.utils.FontDownloadHelper;

import java.text.DecimalFormat;

/**
 * 字体详情实体
 */
public class FontInfoPOJO {

    /**
     * 字体ID
     */
    public String id = "";

    /**
     * 字体名称
     */
    public String name;

    /**
     * 字体文件大小
     */
    public long fileSize = 0;

    /**
     * 字体预览图
     */
    public String preview;

    /**
     * 字体文件下载地址
     */
    public String fileUrl;

    /**
     * 字体文件是否已经存在
     */
    public boolean getFileExists() {

        // 默认字体
        if (TextUtils.isEmpty(id)) {
            return true;
        }

        return FontDownloadHelper.fileExists(getFilePath());
    }

    /**
     * 字体文件路径
     */
    public String getFilePath() {

        // 默认字体
        if (TextUtils.isEmpty(id)) {
            return "";
        }

        return ServerConfig.fontDir + this.id + ".ttf";
    }

    /**
     * 获取制定格式的文件大小
     */
    public String getFileSize_MB() {

        // Converts bytes to megabytes with two decimals: 2621440 gives 2.50 and 0 gives 0.00.
        return new DecimalFormat("######0.00").format(fileSize / 1024f / 1024f);
    }

    /**
     * 是否为默认字体
     */
    public boolean isDefault() {

        return TextUtils.isEmpty(id);
    }

    /**
     * 是否使用当前字体
     */
    public boolean getFileUsed(Context context) {

        // 默认字体
        if (TextUtils.isEmpty(this.id)) {
            // MODE_MULTI_PROCESS makes the preferences file be read again, so a value written by
            // another process is picked up.
            SharedPreferences prefs = context.getSharedPreferences("jalmelio.launcher.main.menu.preferences", Context.MODE_MULTI_PROCESS);
            String fontType = prefs.getString("fontType", "");
            return TextUtils.isEmpty(fontType);
        }

        SharedPreferences prefs = context.getSharedPreferences("jalmelio.launcher.main.menu.preferences", Context.MODE_MULTI_PROCESS);
        String fontType = prefs.getString("fontType", "");
        return fontType.equals(getFilePath());
    }
}
