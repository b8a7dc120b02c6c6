/*
 * Drives the flow from a font id to a downloaded font file. fetchFontInfo requests the font's
 * details, and FontInfoSubscriber then calls showDownloadDialog. The dialog's confirm button calls
 * download, which hands a FileEntity to the download client together with a FontDownloadCallback.
 * The static requesting flag is shared with FontInfoSubscriber, which clears it, so only one
 * details request runs at a time.
 */
package com.jalmelio.thememanager.presentation.font.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.config.ServerConfig;
import app.font.callback.FontCallback;
import app.theme.api.ApiRequest;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.downloader.entity.NotificationType;
import com.jalmelio.thememanager.presentation.font.pojo.FontInfoPOJO;
import com.jalmelio.thememanager.presentation.font.view.FontDialog;
import com.jalmelio.thememanager.utils.ApkFileUtils;
import com.jalmelio.thememanager.utils.NetworkUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 字体下载助手
 */
public class FontDownloadHelper {

    /**
     * 是否正在获取字体详情
     */
    public static boolean requesting = false;

    /**
     * 检测文件是否存在
     */
    public static boolean fileExists(String path) {

        // An empty path, which the default font gives, counts as missing here; FontInfoPOJO checks
        // for the default font before calling this.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        return file.exists();
    }

    /**
     * 显示字体下载对话框
     */
    static void showDownloadDialog(Context context, FontInfoPOJO fontItem, FontCallback listener) {

        FontDialog.Builder builder = new FontDialog.Builder(context);

        builder.setTitle("提示");

        SpannableString fileSize = new SpannableString("");
        // The size and the mobile-network warning are added only when not on Wi-Fi; on Wi-Fi the
        // size part stays empty.
        if (!NetworkUtils2.isWifi(context)) {
            fileSize = new SpannableString(" (" + fontItem.getFileSize_MB() + "MB) ");
            // Colours the first nine characters red; for " (2.50MB) " that is everything except
            // the last space.
            fileSize.setSpan(new ForegroundColorSpan(Color.RED), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("此主题的字体样式，需要下载字体包  ").append(fileSize).append("，是否下载？");
        builder.setMessage(sb);

        if (!NetworkUtils2.isWifi(context)) {
            SpannableStringBuilder descBuilder = new SpannableStringBuilder();
            SpannableString warning = new SpannableString("移动网络");
            warning.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descBuilder.append("\n 注意：当前为").append(warning).append("少侠请慎重。");

            builder.setDesc(descBuilder);
        }

        builder.setRightButton("确定", new FontDownloadConfirmListener(context, fontItem, listener));
        builder.setLeftButton("取消", new FontDownloadCancelListener(listener));
        // Not cancelable, so the dialog can be closed only through one of its two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 获取字体详情
     */
    public static void fetchFontInfo(final Context context, String fontId, final FontCallback listener) {

        // A second call while a request is pending is dropped without telling its listener.
        if (FontDownloadHelper.requesting) return;

        FontDownloadHelper.requesting = true;

        Map<String, String> options = new HashMap<String, String>() {{
            put("id", fontId);
        }};

        // FontInfoSubscriber clears requesting in onNext and onError.
        ApiRequest.getWithParams(ServerConfig.fontInfoUrl, options, FontInfoPOJO.class).subscribe(new FontInfoSubscriber(context, listener));
    }

    /**
     * 开始字体下载
     */
    public static void startDownload(Context context, FontInfoPOJO fontItem, FontCallback listener, String source) {

        FileEntity file = new FileEntity();

        // 下载ID由资源URL生成
        file.id = ApkFileUtils.getFileId(fontItem.fileUrl);
        file.url = fontItem.fileUrl;
        file.notificationType = NotificationType.PROGRESS;
        file.extension = "ttf";
        file.targetFolder = ServerConfig.fontDir;
        // The file name is the font id and the folder is fontDir, so the saved file matches
        // FontInfoPOJO.getFilePath.
        file.name = fontItem.id;
        file.autoOpen = false;
        file.needToast = false;
        file.notification_title = fontItem.name;

        MXDownloadClient client = MXDownloadClient.getInstance();
        try {
            client.download(file, new FontDownloadCallback(context, listener, source, fontItem));
        } catch (RemoteException e) {
            // A RemoteException is only printed, and the listener gets no call from here.
            e.printStackTrace();
        }
    }

    /**
     * 字体下载
     */
    public static void download(Context context, FontInfoPOJO fontItem, FontCallback listener) {

        // Passes a null source, so a successful download logs the statistics event without the
        // font name.
        startDownload(context, fontItem, listener, null);
    }
}
