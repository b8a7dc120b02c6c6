package com.jalmelio.downloader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.jalmelio.downloader.util.MimeUtils;

import java.io.File;

/**
 * Target of the download notifications: "download_complete" opens the file, "download_fail"
 * downloads it again, "download_pause" resumes it. It shows nothing and closes at once.
 */
public class IntentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String tag = intent.getStringExtra("tag");
        FileEntity entity = intent.getParcelableExtra("data");
        if (tag != null && entity != null) {
            if (MXDownloadClient.mContext == null) {
                MXDownloadClient.init(getApplicationContext());
            }
            switch (tag) {
                case "download_complete":
                    openFile(entity);
                    break;
                case "download_fail":
                    MXDownloadClient.getInstance().download(entity);
                    break;
                case "download_pause":
                    MXDownloadClient.getInstance().resumeDownload(entity.id, null);
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    private void openFile(FileEntity entity) {
        File file = new File(entity.targetFolder, entity.name + "." + entity.extension);
        if (!file.exists()) {
            return;
        }
        Intent open = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        open.setDataAndType(uri, MimeUtils.guessMimeTypeFromExtension(entity.extension));
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(open);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
