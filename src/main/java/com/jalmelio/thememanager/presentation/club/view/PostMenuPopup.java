/*
 * Builds and shows the post detail overflow menu from the menu config of a detail response.
 * initView inflates the layout, shows one row per action present in the config and sizes the menu
 * box from the screen width and that row count. toggleAt opens the menu under an anchor or closes
 * it. A click on a row closes the popup; delete, totop and quality then send their api URL as a
 * GET handled by MenuActionSubscriber, and the report row hands the accuse target URI to the
 * activity.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostDetailPOJO;
import com.jalmelio.thememanager.utils.DisplayUtils;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;

public class PostMenuPopup extends PopupWindow implements View.OnClickListener {

    private View contentView;
    /**
     * This field is package-visible so MenuActionSubscriber can set results on the activity and
     * finish it.
     */
    ClubPostDetailActivity activity;
    private ClubPostDetailPOJO.MenuConfig menuConfig;

    public PostMenuPopup(ClubPostDetailActivity activity, ClubPostDetailPOJO.MenuConfig menuConfig) {
        super(activity);
        this.menuConfig = menuConfig;
        initView(activity);
    }

    @Override
    public void onClick(View v) {
        // Tapping the outer layout only closes the popup.
        if(v.getId() == ResIds.localmorelayout) {
            if (this.isShowing()) {
                setBackgroundAlpha(1f);
                this.dismiss();
            }
        } else if (v.getId() == ResIds.delete) {
            if (this.isShowing()) {
                setBackgroundAlpha(1f);
                this.dismiss();
            }
            submitAction(menuConfig.delete.api);
        } else if (v.getId() == ResIds.tipOff) {
            if (this.isShowing()) {
                setBackgroundAlpha(1f);
                this.dismiss();
            }
            reportContent();
        } else if (v.getId() == ResIds.totop) {
            if (this.isShowing()) {
                setBackgroundAlpha(1f);
                this.dismiss();
            }
            submitAction(menuConfig.totop.api);
        } else if (v.getId() == ResIds.quality) {
            if (this.isShowing()) {
                setBackgroundAlpha(1f);
                this.dismiss();
            }
            submitAction(menuConfig.quality.api);
        }
    }

    private void initView(ClubPostDetailActivity activity) {
        // The activity field is assigned here rather than in the constructor, so it is set once
        // the constructor has run initView.
        this.activity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(LayoutRes.tm_club_post_detail_menu_popup_layout, null);
        LinearLayout localMoreLayout = (LinearLayout) contentView.findViewById(ResIds.localmorelayout);
        LinearLayout popmore = (LinearLayout) contentView.findViewById(ResIds.popmore);
        LinearLayout delete = (LinearLayout) contentView.findViewById(ResIds.delete);
        LinearLayout tipOff = (LinearLayout) contentView.findViewById(ResIds.tipOff);
        LinearLayout totop = (LinearLayout) contentView.findViewById(ResIds.totop);
        LinearLayout quality = (LinearLayout) contentView.findViewById(ResIds.quality);

        TextView deleteText = (TextView) contentView.findViewById(ResIds.delete_text);
        TextView tipOffText = (TextView) contentView.findViewById(ResIds.tipOff_text);
        TextView totopText = (TextView) contentView.findViewById(ResIds.totop_text);
        TextView qualityText = (TextView) contentView.findViewById(ResIds.quality_text);

        popmore.setOnClickListener(this);
        delete.setOnClickListener(this);
        localMoreLayout.setOnClickListener(this);
        tipOff.setOnClickListener(this);
        totop.setOnClickListener(this);
        tipOff.setOnClickListener(this);
        quality.setOnClickListener(this);

        this.setContentView(contentView);
        // count is the number of visible action rows and sets the height of the menu box below.
        int count = 0;
        if (menuConfig.delete != null) {
            delete.setVisibility(View.VISIBLE);
            deleteText.setText(menuConfig.delete.name);
            count++;
        }
        if (menuConfig.accuse != null) {
            tipOff.setVisibility(View.VISIBLE);
            tipOffText.setText(menuConfig.accuse.name);
            count++;
        }
        if (menuConfig.totop != null) {
            totopText.setText(menuConfig.totop.name);
            totop.setVisibility(View.VISIBLE);
            count++;
        }
        if (menuConfig.quality != null) {
            qualityText.setText(menuConfig.quality.name);
            quality.setVisibility(View.VISIBLE);
            count++;
        }
        LinearLayout.LayoutParams linearlayoutParams = (LinearLayout.LayoutParams) popmore.getLayoutParams();
        int width = DisplayUtils.getScreenWidth();
        double howMuchPercent;
        // Widths up to 480 use 44 percent, widths up to 1080 use 38 percent, and wider screens use
        // 34 percent.
        if (width <= 480) {
            howMuchPercent = 0.44;
        } else if(width<=1080){
            howMuchPercent = 0.38;
        }else{
            howMuchPercent = 0.34;
        }
        width = (int) (width * howMuchPercent);
        // Each row is 0.32 of the box width. On a 1080-wide screen the box is (int)(1080 * 0.38) =
        // 410 wide, and three rows give (int)(410 * 0.32 * 3) = 393 high.
        linearlayoutParams.height = (int) (width * 0.32 * count);
        linearlayoutParams.width = width;



        this.setBackgroundDrawable(new BitmapDrawable());
        // The window is as large as the screen; only the popmore box gets the computed size.
        this.setWidth(DisplayUtils.getScreenWidth());
        this.setHeight(DisplayUtils.getScreenHeight());
        // Being focusable and outside-touchable, with a background drawable set, lets Back or a
        // touch outside dismiss the window.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

    }


    /**
     * 菜单Popup打开或关闭
     */
    public void toggleAt(final View anchor) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's layout width. A 96-pixel anchor gives 48, while
            // MATCH_PARENT (-1) gives 0 under integer division.
            showDropDown(this, anchor, anchor.getLayoutParams().width / 2, -3);
            // The value passed here is paired with 1f on every dismiss path in this class.
            setBackgroundAlpha(0.5f);
        } else {
            setBackgroundAlpha(1f);
            this.dismiss();
        }
    }

    private static void showDropDown(PopupWindow popup, View anchor, int xOff, int yOff) {
        // On Android N and later, the height is trimmed to the space between the anchor's visible
        // bottom and the display bottom before showing, for example 1920 - 200 = 1720. Older
        // versions keep the full-screen height from initView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            popup.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
            popup.showAsDropDown(anchor, xOff, yOff);
        } else {
            popup.showAsDropDown(anchor, xOff, yOff);
        }
    }

    public void setBackgroundAlpha(float bgAlpha) {
    }

    private void submitAction(String url) {
        // Nothing is sent when the action has no api URL.
        if (menuConfig != null && url != null) {
            ApiRequest.get(url, Boolean.class)
                    .subscribe(new MenuActionSubscriber(this));
        }
    }

    private void reportContent() {
        // The report goes ahead only when the config has an accuse entry; the target URI is passed
        // to the activity's handleUrl.
        if (menuConfig != null && menuConfig.accuse != null) {
            activity.handleUrl(menuConfig.accuse.targetUri);
        }
    }


}
