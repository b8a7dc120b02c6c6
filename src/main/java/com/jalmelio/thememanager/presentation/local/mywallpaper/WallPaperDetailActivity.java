/*
 * Shows one wallpaper and lets the user apply or delete it. onCreate reads the path the list
 * adapter left in the shared holder, builds a File when the path is non-empty and posts a decode
 * task to a main-thread handler. The apply button broadcasts the path to the launcher package, or
 * starts that package's download when it is absent. The delete button asks for confirmation, and
 * onConfirm deletes the file and marks the holder pending so the list fragment reacts when it
 * resumes.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppBootstrap;
import app.config.LayoutRes;
import app.config.ResIds;

import app.activity.ActivityHelper;

import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.thememanager.misc.downapp.manager.DownAppManager;
import com.jalmelio.thememanager.presentation.common.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.common.view.dialog.ConfirmDialog;
import com.jalmelio.thememanager.presentation.common.view.listener.ConfirmDialogListener;
import com.jalmelio.thememanager.utils.AppInstallChecker;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.io.File;

public class WallPaperDetailActivity extends AppCompatActivity implements View.OnClickListener, ConfirmDialogListener{

    RecyclingImageView wallpaperView;
    private RelativeLayout mainView;
    HorizontalScrollView scrollView;
    private String wallpaperPath;
    /**
     * Null for an empty path, which stands for the built-in wallpaper; the decode task and the
     * apply button then fall back to their defaults.
     */
    File wallpaperFile;

    @Override
    public void onClick(View v) {
        if(v.getId() == ResIds.wallpaper_btn) {
            // The launcher sets the wallpaper; without it, it is offered for download first.
            String packageName = "com.jalmelio.launcher";
            if (!AppInstallChecker.isInstalled(this, packageName)) {
                DownAppManager.start(this, packageName, "");
                return;
            }
            // Sent when there is no existing file, which covers the built-in wallpaper and a file
            // that has since disappeared.
            String path = "recommendation1";
            if(wallpaperFile != null && wallpaperFile.exists()) {
                path = wallpaperFile.getAbsolutePath();
            }
            Intent intent = new Intent();
            intent.setAction("com.jalmelio.click_change_wallpaper");
            intent.putExtra("wallpaperPath", path);
            intent.putExtra("toast", true);         //提示信息
            // Restricting the broadcast to one package means only that package's receivers get it.
            intent.setPackage(packageName);
            AppBootstrap.getApplication().sendBroadcast(intent);
        }else if(v.getId() == ResIds.header_delete) {
            String cancel = "";
            String packageName = "";
            // The dialog gets this activity as its listener, so the user's choice comes back
            // through onConfirm or onCancel.
            DialogPOJO  pojo = new DialogPOJO();
            pojo.cancel = cancel;
            pojo.targetName = packageName;
            pojo.desc = "您确认要删除该壁纸么？";
            new ConfirmDialog(this, pojo, this).show();
        }else if(v.getId() == ResIds.header_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.init(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tm_local_activity_wall_paper_detail);
        mainView = (RelativeLayout) findViewById(ResIds.mainView);
        // Pads the top of the main view by the status bar height.
        mainView.setPadding(0, DisplayUtils.getStatusBarHeight(),0,0);
        wallpaperView = (RecyclingImageView) findViewById(ResIds.wallpaper);
        scrollView = (HorizontalScrollView) findViewById(ResIds.scroll);
        ((TextView) findViewById(ResIds.header_title)).setText("");
        ((TextView) findViewById(ResIds.wallpaper_btn)).setOnClickListener(this);
        findViewById(ResIds.header_delete).setVisibility(View.VISIBLE);
        findViewById(ResIds.header_delete).setOnClickListener(this);
        findViewById(ResIds.header_back).setOnClickListener(this);
        String path = (String) WallpaperHolder.getInstance().getData();
        wallpaperPath = path;
        // Clearing pending here means that, when the list resumes, the flag is set only if a
        // delete was confirmed on this screen.
        WallpaperHolder.getInstance().setPending(false);
        if(!TextUtils.isEmpty(path)) {
            wallpaperFile = new File(path);
        }
        Handler handler = new Handler();
        // Posting defers decoding until after onCreate returns; the task runs on this main-thread
        // handler and reuses it to schedule the scroll.
        handler.post(new WallpaperDecodeTask(this, path, handler));
    }

    @Override
    public void onConfirm(Dialog dialog) {
        if(wallpaperFile != null) {
            // For the built-in wallpaper there is no file, so nothing is deleted, but the holder
            // is still marked pending below.
            wallpaperFile.delete();
        }
        // lets the wallpaper list drop this entry when it resumes
        WallpaperHolder.getInstance().setPending(true);
        // finish only schedules the end of the activity, so the dismiss on the next line still
        // runs.
        finish();
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
