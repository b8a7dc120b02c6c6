/*
 * Shows a list of favourited themes in a ThemeListMainView, loaded from the URL passed in the
 * intent. A long press on a theme opens a one-item dialog whose click handler leads to
 * cancelFavorite. cancelFavorite calls UserApi.removeFavorite with a CancelFavCallback that holds
 * the item's position. The list reports its column mode through onChildSelected, which shows a
 * floating button for switching columns. ChannelPathTracker gets the page path in onCreate and
 * removes it in onDestroy, so the two calls stay paired.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;

import app.config.DrawableIds;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.stats.channelpath.ChannelPathTracker;
import app.theme.api.UserApi;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO.ThemeListItem;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListMainView;
import com.jalmelio.thememanager.presentation.mine.view.MineDialogBuilder;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

public class MineFavThemesActivity extends ChannelActivity implements ThemeListMainView.OnChildViewListener{

    private CompatToolbarView toolbar;
    /**
     * Starts hidden (GONE) and is only shown by onChildSelected in one-column mode.
     */
    public FloatingActionButton floatingButton;
    ThemeListMainView themeListView;
    public final int columnOneMode = 1;
    public final int columnThreeMode = 3;

    /**
     * The default value is always replaced in onCreate by the "url" intent extra, which is null if
     * the extra is absent.
     */
    private String requestUrl = "user.php?do=Themes.Main&mobileInfo=2";

    private void initViews() {
        NetErrAndLoadView netErrAndLoad = (NetErrAndLoadView) findViewById(ResIds.netErrAndLoad);
        setNetErrAndLoadView(netErrAndLoad);

        themeListView = (ThemeListMainView) findViewById(ResIds.mainView);
        // Long presses on list items are routed to onChildView below.
        themeListView.setOnItemLongClickListener(this);
        initChildHost(themeListView, themeListView);

        toolbar = (CompatToolbarView) findViewById(ResIds.toolbar);
        toolbar.setNavigationOnClickListener(new MineFavThemesBackClickListener(MineFavThemesActivity.this));

        floatingButton = (FloatingActionButton)findViewById(ResIds.fab);
        floatingButton.setVisibility(View.GONE);
    }

    /**
     * Only columnOneMode changes the button. For example, columnMode 3 leaves it as it was, so it
     * is not hidden again. The superclass handling runs in every case.
     */
    @Override
    public void onChildSelected(int columnMode){
    	if(columnMode == columnOneMode){
    		floatingButton.setImageResource(MipmapIds.tm_mine_theme_switch_col3);
    		floatingButton.setOnClickListener(new MineFavThemesSwitchColumnClickListener(MineFavThemesActivity.this));
    		floatingButton.setVisibility(View.VISIBLE);
    	}
    	super.onChildSelected(columnMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();

        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tm_mine_favorites_themes_activity);
        setPageTag("/mine/fav/theme/");
        // Paired with removeLastPath in onDestroy; each must stay matched, or the tracked path
        // stack drifts.
        ChannelPathTracker.addPath("/mine/fav/theme/");

        initViews();

        // A missing extra passes null on to setUrl.
        requestUrl =  getIntent().getStringExtra("url");
        themeListView.setUrl(requestUrl,1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelPathTracker.removeLastPath();
    }


    @Override
    public boolean onChildView(Object obj,int position) {
        // Returns true, meaning handled, only for ThemeListItem objects; any other object, or
        // null, returns false.
        if(obj !=null && obj instanceof ThemeListItem){

            ThemeListItem item = (ThemeListItem)obj;
            MineDialogBuilder builder = new MineDialogBuilder(MineFavThemesActivity.this);
            builder.setBackgroundRes(DrawableIds.tm_common_dialog_style_one_bg);
            // Converts a 260 dp dialog item width to pixels for the current screen density.
            builder.setItemWidth(DisplayUtils.dip2px(MineFavThemesActivity.this, 260.0f));
            // A single item with id 0 carries both the list position and the item, so the click
            // handler can act on the right row.
            builder.addItem(0, "取消收藏",position, item);
            builder.setItemClickHandler(new FavThemeClickListener(MineFavThemesActivity.this));
            builder.show();
            return true;
        }
        return false;
    }

    public void cancelFavorite(int position, ThemeListItem item) {
        // Null or empty ids are skipped silently, and no request is sent.
        if(TextUtils.isEmpty(item.id)){
            return;
        }
        UserApi.removeFavorite(item.id).subscribe(new CancelFavCallback(MineFavThemesActivity.this,position));
    }
}
