/*
 * Shows the download record layout, calling ActivityHelper.init before super.onCreate.
 */
package com.jalmelio.thememanager.presentation.local.downloadrecord;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.config.LayoutRes;
import app.activity.ActivityHelper;

public class DownloadRecordActivity extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.tm_local_activity_download_record);
    }
}
