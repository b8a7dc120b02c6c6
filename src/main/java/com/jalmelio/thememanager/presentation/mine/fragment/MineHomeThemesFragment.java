/*
 * Shows a user's own themes on one tab of the mine home page. newInstance packs the tab url and a
 * fromuser flag into the arguments, and onCreateView reads them back, inflates the layout and
 * hands the url to ThemeListMainView with the theme type. When fromuser is true, a long press on a
 * theme opens a dialog with four actions that ThemeActionHandler receives. toggleCollect,
 * toggleShare and deleteTheme are the public entry points that send UserApi requests, each with a
 * subscriber that is given the row position.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.config.DrawableIds;
import app.config.MipmapIds;
import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.UserApi;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.themelist.ThemeListMainView;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;
import com.jalmelio.thememanager.presentation.mine.view.MineDialogBuilder;

import java.util.HashMap;

public class MineHomeThemesFragment extends MineTabFragment implements ThemeListMainView.OnChildViewListener{

    /**
     * Set from the "url" argument each time the view is created, then used both as an extra
     * statistics param and as the list's source.
     */
    private String url;

    ThemeListMainView themeListView;
    FloatingActionButton fab;

    /**
     * Passed to setUrl as the list type and compared with the selected child index in
     * onChildSelected.
     */
    public final int typeTheme = 1;

    public final int typeWallpaper = 3;

    /**
     * Pushes "/userHome/theme/" onto ChannelPathTracker. The override of onDestroy below pops the last
     * path, so the two must stay paired.
     */
    public MineHomeThemesFragment() {
        super();
        setPageUrl("/userHome/theme/");
        ChannelPathTracker.addPath("/userHome/theme/");
        ChannelPathTracker.reportClick(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChannelPathTracker.removeLastPath();
    }

    /**
     * Does nothing when getActivity() returns null.
     */
    public void showToast(String string){
        if (getActivity()!=null){
            Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // themeListView is only assigned once initViews has run from onCreateView, so a reload
        // that arrives before the view exists is skipped.
        if(themeListView != null) {
            themeListView.ensureViews();
        }
    }

    /**
     * Only config.url is stored. fromuser later decides in initViews whether long-press actions
     * are enabled. Both values live in the argument Bundle, which Android restores when the
     * fragment is recreated.
     */
    public static MineHomeThemesFragment newInstance(MineHomePOJO.TabConfig config, boolean fromuser) {
        MineHomeThemesFragment fragment = new MineHomeThemesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", config.url);
        bundle.putBoolean("fromuser", fromuser);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View rootView) {
        this.bindErrorView((NetErrAndLoadView) rootView.findViewById(ResIds.netErrAndLoad));

        themeListView = (ThemeListMainView) rootView.findViewById(ResIds.mainView);
        themeListView.setIsMineHome(true);
        // The same ThemeListMainView is passed as both arguments, so it serves as the main view
        // and its paired role in the base class.
        this.bindMainView(themeListView, themeListView);

        fab = (FloatingActionButton) rootView.findViewById(ResIds.fab);
        // The FAB stays hidden until onChildSelected receives typeTheme.
        fab.setVisibility(View.GONE);

        // getArguments() is non-null only when arguments were set, as newInstance does. Long
        // clicks reach onChildView only if this listener is registered here.
        if(getArguments().getBoolean("fromuser", false))
            themeListView.setOnItemLongClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again on every view creation, so the extra params map always holds the url that the
        // list is loading.
        url = getArguments().getString("url");
        setExtraParams(new HashMap<String, String>(){{
            put("url", url);
        }});

        View rootView = inflater.inflate(LayoutRes.tm_mine_home_fragment_themes, container, false);
        initViews(rootView);

        // Must follow initViews, because themeListView is assigned there.
        themeListView.setUrl(url, typeTheme);

        return rootView;
    }

    @Override
    public void onChildSelected(int childIdx) {
        // Only index 1 (typeTheme) shows the FAB with the column-switch icon. Other indices leave
        // its visibility as it was, so once it has been shown it stays visible.
        if(childIdx == typeTheme) {
            fab.setImageResource(MipmapIds.tm_mine_theme_switch_col3);
            fab.setOnClickListener(new ColumnSwitchListener(this));
            fab.setVisibility(View.VISIBLE);
        }

        super.onChildSelected(childIdx);
    }

    @Override
    public boolean onChildView(final Object item, final int position){
        // Any item that is not a ThemeListItem returns false, leaving the long click unconsumed.
        if (item!=null&&item instanceof ThemesListPOJO.ThemeListItem){
            MxStatisticsAgent.onEvent("TM_THEME_COLLECTION_LONGCLICK_ZQW", "source", "mine");
            final ThemesListPOJO.ThemeListItem itemPOJO = (ThemesListPOJO.ThemeListItem)item;

            MineDialogBuilder builder = new MineDialogBuilder(getActivity());
            builder.setBackgroundRes(DrawableIds.tm_common_dialog_style_one_bg);
            builder.setItemWidth((float) DisplayUtils.dip2px(getActivity(), 260.0F));

            // Ids 0 to 3 tell ThemeActionHandler which action was picked (pin, share toggle,
            // delete, edit). Every entry carries the row position and the item so the action can
            // target that row.
            builder.addItem(0, "主题置顶", position, itemPOJO);

            //0 隐藏 1 公开
            String isShare = itemPOJO.isShare == 0?"公开此主题":"不公开此主题";
            builder.addItem(1, isShare, position, itemPOJO);

            builder.addItem(2, "删除此主题", position, itemPOJO);

            // canDIY is true only when editDiy is non-empty, and it is passed as the first
            // argument of this addItem overload for the edit entry.
            boolean canDIY = !TextUtils.isEmpty(itemPOJO.editDiy);
            builder.addItem(canDIY, 3, "编辑此主题", position, itemPOJO);

            builder.setItemClickHandler(new ThemeActionHandler(this));
            builder.show();
            // Returning true marks the long click as handled.
            return true;
        }
        return false;
    }

    /** 公开隐藏主题 **/
    public void toggleShare(final int position, final ThemesListPOJO.ThemeListItem item){
        // Without an id no request is sent. If isShare is neither 0 nor 1, nothing is sent either.
        if(TextUtils.isEmpty(item.id))
            return ;
        if(item.isShare == 0)
            UserApi.shareTheme(item.id).subscribe(new PublicSubscriber(this, position));
        else if(item.isShare == 1)
            UserApi.unshareTheme(item.id).subscribe(new HideSubscriber(this, position));
    }


    /**
     * 主题置顶
     **/
    public void toggleCollect(int position, ThemesListPOJO.ThemeListItem item){
        if (TextUtils.isEmpty(item.id)){
            return;
        }
        // PinSubscriber is given the position so the result can be matched to the row.
        UserApi.setThemeTop(item.id).subscribe(new PinSubscriber(this, position));
    }
    /**删除个人主题**/
    public void deleteTheme(int position, ThemesListPOJO.ThemeListItem item){
        if (TextUtils.isEmpty(item.id)){
            return;
        }
        // The position is that of the row the dialog was opened for; DeletePostDialog-style
        // callers are not involved here.
        UserApi.deleteTheme(item.id).subscribe(new DeleteSubscriber(this,position));
    }
}
