/*
 * Lists the user's own themes, and a long press on one opens a menu to pin it, publish or
 * unpublish it, delete it or edit it. onCreate inflates the layout, wires the list and toolbar,
 * pushes the page path for tracking, and loads the list from the "url" intent extra; onDestroy
 * pops that path. Menu choices go through MineThemesItemActionListener. setThemeTop, toggleShare
 * and deleteTheme each call UserApi and subscribe a callback bound to the adapter position.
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
import app.theme.api.UserApi;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListMainView;
import com.jalmelio.thememanager.presentation.mine.view.MineDialogBuilder;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

public class MineThemesActivity extends ChannelActivity implements ThemeListMainView.OnChildViewListener {

    /**
     * This initial value is always replaced in onCreate by the "url" extra, even when that extra
     * is absent and null.
     */
    private String url = "user.php?do=Themes.Main&mobileInfo=2";
    public final int listMode = 1;
    public final int columnCount = 3;

    ThemeListMainView themeListView;
    public FloatingActionButton columnSwitchButton;
    private CompatToolbarView toolbar;


    /**
     * The list view receives long clicks through onChildView. The column switch button starts
     * hidden and appears only when onChildSelected gets item type 1.
     */
    private void initViews() {
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        themeListView = (ThemeListMainView) findViewById(ResIds.mainView);
        themeListView.setOnItemLongClickListener(this);
        initChildHost(themeListView, themeListView);
        toolbar = (CompatToolbarView) findViewById(ResIds.toolbar);
        toolbar.setNavigationOnClickListener(new MineThemesBackClickListener(this));

        columnSwitchButton = (FloatingActionButton) findViewById(ResIds.fab);
        columnSwitchButton.setVisibility(View.GONE);
    }

    /**
     * Item type 1 sets up and shows the column switch button. Other types leave it as it was, so
     * once shown it stays visible.
     */
    @Override
    public void onChildSelected(int itemType) {
        if (itemType == 1) {
            columnSwitchButton.setImageResource(MipmapIds.tm_mine_theme_switch_col3);
            columnSwitchButton.setOnClickListener(new MineThemesSwitchColumnClickListener(this));
            columnSwitchButton.setVisibility(View.VISIBLE);
        }
        super.onChildSelected(itemType);
    }

    public void setThemeTop(int adapterPos, ThemesListPOJO.ThemeListItem item) {
        if(TextUtils.isEmpty(item.id)) return;
        UserApi.setThemeTop(item.id).subscribe(new MineThemesTopSubscriber(this, adapterPos));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.tm_mine_themes_activity);
        initViews();
        setPageTag("/mine/theme/");
        // This path push is matched by removeLastPath in onDestroy, keeping the tracker's path
        // stack balanced.
        ChannelPathTracker.addPath("/mine/theme/");

        url = getIntent().getStringExtra("url");
        themeListView.setUrl(url, listMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelPathTracker.removeLastPath();
    }

    /**
     * Returns false for null or non-theme data. Otherwise it builds the menu and returns true.
     * Items 0 to 2 are always added, the share label follows isShare, and the edit item's flag is
     * true only when editDiy is non-empty.
     */
    @Override
    public boolean onChildView(Object dataInfoObject, int adapterPos) {
        if (dataInfoObject == null || !(dataInfoObject instanceof ThemesListPOJO.ThemeListItem)) {
            return false;
        }

        MxStatisticsAgent.onEvent("TM_THEME_COLLECTION_LONGCLICK_ZQW", "source", "mycollect");

        final ThemesListPOJO.ThemeListItem item = (ThemesListPOJO.ThemeListItem) dataInfoObject;

        MineDialogBuilder builder = new MineDialogBuilder(this);
        builder.setBackgroundRes(DrawableIds.tm_common_dialog_style_one_bg);
        builder.setItemWidth((float) DisplayUtils.dip2px(this, 260.0F));

        builder.addItem(0, "主题置顶", adapterPos, item);
        builder.addItem(1, item.isShare == 0 ? "公开此主题" : "不公开此主题", adapterPos, item);
        builder.addItem(2, "删除此主题", adapterPos, item);
        builder.addItem(!TextUtils.isEmpty(item.editDiy), 3, "编辑此主题", adapterPos, item);
        builder.setItemClickHandler(new MineThemesItemActionListener(this));

        builder.show();
        return true;
    }

    /**
     * Does nothing when the theme has no id. isShare 0 publishes and 1 unpublishes, and any other
     * value does nothing.
     */
    public void toggleShare(final int adapterPos, final ThemesListPOJO.ThemeListItem item) {
        if(TextUtils.isEmpty(item.id)) return;

        if (item.isShare == 0) {
            UserApi.shareTheme(item.id).subscribe(new ThemeOpenCallback(MineThemesActivity.this, adapterPos));

        } else if (item.isShare == 1) {
            UserApi.unshareTheme(item.id).subscribe(new ThemeHideCallback(MineThemesActivity.this, adapterPos));

        }
    }

    /**
     * Skips themes with no id. Otherwise it deletes on the server and passes the adapter position
     * to the delete callback.
     */
    public void deleteTheme(final int adapterPos, final ThemesListPOJO.ThemeListItem item) {
        if(TextUtils.isEmpty(item.id)) return;
        UserApi.deleteTheme(item.id).subscribe(new MineThemesDeleteSubscriber(MineThemesActivity.this, adapterPos));
    }
}
