package com.jalmelio.thememanager.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.jalmelio.thememanager.ad.h5.H5Holder;

import report.callbacks.H5ViewListener;

/**
 * The H5 ad page: shows an ad's url (or its HTML, load type "htmldata") in an H5Holder. Extras
 * "url", "loadType" and "from".
 */
public class OpenActivity extends Activity {
    H5ViewListener page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        H5Holder holder = new H5Holder(this, getIntent().getStringExtra("url"),
                getIntent().getStringExtra("loadType"), getIntent().getStringExtra("from"));
        holder.webBackLayout.setOnClickListener(new CloseClickListener(this));
        page = holder;
        setContentView(page.getContentView());
    }

    @Override
    public void onBackPressed() {
        if (!page.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.resumeWeb();
    }

    @Override
    protected void onPause() {
        page.pauseWeb();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        page.release();
        super.onDestroy();
    }
}
