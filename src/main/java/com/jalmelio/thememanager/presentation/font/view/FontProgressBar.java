/*
 * Runs a clickable font row through its download, downloading, apply and applied states.
 * setFontInfo picks the starting state from whether the font file exists and is in use. Each click
 * then acts on the current state: it starts a download through FontDownloadHelper with this bar's
 * own FontDownloadCallback, which sets state 2 when a file is selected, or it applies the font.
 * Applying writes the font path to shared preferences, flags the home preferences as changed and
 * finishes the host activity. setState keeps the label and both progress bars in step with the
 * state.
 */
package com.jalmelio.thememanager.presentation.font.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.config.ResIds;
import app.font.callback.FontCallback;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.font.pojo.FontInfoPOJO;
import com.jalmelio.thememanager.presentation.font.utils.FontDownloadHelper;

public class FontProgressBar extends RelativeLayout  implements View.OnClickListener {
    private ProgressBar progressBar;
    private TextView stateText;
    FontInfoPOJO fontInfo;
    Context context;
    /**
     * Valid values are 0 to 3; setState stores any other value too, but then changes no view.
     */
    private int state = 0;//0 下载 1 下载中 2 应用 3 已应用
    /**
     * Bound to this instance, so download results update this bar and use its context for toasts.
     */
    FontCallback downloadCallback = new FontDownloadCallback(this);

    public FontProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public FontProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    public FontProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 设置主进度条
     */
    private void setProgress(int progress) {
        if (progress == 0) {
            progressBar.setProgress(0);
        } else if (progress >= 100) {
            progressBar.setProgress(100);
        } else {
            progressBar.setProgress(0);
        }
    }

    /**
     * 设置次进度条
     */
    private void setSecondProgress(int progress) {
        if (progress == 0) {
            progressBar.setSecondaryProgress(0);
        } else if (progress >= 100) {
            progressBar.setSecondaryProgress(100);
        } else {
            progressBar.setSecondaryProgress(0);
        }
    }


    @Override
    public void onClick(View v) {
        // The listener is registered on this view itself in initView, so its own clicks pass this
        // check.
        if (v instanceof FontProgressBar) {
            switch (state) {
                case 0:
                    // fontInfo must be set through setFontInfo before a click in state 0 or 2,
                    // since both branches read it.
                    MxStatisticsAgent.onEvent("Font_SettingsPage_ClickDownload_XDX", "FontName", fontInfo.name);
                    FontDownloadHelper.startDownload(context, fontInfo, downloadCallback,"list");
                    // Moving to 1 right after the start makes further taps show the wait toast
                    // instead of starting a second download.
                    setState(1);
                    break;
                case 1:
                    Toast.makeText(context,"下载中 请稍等",Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    MxStatisticsAgent.onEvent("Font_SettingsPage__BeApplied_XDX", "FontName", fontInfo.name);
                    Toast.makeText(context,fontInfo.name+"字体应用成功",Toast.LENGTH_SHORT).show();
                    setState(3);
                    // The chosen file path is stored under fontType, then preferences_changed is
                    // set in the home preferences; commit writes each one synchronously before the
                    // activity is finished.
                    SharedPreferences preferencesSetting = context.getSharedPreferences("jalmelio.launcher.main.menu.preferences", 4);
                    SharedPreferences.Editor editor = preferencesSetting.edit();
                    editor.putString("fontType", fontInfo.getFilePath());
                    editor.commit();
                    SharedPreferences preferencesDesktop = context.getSharedPreferences("com.jalmelio.home_preferences", 4);
                    SharedPreferences.Editor desktopEditor = preferencesDesktop.edit();
                    desktopEditor.putBoolean("preferences_changed", true);
                    desktopEditor.commit();
                    ((Activity) context).finish();
                    break;
                // An already applied font ignores taps.
                case 3:
                    break;
            }

        }
    }


    /**
     * 设置font信息 并根据文件是否存在及是否已应用改变状态
     */
    public void setFontInfo(FontInfoPOJO fontInfo){
        this.fontInfo = fontInfo;
        // An existing file in use gives 3, an existing unused file gives 2, and a missing file
        // gives 0.
        if (fontInfo.getFileExists()){
            if (fontInfo.getFileUsed(context)) {
                setState(3);
            } else {
                setState(2);
            }
        }else {
            setState(0);
        }
    }


    /**
     * 设置状态
     */
    public void setState(int state){
        this.state = state;
        switch (state){
            case 0:
                setText("下载");
                setSecondProgress(0);
                setProgress(0);
                break;
            case 1:
                setText("下载中");
                setSecondProgress(0);
                setProgress(0);
                break;
            // States 2 and 3 share the apply label and differ only in which bar is full: secondary
            // for 2, primary for 3.
            case 2:
                setText("应用");
                setSecondProgress(100);
                setProgress(0);
                break;
            case 3:
                setText("应用");
                setSecondProgress(0);
                setProgress(100);
                break;
        }
    }

    /**
     * 设置text
     */
    public void setText(String text){
        stateText.setText(text);
    }

    /**
     * 初始化布局 设置监听器
     */
    private void initView(Context context) {
        this.context = context;
        // Inflates the row layout into this view, so the two lookups below find its children.
        inflate(context, LayoutRes.tm_font_activity_list_download_view, this);
        progressBar = (ProgressBar) findViewById(ResIds.font_state_progressBar);
        stateText = (TextView) findViewById(ResIds.font_state_text);

       // Makes the whole row the click target that onClick handles.
       setOnClickListener(this);
    }

}
