/*
 * Shows one local theme's details and previews and lets the user apply it to the locker, the
 * launcher and, when the theme has a fontId, a font. onCreate wires the views, builds the theme
 * from the intent, animates it in and may start applying at once. onResume re-reads which apps are
 * installed. The three checkboxes share onCheckedChanged, which keeps them consistent.
 * ThemeApplyThread reads these package-visible fields, and FontApplyListener writes them back.
 */
package com.jalmelio.thememanager.presentation.local.mytheme.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AnimResources;
import app.config.ColorIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;
import app.config.StringRes;
import app.font.callback.FontCallback;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.downapp.manager.DownAppManager;
import com.jalmelio.thememanager.presentation.common.pojo.ThemePOJO;
import com.jalmelio.thememanager.presentation.font.utils.FontDownloadHelper;
import com.jalmelio.thememanager.presentation.local.theme.LocalThemeUtils;
import com.jalmelio.thememanager.presentation.local.themelist.PreviewAdapter;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.utils.AppInstallChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalThemeDetailActivity extends ChannelActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    CheckBox vlockerCheckBox;
    CheckBox launcherCheckBox;
    CheckBox fontCheckBox;
    Context context;
    private TextView applyButton;
    private ScrollView detailScroll;
    private View promotionView;
    private RecyclerView previewList;
    private LinearLayoutManager layoutManager;
    private PreviewAdapter previewAdapter;
    private TextView titleView;
    ThemePOJO theme;
    private boolean vlockerInstalled = false;
    private boolean launcherInstalled = false;
    private ImageView vlockerRedPoint;
    private ImageView launcherRedPoint;
    ImageView fontRedPoint;
    /**
     * ThemeApplyThread sets this for the length of its run. startApplyingTheme refuses to start
     * another run while it is true.
     */
    boolean applying;
    private void startEntryAnimation() {
        Animation pushUpIn = AnimationUtils.loadAnimation(this,
                AnimResources.tm_theme_detail_activity_push_up_in);
        pushUpIn.setInterpolator(new DecelerateInterpolator());
        Animation bgIn = AnimationUtils.loadAnimation(this,
                AnimResources.tm_theme_detail_activity_push_up_backgroud_in);
        detailScroll.startAnimation(pushUpIn);
        promotionView.startAnimation(bgIn);
    }

    private void startApplyingTheme() {
        Log.e("tomw", "22 mIsApply = " + applying);
        // While a run is in progress, only the toast is shown. Otherwise a new thread starts and
        // the same toast appears.
        if (applying) {
            Toast.makeText(context, StringRes.tm_theme_is_applying, Toast.LENGTH_SHORT).show();
            return;
        }
        new ThemeApplyThread(this).start();
        Toast.makeText(context, StringRes.tm_theme_is_applying, Toast.LENGTH_SHORT).show();
    }


    private void applyIfComingFromLauncher() {
        // Applies without a tap only when the iscoming extra is 4098 and loadTheme produced a
        // theme. The null check keeps ThemeApplyThread from reading a missing theme.
        if (getIntent().getIntExtra("iscoming", -1) == 4098 && theme != null) {
            startApplyingTheme();
        }
    }

    private void loadTheme() {
        Intent intent = getIntent();
        String apkPath = intent.getStringExtra("path");
        int local_type = intent.getIntExtra("iscoming", -1);
        // iscoming values 4097 and 4098 build the theme from intent extras. Any other value,
        // including a missing extra (-1), builds it from the APK at the path extra.
        if (local_type == 4097 || local_type == 4098)
            theme = LocalThemeUtils.buildThemePojoFromIntent(context, intent);
        else
            theme = LocalThemeUtils.buildThemePojoFromApk(context, apkPath);
        if (theme != null){
            String title = theme.title;
            titleView.setVisibility(View.GONE);
            // Titles that are empty or one byte long keep the title view hidden. The full title is
            // displayed first, and only then is theme.title reduced.
            if (!TextUtils.isEmpty(title) && title.getBytes().length>1) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(theme.title);
                // Each match starts with an ASCII letter or a CJK ideograph and continues with
                // letters, digits or ideographs. Joining the matches drops spaces and punctuation,
                // so "My Theme-2!" becomes "MyTheme".
                Pattern p = Pattern.compile("[a-zA-Z\u4e00-\u9fa5][a-zA-Z0-9\u4e00-\u9fa5]*");
                Matcher m = p.matcher(theme.title);

                StringBuffer b = new StringBuffer();

                while (m.find()) {
                    b.append(m.group());
                }
                theme.title = b.toString();
            }
            if(!TextUtils.isEmpty(theme.fontId)){
                // The font file is expected at the font directory plus fontId plus .ttf, and later
                // checks test that file. With no fontId, the font option is hidden entirely.
                fontPath = ServerConfig.fontDir + theme.fontId + ".ttf";
            } else {
                fontRedPoint.setVisibility(View.GONE);
                fontCheckBox.setVisibility(View.GONE);
            }
        }
        // Previews are requested and handed to the adapter even when theme is null.
        ArrayList<Drawable> previewDrawables = LocalThemeUtils.getThemePreviewDrawables(context.getApplicationContext(), theme);
        previewAdapter.setPreviews(previewDrawables);
    }

    private void initViews() {
        detailScroll = (ScrollView) findViewById(ResIds.t_theme_detail_scrollview);
        promotionView = findViewById(ResIds.t_promotion_view);
        applyButton = (TextView) findViewById(ResIds.tv_apply_theme);
        vlockerCheckBox = (CheckBox) findViewById(ResIds.tm_cbx_vlocker);
        launcherCheckBox = (CheckBox) findViewById(ResIds.tm_cbx_launcher);
        fontCheckBox = (CheckBox) findViewById(ResIds.tm_cbx_font);
        previewList = (RecyclerView)findViewById(ResIds.tm_theme_preview);
        titleView = (TextView)findViewById(ResIds.tv_local_theme_title);
        vlockerRedPoint = (ImageView) findViewById(ResIds.tm_vlocker_redpoint);
        launcherRedPoint = (ImageView) findViewById(ResIds.tm_launcher_redpoint);
        fontRedPoint = (ImageView) findViewById(ResIds.tm_font_redpoint);
        // This runs before loadTheme, so fontPath is still empty and only the two app states are
        // refreshed. The font state is first refreshed in onResume.
        refreshInstallState();

        launcherCheckBox.setChecked(launcherInstalled);

        applyButton.setOnClickListener(this);
        vlockerCheckBox.setOnCheckedChangeListener(this);
        launcherCheckBox.setOnCheckedChangeListener(this);
        fontCheckBox.setOnCheckedChangeListener(this);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewAdapter = new PreviewAdapter(context);
        previewList.setLayoutManager(layoutManager);
        previewList.setAdapter(previewAdapter);
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == ResIds.tm_cbx_vlocker) {
            // Checking the locker box while the locker app is missing unchecks it again and starts
            // the app download. The nested setChecked re-enters here with false and does nothing.
            if (isChecked && !vlockerInstalled) {
                vlockerCheckBox.setChecked(vlockerInstalled);
                MxStatisticsAgent.onEvent("TM_DetailPage_ClickLocker_ZHJ");
                DownAppManager.start(context, "com.vlocker.locker", "");
                return;
            }
        } else if (id == ResIds.tm_cbx_launcher) {
            if (isChecked && !launcherInstalled) {
                launcherCheckBox.setChecked(launcherInstalled);
                DownAppManager.start(context, "com.jalmelio.launcher", "");
                return;
            }
            // Unchecking the launcher also unchecks the font.
            if(!isChecked){
                fontCheckBox.setChecked(false);
            }
        }  else if(id == ResIds.tm_cbx_font){
            if(isChecked) {
                // A downloaded font keeps the check and pulls the launcher box on with it. If the
                // launcher is not installed, that in turn reverts and starts the launcher
                // download.
                if(FontDownloadHelper.fileExists(fontPath)) {
                    launcherCheckBox.setChecked(true);
                    return;
                }
                // Without the file, the box is unchecked at once and font info is fetched.
                // FontApplyListener checks it again only once the selected file exists.
                fontCheckBox.setChecked(false);
                if(theme != null) {
                    FontDownloadHelper.fetchFontInfo(context, theme.fontId, fontCallback);
                }
            }
        }
    }

    FontCallback fontCallback = new FontApplyListener(this);

    @Override public void onClick(View v) {
        if (v.getId() == ResIds.tv_apply_theme) {
            if(theme == null){
                Toast.makeText(context, context.getString(StringRes.tm_localtheme_apply_fail), Toast.LENGTH_SHORT).show();
                return;
            }
            // Applying needs a loaded theme and at least one of the locker or launcher boxes. The
            // font box alone is not enough.
            if (vlockerCheckBox.isChecked() || launcherCheckBox.isChecked()) {
                startApplyingTheme();
            } else {
                Toast.makeText(context, "请选择应用范围", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        this.context = LocalThemeDetailActivity.this;
        setContentView(LayoutRes.tm_local_theme_detail_activity);
        initViews();
        loadTheme();
        startEntryAnimation();
        applyIfComingFromLauncher();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The promotion background is made transparent, then the activity finishes with a
            // fade-in and push-up-out transition. The key event is still passed to super.
            promotionView.setBackgroundColor(getResources().getColor(ColorIds.transparent));
            finish();
            overridePendingTransition(android.R.anim.fade_in,
                    AnimResources.tm_theme_detail_activity_push_up_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back after installing an app or downloading the font
        // updates the boxes and red points.
        refreshInstallState();
    }

    public void refreshInstallState() {
        vlockerInstalled = AppInstallChecker.isInstalled(this, "com.vlocker.locker");
        launcherInstalled = AppInstallChecker.isInstalled(this, "com.jalmelio.launcher");
        vlockerRedPoint.setVisibility(vlockerInstalled ? View.INVISIBLE : View.VISIBLE);
        launcherRedPoint.setVisibility(launcherInstalled ? View.INVISIBLE : View.VISIBLE);
        vlockerCheckBox.setChecked(vlockerInstalled);
        // Skipped while fontPath is empty, as it is before loadTheme and for themes without a
        // fontId. The font box is checked only when the file exists and the launcher is installed.
        if(!TextUtils.isEmpty(fontPath)) {
            boolean exists = new File(fontPath).exists();
            fontRedPoint.setVisibility(exists ? View.INVISIBLE : View.VISIBLE);
            fontCheckBox.setChecked(exists && launcherInstalled);
            // fontHintShown starts true and is cleared after the first report, so the missing-font
            // event is logged at most once per activity instance.
            if(!exists && fontHintShown) {
                MxStatisticsAgent.onEvent("Font_Theme_DetailPage_NeedFont_XDX");
                fontHintShown = false;
            }
        }
    }

    String fontPath = "";
    boolean fontHintShown = true;
}
