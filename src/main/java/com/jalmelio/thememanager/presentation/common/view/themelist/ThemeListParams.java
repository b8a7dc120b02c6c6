/*
 * Holds a theme list's source type, url, fab flag and column layout, and converts them to and from
 * a Bundle so they can travel as fragment arguments.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.os.Bundle;

public class ThemeListParams implements Cloneable {

    // 数据源的类型
    public int sourceType;

    // 请求路径
    public String url;

    // fabEnable
    public boolean fabEnabled;

    // 布局类型
    public int layout;

    /**
     * 转化成包对象
     */
    public Bundle toBundle() {
        // 构造bundle对象
        Bundle bundle = new Bundle();
        // 数据源的类型
        bundle.putInt("sourceType", this.sourceType);
        // 请求路径
        bundle.putString("url", this.url);
        // 是否显示fab按钮
        bundle.putBoolean("fabEnable", this.fabEnabled);
        // 布局类型
        bundle.putInt("layout", this.layout);
        // Keys must match those in fromBundle; the fab flag is stored under fabEnable.
        return bundle;
    }

    // 实现复制
    @Override
    public ThemeListParams clone() {
        try {
            // Makes a shallow copy; the exception cannot occur because the class implements
            // Cloneable.
            return (ThemeListParams) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    // 转化对象
    public static ThemeListParams fromBundle(Bundle bundle) {
        ThemeListParams params = new ThemeListParams();
        // Keys absent from the bundle give 0, null or false.
        params.sourceType = bundle.getInt("sourceType");
        params.url = bundle.getString("url");
        params.fabEnabled = bundle.getBoolean("fabEnable");
        params.layout = bundle.getInt("layout");
        return params;
    }
}
