/*
 * A download-and-apply button for one theme: it shows the theme's download state and percentage on
 * a level-driven background drawable, and a click starts, resumes or applies depending on that
 * state. bindTheme must run after inflation. It builds the download task, then either finds a
 * saved theme file on disk and marks the task FINISHED, or asks the downloader service for the
 * task's state. The nested receivers write the shared state, progress and errorMessage fields and
 * then call updateView, which is the single place that redraws. Starting a download first passes
 * canDownload and then requests a reward-video ad. The listener objects built with this view can
 * reach its non-private methods.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ad.request.AdLoadController;
import app.ad.request.AdRequestParams;
import app.ad.splash.SplashAdItem;
import ad.ttsdk.reward.RewardAdManager;
import ad.model2.AdItem;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ResStyles;
import app.config.ServerConfig;
import app.config.StringRes;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.sdk.downloader.DownloadTask;
import com.jalmelio.sdk.downloader.Downloader;
import com.jalmelio.sdk.downloader.core.TaskState;
import com.jalmelio.sdk.downloader.receiver.DownloadReceiver;
import com.jalmelio.sdk.downloader.receiver.QueryTaskReceiver;
import com.jalmelio.sdk.imageloader.utils.PhoneUtils;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.ad.AdSdkKeys;
import com.jalmelio.thememanager.presentation.common.pojo.ThemePOJO;
import com.jalmelio.thememanager.presentation.download.ThemeDownloadService;
import com.jalmelio.thememanager.presentation.download.ThemeDownloadTask;
import com.jalmelio.thememanager.presentation.local.theme.LocalThemeUtils;
import com.jalmelio.thememanager.utils.ApkFileUtils;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.DownloadStatUtils;
import com.jalmelio.thememanager.utils.NetworkUtils2;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class ThemeDownloadView extends RelativeLayout {

    private final String logTag = "ThemeDownload";
    private TextView progressText;
    private ImageView statusIcon;
    /**
     * Must be set, through bindTheme, before a click or a download or apply method runs, because
     * most of them read theme.id, theme.title or theme.size without a null check.
     */
    ThemePOJO theme;
    /**
     * Together with isLocalTheme, this gates applyTheme: when both are false the apply is refused
     * with a toast. showRewardVideo is only stored here.
     */
    boolean isApplyable;
    boolean isLocalTheme;
    boolean showRewardVideo;
    String sourceId;
    ImageView backgroundView;
    /**
     * When true, applyTheme shows the "is applying" toast and does nothing else, so it blocks a
     * second apply.
     */
    boolean applying;
    String fontPath = "";
    private String errorMessage;
    private UpdateViewListener updateListener;
    Dialog rewardDialog = null;
    /**
     * Holds the first existing candidate file found by findLocalThemeFile. It keeps its old value
     * when a later search finds nothing.
     */
    private String themePath;

    /**
     * Starts the launcher app's home activity with an apply flag and a timestamp. putExtras runs
     * after those two putExtra calls, so a bundle key with the same name replaces them. If the
     * launcher is not installed, startActivity throws ActivityNotFoundException; the catch only
     * prints it, so callers get no error.
     */
    public static void jumpToLauncher(Context context, Bundle bundle) {
        Log.e("ThemeDownload", "jumpToLauncher====");
        Intent intent = new Intent();
        intent.putExtra("action_apply_theme", true);
        intent.putExtra("apply_theme_time_stamp", System.currentTimeMillis());
        String packageName = "com.jalmelio.launcher";
        intent.putExtras(bundle);
        intent.setPackage(packageName);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_MONKEY);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a broadcast to one receiver class named explicitly in the launcher package. It wraps
     * the intent in a PendingIntent and calls send(). FLAG_CANCEL_CURRENT drops any earlier
     * PendingIntent with request code 1. FLAG_IMMUTABLE is required when targeting Android 12 and
     * later. Failures, including a cancelled PendingIntent, are only printed.
     */
    public static void notifyLauncherClose(Context context) {
        Intent intent = new Intent();
        try {
            intent.setClassName("com.jalmelio.launcher", "com.jalmelio.launcher.update.CloseAddPinBroadcastReceiver");
            Log.e("ThemeDownload", "send  111111");
            PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
            Log.e("ThemeDownload", "send broadcast:receiver=" + "com.jalmelio.launcher.update.CloseAddPinBroadcastReceiver");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ThemeDownloadView(Context context) {
        super(context);
    }

    public String getThemePath() {
        return themePath;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressText = (TextView) findViewById(ResIds.tv_download_progress);
        statusIcon = (ImageView) findViewById(ResIds.iv_download_status);
        backgroundView = (ImageView) findViewById(ResIds.iv_download_bg);
        // Only the background image takes clicks. The listener gets this view so it can pick the
        // action for the current state.
        backgroundView.setOnClickListener(new DownloadClickListener(this));
    }

    /**
     * createDownloadTask has to run first, because both queryTaskState and any later download use
     * downloadTask.getId(). The listener hears true at once when a local file exists. Otherwise it
     * hears false here and may hear true later, when a queried FINISHED state reaches updateView.
     */
    public void bindTheme(ThemePOJO theme, String sourceId) {
        this.theme = theme;
        this.sourceId = sourceId;
        createDownloadTask();
        if (findLocalThemeFile()) {
            state = TaskState.FINISHED;
            if (updateListener != null)
                updateListener.onStatusChanged(true);
        } else {
            // The query answers asynchronously through MyQueryTaskReceiver, so the updateView call
            // below first draws the default NOT_EXIST state.
            queryTaskState();
            if (updateListener != null)
                updateListener.onStatusChanged(false);
        }
        updateView();
    }

    public void setFontPath(String path) {
        this.fontPath = path;
    }

    public interface UpdateViewListener {
        void onStatusChanged(boolean isOnline);
    }

    public void setUpdateViewStatus(UpdateViewListener listener) {
        this.updateListener = listener;
    }

    public ThemeDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setApplyFlags(boolean isApplyable, boolean isLocalTheme, boolean showRewardVideo) {
        this.isApplyable = isApplyable;
        this.isLocalTheme = isLocalTheme;
        this.showRewardVideo = showRewardVideo;
    }

    public ThemeDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Apply flow. It checks the permission flags, then the in-progress flag, then parses the saved
     * file into a ThemePOJO. A file that cannot be parsed is deleted and the button falls back to
     * NOT_EXIST, so the next click downloads again. A file that parses is handed to a background
     * ThemeApplyThread.
     */
    final void applyTheme() {
        Log.e(logTag, "11 mIsApply = " + applying);
        if (!isApplyable && !isLocalTheme) {
            Toast.makeText(getContext(), StringRes.tm_theme_apply_area, Toast.LENGTH_SHORT).show();
        } else if (applying) {
            Toast.makeText(getContext(), StringRes.tm_theme_is_applying, Toast.LENGTH_SHORT).show();
        } else {
            // A null themePath means bindTheme found no file, for example because the download
            // finished after binding. The search is repeated here, and themePath stays null if it
            // still finds nothing.
            if (themePath == null) {
                findLocalThemeFile();
            }
            ThemePOJO themePOJO = LocalThemeUtils.buildThemePojoFromApk(getContext(), themePath);
            if (themePOJO == null) {
                Toast.makeText(getContext(), getContext().getString(StringRes.tm_localtheme_apply_fail), Toast.LENGTH_SHORT).show();
                File temFile = getThemePath() == null ? null : new File(getThemePath());
                if (temFile != null && temFile.exists()) {
                    temFile.delete();
                }
                state = TaskState.NOT_EXIST;
                updateView();
            } else {
                Thread applyThread = new ThemeApplyThread(this, themePOJO);
                applyThread.start();
                Toast.makeText(getContext(), StringRes.tm_theme_is_applying, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Runs the checks in order and stops at the first failure with its own toast: external storage
     * mounted, not read-only, network available, then enough usable space in the data directory
     * for theme.size.
     */
    private boolean canDownload() {
        boolean can = false;
        long dataBlocks = 0;
        dataBlocks = PhoneUtils.getUsableSpace(Environment.getDataDirectory());
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(getContext(), getContext().getString(StringRes.tm_download_err_sdcard), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            Toast.makeText(getContext(), getContext().getString(StringRes.tm_download_err_sdcard_unsupport),
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getContext().getString(StringRes.tm_network_not_avail), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        // The usable space of the data directory is compared with theme.size. An equal value
        // passes.
        if (dataBlocks < theme.size) {
            Toast.makeText(getContext(), getContext().getString(StringRes.tm_download_err_no_space), Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else {
            can = true;
        }

        return can;
    }

    private void createDownloadTask() {
        // file name format: title + id + .mx
        String fileName = ApkFileUtils.sanitizeFileName(theme.title) + theme.id
                + ".mx";
        // The file name is the sanitized title, then the id, then ".mx". For example, title "Blue"
        // and id 42 give "Blue42.mx", the same name findLocalThemeFile looks for first.
        downloadTask = new ThemeDownloadTask(theme.id, theme.file, fileName);
    }

    final void startDownload() {
        if (!canDownload()) {
            return;
        }
        startDownloadTask();
    }

    DownloadTask downloadTask;
    /**
     * Makes the FINISHED branch of updateView save the thumbnail only once for each view instance.
     */
    private boolean registered;

    /**
     * Checks four paths in a fixed order and stops at the first that exists: themesDir with .mx,
     * themesDir with .apk, vlockerThemesDir with .mx, then vlockerThemesDir with .apk. On a hit it
     * stores the path in themePath.
     */
    private boolean findLocalThemeFile() {
        // This overwrites theme.title with its sanitized form, so the caller's ThemePOJO changes
        // as a side effect. Repeated calls are harmless as long as sanitizing an already sanitized
        // title leaves it unchanged.
        theme.title = ApkFileUtils.sanitizeFileName(theme.title);
        String mxPath = ServerConfig.themesDir + theme.title + theme.id + ".mx";
        if (new File(mxPath).exists()) {
            themePath = mxPath;
            return true;
        }
        String apkPath = ServerConfig.themesDir + theme.title + theme.id + ".apk";
        if (new File(apkPath).exists()) {
            themePath = apkPath;
            return true;
        }
        String vlockerMxPath = ServerConfig.vlockerThemesDir + theme.title + theme.id + ".mx";
        if (new File(vlockerMxPath).exists()) {
            themePath = vlockerMxPath;
            return true;
        }
        String vlockerApkPath = ServerConfig.vlockerThemesDir + theme.title + theme.id + ".apk";
        if (new File(vlockerApkPath).exists()) {
            themePath = vlockerApkPath;
            return true;
        }

        return false;
    }

    /**
     * 开始下载主题
     */
    private void startDownloadTask() {
        // Requests a reward-video ad of type 10 and passes a DspAdListener holding this view. The
        // controller is released right after load() returns.
        try {
            AdLoadController loadController = new AdLoadController(getContext());
            AdRequestParams params = new AdRequestParams();
            params.setAdId(AdSdkKeys.rewardVideoKey);
            params.setType(10);
            loadController.load(params, new DspAdListener(ThemeDownloadView.this));
            loadController.release();
        } catch (Throwable e) {
            e.printStackTrace();
            cancelDownload();
        }

    }

    /**
     * Cancels any task with this id in ThemeDownloadService, queues a new one at 0%, and then
     * reports the download to the channel tracker.
     */
    final void cancelDownload() {
        Downloader.cancelTask(downloadTask.getId(), ThemeDownloadService.class);
        addDownloadTask();
        ChannelPathTracker.reportDownload(theme.id, sourceId);
    }

    /**
     * Shared by the UI code and both receivers. updateView reads it to choose what to draw.
     */
    TaskState state = TaskState.NOT_EXIST;
    /**
     * A percentage from 0 to 100. updateView scales it by 100 into the drawable level range of 0
     * to 10000.
     */
    private int progress;

    /**
     * Matches the stored message against the errno names ENOSPC, EINVAL and ENOENT, in that order.
     * The first match picks the toast, so a message containing both ENOSPC and ENOENT shows the
     * no-space text. A null, empty or unmatched message gets the generic "download again" toast.
     */
    private void showDownloadError() {
        if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("ENOSPC")) {
            Toast.makeText(getContext(), StringRes.tm_theme_no_space_left, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("EINVAL")) {
            Toast.makeText(getContext(), StringRes.tm_theme_einval, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("ENOENT")) {
            Toast.makeText(getContext(), StringRes.tm_theme_enoent, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), StringRes.tm_theme_download_again, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the task with a fresh MyDownloadReceiver and switches the UI to RUNNING at 0% at
     * once, without waiting for the first progress callback.
     */
    final void addDownloadTask() {
        Downloader.addTask(downloadTask, new MyDownloadReceiver(this), ThemeDownloadService.class);
        state = TaskState.RUNNING;
        progress = 0;
        updateView();
    }

    private void queryTaskState() {
        Downloader.queryTaskState(downloadTask.getId(), new MyQueryTaskReceiver(this), ThemeDownloadService.class);
    }

    /**
     * The only method that redraws this view from state and progress. NOT_EXIST and ERROR reset to
     * the download icon, PENDING and RUNNING show a label and fill, PAUSED shows the pause icon,
     * and FINISHED shows the apply label.
     */
    final void updateView() {
        switch (state) {
            case NOT_EXIST:
            case ERROR:
                // ERROR shares the reset layout with NOT_EXIST but shows an error toast first.
                // Every redraw in the ERROR state shows that toast again.
                if (TaskState.ERROR.equals(state)) {
                    showDownloadError();
                }
                progress = 0;
                progressText.setText("下载");
                progressText.setVisibility(View.GONE);
                statusIcon.setBackgroundDrawable(getResources().getDrawable(MipmapIds.tm_theme_detail_download));
                statusIcon.setVisibility(View.VISIBLE);
                // Level 0 empties the level-based background. This assumes the background drawable
                // responds to setLevel, as a clip or level-list drawable does.
                backgroundView.getBackground().setLevel(0);
                break;
            case PENDING:
                progressText.setText("等待");
                progressText.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.GONE);
                // Keeps the fill of any progress already received while the label shows waiting.
                // For example, progress 37 gives level 3700.
                backgroundView.getBackground().setLevel(progress * 100);
                break;
            case RUNNING:
                progressText.setText(String.format(Locale.getDefault(), "%d%%", progress));
                progressText.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.GONE);
                backgroundView.getBackground().setLevel(progress * 100);
                break;
            case PAUSED:
                progressText.setVisibility(View.GONE);
                statusIcon.setBackgroundDrawable(getResources().getDrawable(MipmapIds.tm_theme_detail_down_pause));
                statusIcon.setVisibility(View.VISIBLE);
                backgroundView.getBackground().setLevel(progress * 100);
                break;
            // Each FINISHED redraw fills the background completely and tells the listener the
            // theme is available. The thumbnail block inside runs only on the first FINISHED
            // redraw.
            case FINISHED:
                progress = 100;
                if (TextUtils.isEmpty(themePath)) {
                    findLocalThemeFile();
                }
                progressText.setText("应用");
                progressText.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.GONE);
                backgroundView.getBackground().setLevel(10000);
                if (!registered) {
                    // The path built here always uses themesDir with the .mx extension, whichever
                    // candidate findLocalThemeFile matched. It is also written into
                    // theme.filePath.
                    String mPath = ServerConfig.themesDir + ApkFileUtils.sanitizeFileName(theme.title) + theme.id
                            + ".mx";
                    theme.filePath = mPath;
                    ThemePOJO tem = LocalThemeUtils.buildThemePojoFromApk(getContext(), theme.filePath);
                    LocalThemeUtils.saveThumbnailAsync(getContext(), tem);
                    registered = true;
                }
                if (updateListener != null) {
                    updateListener.onStatusChanged(true);
                }
                break;
        }
    }

    final void showAd(final SplashAdItem adItem) {

        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException here.
        RewardAdManager.loadRewardVideo((Activity) getContext(), adItem, new RewardVideoListener(this));
    }

    /**
     * The dialog is created once and then reused. Each call inflates a fresh layout into it,
     * places it at the bottom at full screen width and 256dp high, wires the cancel and watch
     * buttons, and logs a display event. Exceptions are only printed.
     */
    final void showRewardDialog(List<AdItem> adItemList) {
        try {
            if (rewardDialog == null) {
                rewardDialog = new Dialog(( getContext()), ResStyles.RewardVideoAdDialog);
            }
            View dialogView = LayoutInflater.from(getContext()).inflate(LayoutRes.tm_theme_reward_video_dialog, null);
            rewardDialog.setContentView(dialogView);
            Window window = rewardDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置显示位置
            window.setGravity(Gravity.BOTTOM);
            lp.width = DisplayUtils.getScreenWidth();
            lp.height = DisplayUtils.dpToPx(256.0F);
            //设置属性
            window.setAttributes(lp);
            Button cancleBtn = dialogView.findViewById(ResIds.dialog_cancel_btn);
            Button watchBtn = dialogView.findViewById(ResIds.dialog_watch_btn);
            cancleBtn.setOnClickListener(new CancelDownloadListener(ThemeDownloadView.this));
            watchBtn.setOnClickListener(new WatchVideoListener(ThemeDownloadView.this, adItemList));
            rewardDialog.show();
            MxStatisticsAgent.onEvent("Theme_Download_ShowIncentiveBoard_JXX");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards download callbacks into the view's fields. It checks reference.get() before each
     * use and ignores the callback once that returns null. Every method returns false.
     */
    private static class MyDownloadReceiver extends DownloadReceiver<ThemeDownloadView> {

        public MyDownloadReceiver(ThemeDownloadView view) {
            super(view);
        }

        @Override
        public boolean onProgress(long curBytes, long totalBytes) {
            if (null == reference.get()) {
                return false;
            }

            // Moves a task from PENDING to RUNNING on its first progress callback.
            if (TaskState.PENDING.equals(reference.get().state)) {
                reference.get().state = TaskState.RUNNING;
            }

            // Skips the division when the total size is unknown, so the old percentage is kept.
            // The product is a long, so large files do not overflow. For example, 512 bytes of
            // 2048 gives 25.
            if (totalBytes != 0) {
                reference.get().progress = (int) (curBytes * 100L / totalBytes);
            }

            // A paused task still stores progress, but it does not redraw, so the pause icon stays
            // on screen.
            if (!TaskState.PAUSED.equals(reference.get().state)) {
                reference.get().updateView();
            }

            return false;
        }

        @Override
        public boolean onError(int errorCode, String errorMessage) {
            // The result event is logged before the null check, so it is counted even after the
            // view is gone.
            MxStatisticsAgent.onEvent("ThemeDownload_ClickResult_BLY", "result", "fail");
            if (null == reference.get()) {
                return false;
            }
            // errorMessage is stored before updateView so that showDownloadError can match on it.
            reference.get().state = TaskState.ERROR;
            reference.get().errorMessage = errorMessage;
            reference.get().updateView();
            return false;
        }

        @Override
        public boolean onFinish() {
            MxStatisticsAgent.onEvent("ThemeDownload_ClickResult_BLY", "result", "success");
            if (null == reference.get()) {
                return false;
            }

            reference.get().state = TaskState.FINISHED;
            reference.get().updateView();

            MxStatisticsAgent.onEvent("TM_Theme_DownLoad_Success_XDX");
            DownloadStatUtils.recordAction(reference.get().getContext(), "downloadTheme");
            DownloadStatUtils.completeMedalTask(reference.get().getContext(), "download", "");
            return false;
        }

    }

    /**
     * Receives the one-time answer from queryTaskState. For PENDING, RUNNING and PAUSED it
     * attaches a new MyDownloadReceiver to the existing task, so later callbacks reach this view.
     * FINISHED, ERROR and NOT_EXIST only set the state and redraw.
     */
    private static class MyQueryTaskReceiver extends QueryTaskReceiver<ThemeDownloadView> {
        public MyQueryTaskReceiver(ThemeDownloadView view) {
            super(view);
        }

        @Override
        public void onReceiveTaskState(TaskState taskState, long curBytes, long totalBytes) {
            if (null == reference.get()) {
                return;
            }
            switch (taskState) {
                case PENDING:
                    // 更新Receiver
                    Downloader.updateDownloadReceiver(reference.get().downloadTask.getId(),
                            new MyDownloadReceiver(reference.get()));
                    reference.get().state = TaskState.PENDING;
                    reference.get().updateView();
                    break;
                case RUNNING:
                    // 更新Receiver
                    Downloader.updateDownloadReceiver(reference.get().downloadTask.getId(),
                            new MyDownloadReceiver(reference.get()));
                    reference.get().state = TaskState.RUNNING;
                    // Same percentage formula as onProgress. For example, 300 of 1200 bytes gives
                    // 25; an unknown total keeps the old value.
                    if (totalBytes != 0) {
                        reference.get().progress = (int) (curBytes * 100L / totalBytes);
                    }
                    reference.get().updateView();
                    break;
                case PAUSED:
                    // 更新Receiver
                    Downloader.updateDownloadReceiver(reference.get().downloadTask.getId(),
                            new MyDownloadReceiver(reference.get()));
                    reference.get().state = TaskState.PAUSED;
                    if (totalBytes != 0) {
                        reference.get().progress = (int) (curBytes * 100L / totalBytes);
                    }
                    reference.get().updateView();
                    break;
                case FINISHED:
                    reference.get().state = TaskState.FINISHED;
                    reference.get().updateView();
                    break;
                // errorMessage is not set here, so the toast uses any message stored earlier, or
                // the generic text when there is none.
                case ERROR:
                    reference.get().state = TaskState.ERROR;
                    reference.get().updateView();
                    break;
                case NOT_EXIST:
                    reference.get().state = TaskState.NOT_EXIST;
                    reference.get().updateView();
                    break;
                default:
                    break;
            }
        }
    }

}
