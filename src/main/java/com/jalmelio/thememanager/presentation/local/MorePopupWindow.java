/*
 * Dropdown menu for the local screen with five clickable areas. localmorelayout only dismisses it.
 * The others open batch delete for a result, native wallpapers, DownloadRecordActivity or
 * DownloadManagerActivity, then dismiss. The popup is screen-sized, focusable and
 * outside-touchable, and show toggles it. On Android N and later, showAnchored first shrinks its
 * height to the space below the anchor.
 */
package com.jalmelio.thememanager.presentation.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.store.WallpaperStorage;

import com.jalmelio.thememanager.presentation.local.batchdelete.ui.BatchDeleteActivity;
import com.jalmelio.thememanager.presentation.local.downloadmanager.activity.DownloadManagerActivity;
import com.jalmelio.thememanager.presentation.local.downloadrecord.DownloadRecordActivity;
import com.jalmelio.thememanager.utils.DisplayUtils;

public class MorePopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private Context context;

    /**
     * The context must be an Activity for the batch-delete entry, which casts it to start a result
     * request.
     */
    public MorePopupWindow(Context context) {

        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(LayoutRes.tm_local_menu_popup_layout, null);

        LinearLayout localmorelayout = (LinearLayout) contentView.findViewById(ResIds.localmorelayout);
        localmorelayout.setOnClickListener(this);

        LinearLayout popmore = (LinearLayout) contentView.findViewById(ResIds.popmore);

        LinearLayout dellayout = (LinearLayout) contentView.findViewById(ResIds.dellayout);
        dellayout.setOnClickListener(this);


        LinearLayout localNativeLayout = (LinearLayout) contentView.findViewById(ResIds.ll_local_native);
        localNativeLayout.setOnClickListener(this);

        // 上传
        LinearLayout uploadLayout = (LinearLayout) contentView.findViewById(ResIds.upload);
        uploadLayout.setOnClickListener(this);

        // 下载
        LinearLayout downloadLayout = (LinearLayout) contentView.findViewById(ResIds.download);
        downloadLayout.setOnClickListener(this);

        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(DisplayUtils.getScreenWidth());

        // 设置弹出窗体的高
        setHeight(DisplayUtils.getScreenHeight());

        // An empty background, together with focusable and outside-touchable, lets outside touches
        // and the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);

        setOutsideTouchable(true);
    }

    public void show(View v) {
        if (!isShowing()) {
            // An anchor with layout width 96 gives an offset of 48; WRAP_CONTENT (-2) gives -1.
            showAnchored(this, v, v.getLayoutParams().width / 2, -3);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        Intent i = null;
        if (view.getId() == ResIds.localmorelayout) {
            dismiss();
        } else if (view.getId() == ResIds.dellayout) {
            i = new Intent(context, BatchDeleteActivity.class);

            // Must match REQUEST_CODE in LocalActivity.onActivityResult.
            int REQUEST_CODE = 10;

            Activity activity = (Activity) context;

            // Request code 10 is the one LocalActivity.onActivityResult accepts.
            activity.startActivityForResult(i, REQUEST_CODE);

            dismiss();

        } else if (view.getId() == ResIds.ll_local_native) {
            WallpaperStorage.openNativeWallpapers(context);
            dismiss();

        } else if (view.getId() == ResIds.upload) {
            Intent intent = new Intent(context, DownloadRecordActivity.class);
            context.startActivity(intent);
            dismiss();

        } else if (view.getId() == ResIds.download) {
            // 下载

            Intent intent = new Intent(context, DownloadManagerActivity.class);
            context.startActivity(intent);
            dismiss();

        }

    }

    private static void showAnchored(PopupWindow popupWindow,View anchor, int xoff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // With a 1920-pixel screen and an anchor whose visible bottom is at 200, the popup
            // height becomes 1720.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yOff);
        }
    }
}
