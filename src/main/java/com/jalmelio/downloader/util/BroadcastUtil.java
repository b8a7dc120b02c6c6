package com.jalmelio.downloader.util;

import android.content.Context;
import android.content.Intent;

import com.jalmelio.downloader.FileEntity;

/**
 * AD_BROADCAST downloads report their outcome by broadcast instead of a callback: the entity, and
 * the failure message (null on success).
 */
public class BroadcastUtil {

    public static final String ACTION_FILE_STATE = "com.jalmelio.downloader.FILE_STATE";

    public static void sendFileBroadcast(Context context, String message, FileEntity entity) {
        Intent intent = new Intent(ACTION_FILE_STATE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message);
        intent.putExtra("data", entity);
        context.sendBroadcast(intent);
    }
}
