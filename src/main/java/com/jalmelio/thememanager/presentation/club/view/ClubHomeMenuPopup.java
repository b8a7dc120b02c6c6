/*
 * Builds a full-screen popup menu for the club home screen from a MenuConfig, showing only the
 * entries (exit, avatar, banner, theme join) whose config object is non-null. Clicks either
 * request the exit API, launch the photo picker with a request code, or pass a URI to the hosting
 * ClubHomeActivity. uploadAvatar and uploadBanner take a picked file path and post it to the
 * matching configured API. The package-private activity field is shared with the subscriber
 * classes, which use it to show toasts and to refresh or finish the screen.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmelio.photopickerlib.model.PickerPhotoPOJO;
import com.jalmelio.thememanager.presentation.club.activities.ClubHomeActivity;
import com.jalmelio.thememanager.presentation.club.pojo.ClubHomePOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.utils.DisplayUtils;

import app.core.picker.PickerLauncher;
import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;

public class ClubHomeMenuPopup extends PopupWindow implements View.OnClickListener {
    private View menuView;
    public ClubHomePOJO.MenuConfig config;
    /**
     * Package-private so AvatarUpdateSubscriber, BannerUpdateSubscriber and UnfollowSubscriber can
     * reach the screen that owns this popup.
     */
    ClubHomeActivity activity;

    public ClubHomeMenuPopup(ClubHomeActivity context, ClubHomePOJO.MenuConfig config) {
        super(context);
        this.activity = context;
        this.config = config;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(LayoutRes.tm_club_home_menu_popup_layout, null);

        LinearLayout localmoret = (LinearLayout) menuView.findViewById(ResIds.localmorelayout);
        LinearLayout popmore = (LinearLayout) menuView.findViewById(ResIds.popmore);
        LinearLayout exit = (LinearLayout) menuView.findViewById(ResIds.exit);
        LinearLayout avatar = (LinearLayout) menuView.findViewById(ResIds.avatar);
        LinearLayout banner = (LinearLayout) menuView.findViewById(ResIds.banner);
        LinearLayout themejoin = (LinearLayout) menuView.findViewById(ResIds.themejoin);
        TextView join = (TextView) menuView.findViewById(ResIds.themejoinText);
        TextView exitText = (TextView) menuView.findViewById(ResIds.exitText);
        TextView avatarText = (TextView) menuView.findViewById(ResIds.avatarText);
        TextView bannerText = (TextView) menuView.findViewById(ResIds.bannerText);

        localmoret.setOnClickListener(this);
        exit.setOnClickListener(this);
        avatar.setOnClickListener(this);
        banner.setOnClickListener(this);
        themejoin.setOnClickListener(this);

        setContentView(menuView);
        // Counts the visible entries, and that count sets the panel height below. With an empty
        // config it stays 0, so the panel gets zero height.
        int size = 0;
        if (config.exit != null) {
            exit.setVisibility(View.VISIBLE);
            exitText.setText(config.exit.name);
            size++;
        }
        if (config.avatar != null) {
            avatar.setVisibility(View.VISIBLE);
            avatarText.setText(config.avatar.name);
            size++;
        }
        if (config.banner != null) {
            banner.setVisibility(View.VISIBLE);
            bannerText.setText(config.banner.name);
            size++;
        }
        if (config.themeJoin != null) {
            themejoin.setVisibility(View.VISIBLE);
            join.setText(config.themeJoin.name);
            size++;
        }

        // Sizes the inner panel. The popup window itself is set to cover the whole screen further
        // down.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popmore.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth();
        double res = 0d;

        // Width tiers by screen width. For example, 480 gives 211.2, 720 gives 273.6 and 1440
        // gives 489.6; the cast below truncates each value.
        if (screenWidth <= 480) {
            res = screenWidth * 0.44;
        } else if (screenWidth <= 1080) {
            res = screenWidth * 0.38;
        } else {
            res = screenWidth * 0.34;
        }

        int width = (int) res;
        // Each entry is 0.32 of the panel width. For a 1080-wide screen the width is (int)410.4 =
        // 410, and three entries give (int)(410 * 0.32 * 3) = (int)393.6 = 393.
        layoutParams.height = (int) (width * 0.32 * size);
        layoutParams.width = width;

        // On older platform versions, a non-null background drawable is needed for
        // setOutsideTouchable and the back key to dismiss a PopupWindow.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(DisplayUtils.getScreenWidth());
        this.setHeight(DisplayUtils.getScreenHeight());
        this.setFocusable(true);
        this.setOutsideTouchable(true);

    }

    /**
     * Returns silently when the avatar API is empty. Otherwise it shows an uploading toast and
     * posts the file at path, and AvatarUpdateSubscriber reports the outcome. config.avatar must
     * be non-null here.
     */
    public void uploadAvatar(String path) {
        if (TextUtils.isEmpty(config.avatar.api)) {
            return;
        }
        BaseActivity.showToast(activity, "正在上传");
        UserApi.uploadImage(config.avatar.api, path)
                .subscribe(new AvatarUpdateSubscriber(this));
    }

    /**
     * Same flow as uploadAvatar, but it uses the banner API and reports through
     * BannerUpdateSubscriber.
     */
    public void uploadBanner(String path) {
        if (TextUtils.isEmpty(config.banner.api)) {
            return;
        }
        BaseActivity.showToast(activity, "正在上传");
        UserApi.uploadImage(config.banner.api, path)
                .subscribe(new BannerUpdateSubscriber(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResIds.localmorelayout) {
            this.setWindowAlpha(1.0f);
            this.dismiss();
        } else if (view.getId() == ResIds.exit) {
            // With no exit API this returns before the dismiss below, so the popup stays open.
            if (TextUtils.isEmpty(config.exit.api)) {
                return;
            }
            ApiRequest.get(config.exit.api, Object.class).subscribe(new UnfollowSubscriber(this));
            this.setWindowAlpha(1.0f);
            this.dismiss();
        } else if (view.getId() == ResIds.avatar) {
            // Launches a single-photo picker with cropping and no fixed aspect ratio. The activity
            // receives the result under request code 2003, which is different from the banner's
            // 2004. The menu closes whether or not the picker opened.
            if (!TextUtils.isEmpty(config.avatar.api)) {
                PickerPhotoPOJO pojo = new PickerPhotoPOJO();
                pojo.enableCrop = true;
                pojo.requestCode = 2003;
                pojo.enablePreview = true;
                pojo.isMultiMode = false;
                pojo.isShowCamera = true;
                pojo.compressRatio = 30;
                PickerLauncher.launch(activity, pojo);
            }
            setWindowAlpha(1.0f);
            this.dismiss();
        } else if (view.getId() == ResIds.banner) {
            if (!TextUtils.isEmpty(config.banner.api)) {
                PickerPhotoPOJO pojo = new PickerPhotoPOJO();
                pojo.enableCrop = true;
                pojo.requestCode = 2004;
                pojo.enablePreview = true;
                pojo.isMultiMode = false;
                pojo.isShowCamera = true;
                // Crops the banner to an 18:10 ratio, unlike the avatar crop.
                pojo.aspectX = 18;
                pojo.aspectY = 10;
                pojo.compressRatio = 30;
                PickerLauncher.launch(activity, pojo);
            }
            this.setWindowAlpha(1.0f);
            this.dismiss();
        } else if (view.getId() == ResIds.themejoin) {
            // Hands the target URI to the activity only if one is configured, and dismisses the
            // popup in either case.
            if (!TextUtils.isEmpty(config.themeJoin.targetUri)) {
                activity.handleUrl(config.themeJoin.targetUri);
            }
            this.setWindowAlpha(1.0f);
            this.dismiss();
        }
    }

    public void setWindowAlpha(float a) {
    }

    /**
     * On API 24 and above, the height is set to the space below the anchor's visible bottom before
     * showing. For example, a 1920-pixel display with the anchor bottom at 200 gives a height of
     * 1720. Below API 24 the popup is shown with the height set in the constructor.
     */
    private static void showPopupCompat(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Opens the menu when it is hidden and closes it when it is showing. The x offset is half the
     * anchor's layout-params width and the y offset is 3 pixels up.
     */
    public void togglePopup(View v) {
        if (!this.isShowing()) {
            showPopupCompat(this, v, v.getLayoutParams().width / 2, -3);
            this.setWindowAlpha(0.5f);
        } else {
            this.setWindowAlpha(1.0f);
            this.dismiss();
        }
    }

}
