/*
 * Runs the home screen: a tab bar tied to a ViewPager of channel pages, a rotating search hint,
 * the message badge and avatar, the DIY theme entry, and a server-driven reminder dialog. onCreate
 * wires these up in a fixed order: permissions, auth info, view binding, search hint, pager and
 * buttons, then the auth broadcast receiver and the daily checks. Helper listener and callback
 * classes in this package read and write its package-private fields (diyGuideLayout, hintWords,
 * curHintIndex, searchHintPrefs, searchHintView) and call back into showRemindDialog and
 * saveHomeDialogData. A back press goes either through a one-time feedback dialog or through a
 * two-press confirmation before the app hands off to a launcher home screen.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.DeviceInfo;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.downapp.manager.UpgradeManager;
import com.jalmelio.thememanager.presentation.common.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.SplashPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.dialog.ConfirmDialog;
import com.jalmelio.thememanager.presentation.common.view.dialog.RemindDialog;
import com.jalmelio.thememanager.presentation.common.view.listener.ConfirmDialogListener;
import com.jalmelio.thememanager.presentation.feedback.OpenFeedBackActivity;
import com.jalmelio.thememanager.presentation.home.fragment.TagsFragment;
import com.jalmelio.thememanager.presentation.home.pojo.HomeDialogPOJO;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;
import com.jalmelio.thememanager.statistic.ActiveContent;
import com.jalmelio.thememanager.utils.ActivityStack;
import com.jalmelio.thememanager.utils.DownloadStatUtils;
import com.jalmelio.thememanager.utils.LogUtils;
import com.jalmelio.thememanager.utils.NetworkUtils2;
import com.jalmelio.thememanager.utils.PrefsHelper;
import com.jalmelio.thememanager.utils.TimeFormatter;
import app.account.AccountHelper;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;
import app.config.SplashConfig;
import app.theme.api.ApiRequest;
import app.theme.store.AppPrefs;
import app.stats.channelpath.ChannelPathTracker;
import app.home.tags.TagsPagerAdapter;
import app.home.state.StateHub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends BaseActivity
        implements MxAuthStateReceiver.AuthStateListener, ConfirmDialogListener, EasyPermissions.PermissionCallbacks {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView diyThemeIcon;
    /**
     * Package-private so DiyButtonClickListener and DiyGuideClickListener can hide it. It is
     * looked up only by showDiyGuide on the first-run path and otherwise stays null.
     */
    RelativeLayout diyGuideLayout;
    private TextView messageCountView;
    TextView tipsView;
    private TagsPagerAdapter channelAdapter;
    private UniversalImageView avatarButton;
    private SharedPreferences configPrefs;
    TextView searchHintView;
    /**
     * Preferences file "tm_search_hint_word". The key "hintWordS" holds a JSON list of up to three
     * words written by SearchTagCallback, and the key "curHintWord" holds the index of the word
     * last shown.
     */
    SharedPreferences searchHintPrefs;
    String currentHintWord;
    /**
     * The index read from "curHintWord" at startup. loadSearchHint advances the stored value, not
     * this field, so SearchTagCallback's fallback uses the index as it was at launch.
     */
    int curHintIndex;
    private UserAuthInfo userAuthInfo;
    private MxAuthStateReceiver authStateReceiver;
    /**
     * ViewPager keeps this many pages alive on each side of the current page.
     */
    private final int maxOffscreenPages = 3;
    ArrayList<String> hintWords = null;

    /**
     * Static, so the two-second double-back window is shared by every instance in the process. The
     * value -1 makes the first press always fall outside the window.
     */
    private static long lastBackPressTime = -1;
    /**
     * The day of the month (Calendar.DATE), set in bindViews. It is compared with "showReport" so
     * the sign-in event fires once each time the day number changes.
     */
    int dayOfMonth = -1;
    SharedPreferences downAppPrefs;

    /**
     * All three permissions are requested together by checkPermissions, with request code 256.
     */
    static final String PERMISSIONS[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * The click listener also dismisses the first-run guide overlay when its flag is still set.
     */
    private void initDiyButton() {
        diyThemeIcon = (ImageView) findViewById(ResIds.diy_theme_main_iv);
        diyThemeIcon.setOnClickListener(new DiyButtonClickListener(this));
    }

    /**
     * Rotates the search hint through the cached word list. With stored index i and n words, it
     * shows word i+1 and stores i+1; once i reaches n-1 it fetches fresh tags instead. Example
     * with words [a, b, c]: stored index 0 shows b and stores 1, the next launch shows c and
     * stores 2, and the launch after that calls loadSearchTags. An empty cached list also counts
     * as used up, since 0 >= -1.
     */
    @SuppressLint("WrongConstant")
    private void loadSearchHint() {
        searchHintPrefs = getSharedPreferences("tm_search_hint_word", Context.MODE_APPEND);
        String data = searchHintPrefs.getString("hintWordS", null);
        curHintIndex = searchHintPrefs.getInt("curHintWord", 0);
        if (!TextUtils.isEmpty(data)) {
            hintWords = new Gson().fromJson(data, new HintWordsTypeToken(this).getType());
            if (curHintIndex >= hintWords.size() - 1) {
                loadSearchTags();
            } else {
                searchHintView.setHint(hintWords.get(curHintIndex + 1));
                searchHintPrefs.edit().putInt("curHintWord", curHintIndex + 1).apply();
            }
        }

        // Reached only when nothing was cached. The cached-but-used-up case already called
        // loadSearchTags above, so that case does not fetch twice.
        if (hintWords == null) {
            loadSearchTags();
        }
    }

    /**
     * Must run after bindViews, which sets avatarButton, downAppPrefs and dayOfMonth used here.
     */
    private void setupPagerAndButtons() {
        viewPager.setOffscreenPageLimit(maxOffscreenPages);
        channelAdapter = new TagsPagerAdapter(this, "home:channels");
        viewPager.setAdapter(channelAdapter);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(ResIds.homeMessageBtn).setOnClickListener(new MessageClickListener(this));
        findViewById(ResIds.homeSearchBtn).setOnClickListener(new SearchClickListener(this));
        avatarButton.setOnClickListener(new MineClickListener(this));
        // The sign-in channel event is sent only when UpgradeManager has a non-empty "signurl". It
        // is sent at most once per day number, because "showReport" in the upgrade preferences
        // stores the last dayOfMonth reported.
        if (!UpgradeManager.getLocalString(this, "signurl").equals("")) {
            if (dayOfMonth != downAppPrefs.getInt("showReport", -1)) {
                MxStatisticsAgent.onEvent("TM_ShowChannel_SignIn_BLY");
                downAppPrefs.edit().putInt("showReport", dayOfMonth).apply();
            }
        }
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Needs userAuthInfo loaded first, because it shows the stored avatar before any auth
     * broadcast arrives.
     */
    private void bindViews() {
        tabLayout = (TabLayout) findViewById(ResIds.navBar);
        viewPager = (ViewPager) findViewById(ResIds.pager);

        messageCountView = (TextView) findViewById(ResIds.messageCount);
        tipsView = (TextView) findViewById(ResIds.tips);
        searchHintView = (TextView) findViewById(ResIds.home_search_tx);
        avatarButton = (UniversalImageView) findViewById(ResIds.userAvatarBtn);
        avatarButton.setAsCircle(true);
        avatarButton.setImageUrl(userAuthInfo.getUser().getAvatar()); // 先使用旧存储的头像
        downAppPrefs = UpgradeManager.getUpgradePrefs(this);
        dayOfMonth = Calendar.getInstance().get(Calendar.DATE);
        showDiyGuide();
        initDiyButton();
    }

    /**
     * Targets the home activity of the com.jalmelio.launcher package; if that start throws, the
     * exception is only printed. The activity finishes either way, which leads to onDestroy and so
     * to the process being killed.
     */
    private void launchLauncherHome() {
        Intent homeIntent = new Intent();
		homeIntent.setPackage("com.jalmelio.launcher");
        homeIntent.setAction(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addCategory("android.intent.category.MONKEY");
        homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Shown only while the first-run DIY flag is set. Tapping the overlay or the DIY icon clears
     * the flag, so later launches skip this step.
     */
    private void showDiyGuide() {
        if (PrefsHelper.isFirstShowGuideDiy(this)) {
            if (diyGuideLayout == null) {
                diyGuideLayout = (RelativeLayout) findViewById(ResIds.diy_theme_main_guide_layout);
            }
            diyGuideLayout.setVisibility(View.VISIBLE);
            diyGuideLayout.setOnClickListener(new DiyGuideClickListener(this));
        }
    }

    /**
     * The first back press ever, as tracked by AppPrefs, opens a ConfirmDialog with this activity
     * as its listener: confirm opens feedback, cancel leaves to the launcher. The flag is set
     * before the dialog shows, so the dialog appears only once. After that, two presses within
     * 2000 ms are needed to leave. Example: presses at t=10000 and t=11500 leave, but a second
     * press at t=12500 only shows the toast again and restarts the window.
     */
    private void handleBackPress() {
        if (!AppPrefs.isNotFirstExit(this)) {
            AppPrefs.setNotFirstExit(this, true);
            DialogPOJO pojo = new DialogPOJO();
            pojo.cancel = "狠心拒绝";
            pojo.targetName = "我要吐槽";
            pojo.desc = "对新版不满意吗？来吐槽吧";
            new ConfirmDialog(this, pojo, this).show();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Stay time is reported before leaving, the same way onCancel does it.
                ChannelPathTracker.reportStayTime();
                launchLauncherHome();
            }
        }
    }

    /**
     * Skips the request when TimeFormatter.daysBetween gives 0 between the last fetch time and
     * now; the default with no stored time is -1. The fetch time is written only in
     * HomeDialogCallback.onCompleted.
     */
    private void loadHomeDialog() {
        SharedPreferences preferences = getSharedPreferences("service_config_sp", MODE_PRIVATE);
        int gapCount = TimeFormatter.daysBetween(preferences.getLong("homeDialogData", -1), System.currentTimeMillis());
        LogUtils.debug("kevint", "getHomeDialogInfo gapCount= " + gapCount);
        if (gapCount == 0) {
            return;
        }
        ApiRequest.get(ServerConfig.reminderUrl, HomeDialogPOJO.class)
                .subscribe(new HomeDialogCallback(this, preferences));
    }

    /**
     * When offline, this falls back to the word at the stored index without advancing it. With no
     * stored word at that index, the hint is left as it is.
     */
    private void loadSearchTags() {
        if (!NetworkUtils2.isConnected(this)) {
            if (hintWords != null && curHintIndex >= 0 && curHintIndex < hintWords.size()) {
                searchHintView.setHint(hintWords.get(curHintIndex));
            }
            return;
        }
        // When online, SearchTagCallback replaces the cached list and resets the stored index to
        // 0.
        ApiRequest.get(ServerConfig.tagSearchUrl, SearchTagPOJO.class)
                .subscribe(new SearchTagCallback(this));
    }

    // Reports the login task at most once per day.
    private void reportLoginTask() {
        if (TimeFormatter.daysBetween(configPrefs.getLong("medalTaskLogin", -1), System.currentTimeMillis()) == 0) {
            return;
        }
        // The timestamp is stored even when the user is logged out, so a login later the same day
        // is not reported here; onAuthChanged reports it instead. This relies on configPrefs,
        // which onCreate assigns just before calling this method.
        configPrefs.edit().putLong("medalTaskLogin", System.currentTimeMillis()).apply();
        if (MxAccount.isLogin()) {
            DownloadStatUtils.completeMedalTask(this, "login", "");
        }
    }

    /**
     * Order matters here. setContentView comes before super.onCreate and before every view lookup.
     * userAuthInfo must be loaded before bindViews, and bindViews must run before loadSearchHint
     * and setupPagerAndButtons, which use its views and preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new ActiveContent().report();
        applyTheme();
        setContentView(LayoutRes.tm_home_activity_home);
        super.onCreate(savedInstanceState);
        checkPermissions();
        userAuthInfo = AccountHelper.getAuthInfo(this);
        bindViews();
        loadSearchHint();
        setupPagerAndButtons();
        if (userAuthInfo.msgCount > 0) {
            messageCountView.setText(userAuthInfo.getMsgCountText());
            messageCountView.setVisibility(View.VISIBLE);
        } else {
            messageCountView.setVisibility(View.GONE);
        }

        // Auth broadcasts reach onAuthChanged, which refreshes the avatar, the badge and the tags;
        // the receiver is unregistered in onDestroy.
        authStateReceiver = new MxAuthStateReceiver(this);
        IntentFilter filter = new IntentFilter("com.jalmelio.mxauth.state.broadcast");
        registerReceiver(authStateReceiver, filter);
        UpgradeManager.checkLocalData(this);
        // A "direct" extra of "refresh" jumps to the first tab and reloads the channels. When
        // "size" is positive it also toasts how many tag items were blocked. onNewIntent repeats
        // this for intents delivered to a running instance.
        String direct = getIntent().getStringExtra("direct");
        if (channelAdapter != null && "refresh".equals(direct)) {
            viewPager.setCurrentItem(0);
            channelAdapter.refresh();
            int size = getIntent().getIntExtra("size", 0);
            if (size > 0) {
                Toast.makeText(this, "您选的" + size + "条标签内容已屏蔽", Toast.LENGTH_SHORT).show();
            }
        }

        // configPrefs is assigned only here, after setupPagerAndButtons, so code that runs earlier
        // in onCreate must not read it.
        configPrefs = getSharedPreferences("tm_configure", MODE_PRIVATE);
        // The tips view shows unless the flag was explicitly stored as false.
        if (configPrefs.getBoolean("isShowTagsHomeTipsWithDiy", true)) {
            tipsView.setVisibility(View.VISIBLE);
        }
        loadHomeDialog();
        reportLoginTask();
        // Each call reads one BuildConfig field by reflection and logs it; the returned null is
        // discarded.
        readBuildConfigFieldOrNull(this, "TTAD_APPID");
        readBuildConfigFieldOrNull(this, "TTAD_APPNAME");
    }

    /**
     * All cleanup steps share one try block, so an exception in one step skips the rest but still
     * reaches super.onDestroy. After that, the activity kills its own process.
     */
    @Override
    protected void onDestroy() {
        Log.e("MxDownloader", "onDestroy()");
        try {
            unregisterReceiver(authStateReceiver);
            StateHub.getInstance().clearObservers();
            ActivityStack.getInstance().closeActivitiesExceptHome();
            MXDownloadClient.getInstance().removeTaskByDownType(DownType.THEME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Process.killProcess(Process.myPid());
    }

    /**
     * Back key presses go to handleBackPress; super.onKeyDown is not called for any key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String direct = intent.getStringExtra("direct");
        if (channelAdapter != null && "refresh".equals(direct)) {
            viewPager.setCurrentItem(0);
            channelAdapter.refresh();
            int size = intent.getIntExtra("size", 0);
            if (size > 0) {
                Toast.makeText(this, "您选的" + size + "条标签内容已屏蔽", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The result is handed to EasyPermissions together with this activity as the callbacks object.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.info("kevint", "Permission onRequestPermissionsResult:" + requestCode + ":" + permissions.length);
        EasyPermissions.a(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("MxDownloader", "onStop()");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    // 检测权限
    protected final void checkPermissions() {
        Log.d("kevint", "Permission checkPermission:");
        // When hasPermissions is false, all of PERMISSIONS is requested with code 256 along with
        // the message text.
        if (!hasPermissions()) {
            EasyPermissions.a(this, "请允许接下来的权限申请，否则应用无法正常使用，谢谢！！！",
                    256, PERMISSIONS);
        }
    }

    protected boolean hasPermissions() {
        return EasyPermissions.a(this, PERMISSIONS);
    }

    /**
     * Loads <package>.BuildConfig by reflection and returns the named static field as a string;
     * for a static field, field.get ignores its argument. Any failure, such as a missing class or
     * field or a null value making toString throw, is printed and yields "".
     */
    public static String readBuildConfigField(Context context, String fieldName) {
        try {
            Class cls = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = cls.getDeclaredField(fieldName);
            field.getDeclaringClass();
            String value = field.get(cls).toString();
            Log.e("kevint", "fieldName=" + fieldName + ",value=" + value);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Only reads (and logs) the field; the value is not handed back.
    public static String readBuildConfigFieldOrNull(Context context, String fieldName) {
        readBuildConfigField(context, fieldName);
        return null;
    }

    /**
     * Shows or hides the DIY icon itself, not the guide overlay. It does nothing before
     * initDiyButton has set the icon.
     */
    void setDiyGuideVisible(boolean visible) {
        if (diyThemeIcon != null) {
            if (visible) {
                diyThemeIcon.setVisibility(View.VISIBLE);
            } else {
                diyThemeIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the server's sign-in entry, content URLs and splash settings. If the sign-in block is
     * missing, "signurl" and "signum" are removed; otherwise an empty URL is stored as "" and a
     * number of zero or less is stored as 0.
     */
    void saveHomeDialogData(HomeDialogPOJO data, SharedPreferences preferences) {
        if (data.lanrenqiandao != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("signurl", TextUtils.isEmpty(data.lanrenqiandao.url) ? "" : data.lanrenqiandao.url);
            edit.putInt("signum", data.lanrenqiandao.number > 0 ? data.lanrenqiandao.number : 0);
            edit.apply();
        } else {
            SharedPreferences.Editor edit = preferences.edit();
            edit.remove("signurl");
            edit.remove("signum");
            edit.apply();
        }

        if (data.contents != null) {
            // Non-empty URLs are joined, each followed by a comma: ["u1", "", "u2"] becomes
            // "u1,u2,". If every entry is empty, the existing "contents" value is kept.
            StringBuilder sb = new StringBuilder();
            for (String url : data.contents) {
                if (TextUtils.isEmpty(url))
                    continue;
                sb.append(url);
                sb.append(",");
            }
            if (sb.length() > 0) {
                preferences.edit().putString("contents", sb.toString()).apply();
            }
            LogUtils.debug("kevint", "parse=urls = " + sb.toString() + "\nsb.length()=" + sb.length());
        }

        // A missing splash block leaves SplashConfig untouched; empty logo or link fields are
        // stored as "".
        SplashPOJO splash = data.splash_screen;
        if (splash != null) {
            if (TextUtils.isEmpty(splash.logo)) {
                SplashConfig.setSplashLogo(this, "");
            } else {
                SplashConfig.setSplashLogo(this, splash.logo);
            }
            if (TextUtils.isEmpty(splash.url)) {
                SplashConfig.setSplashAdLink(this, "");
            } else {
                SplashConfig.setSplashAdLink(this, splash.url);
            }
        }
    }

    /**
     * Cancelling the first-exit feedback dialog leaves the app the same way a confirmed double
     * back does.
     */
    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
        ChannelPathTracker.reportStayTime();
        launchLauncherHome();
    }

    /**
     * Logged as a grant. When READ_PHONE_STATE is held, a non-empty device ID from
     * TelephonyManager is stored in DeviceInfo.imei; an empty ID leaves the old value in place.
     */
    @Override
    public void b(int requestCode, List<String> perms) {
        LogUtils.info("kevint", "Permission onPermissionsGranted:" + requestCode + ":" + perms.size());
        if (hasPhoneStatePermission()) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String deviceId = telephonyManager.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    DeviceInfo.imei = deviceId;
                }
            }
        }
    }

    private boolean hasPhoneStatePermission() {
        return EasyPermissions.a(this, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The dialog's confirm action goes through RemindDialogListener. The show event is tagged with
     * way ("h5", "bind" or "login"), which matches the later click event.
     */
    void showRemindDialog(DialogPOJO pojo, String way) {
        new RemindDialog(this, pojo, new RemindDialogListener(this, pojo, way)).show();
        MxStatisticsAgent.onEvent("TM_Remind_Show_BLY", "way", way);
    }

    /**
     * Updates the avatar and badge from the broadcast data. When the user is logged in, it reports
     * the login medal task with no daily limit and refreshes the tags on tab index 1, which is
     * cast to TagsFragment.
     */
    @Override
    public void onAuthChanged(UserAuthInfo data) {
        userAuthInfo = data;
        avatarButton.setImageUrl(userAuthInfo.getUser().getAvatar());
        messageCountView.setText(userAuthInfo.getMsgCountText());
        messageCountView.setVisibility(userAuthInfo.msgCount > 0 ? View.VISIBLE : View.GONE);
        if (MxAccount.isLogin()) {
            DownloadStatUtils.completeMedalTask(this, "login", "");
            ((TagsFragment) channelAdapter.getItem(1)).refreshTags();
        }
    }

    /**
     * Confirming the first-exit dialog opens the feedback screen and keeps the home screen
     * running.
     */
    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(HomeActivity.this, OpenFeedBackActivity.class);
        startActivity(intent);
    }

    /**
     * Logged as a denial. When EasyPermissions.a accepts the denied list, an AppSettingsDialog is
     * built from a title and step-by-step instruction text.
     */
    @Override
    public void a(int requestCode, List<String> perms) {
        LogUtils.info("kevint", "Permission onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (EasyPermissions.a(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.b("权限申请");
            builder.a("请点击允许权限的申请，否则应用无法正常使用。\n步骤：\n\t1、点击【确定】\n\t2、点击【权限管理】(注意：不同手机在详情页面名字可能不同)\n\t3、打开权限");
            builder.a().b();
        }
    }
}
