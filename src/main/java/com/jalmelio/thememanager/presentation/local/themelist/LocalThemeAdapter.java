/*
 * Feeds a RecyclerView grid of theme thumbnails built from a list of strings. setThemes takes the
 * caller's list, merges in the installed theme packages from LocalThemeUtils, and records how many
 * it added in localThemeCount. Entries that start with the theme-package prefix load as installed
 * APK images; the rest load as uninstalled APK files. The tap and long-press listeners receive
 * this adapter and read its static context, its themes and localThemeCount.
 */
package com.jalmelio.thememanager.presentation.local.themelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ServerConfig;
import app.theme.detail.gallery.RecommendAdapter;

import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.thememanager.presentation.local.theme.LocalThemeUtils;
import com.jalmelio.thememanager.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalThemeAdapter
        extends RecyclerView.Adapter<LocalThemeAdapter.ThemeViewHolder> {
    /**
     * Static, so ThemeClickListener and ThemeLongClickListener reach it through the class; each
     * new adapter overwrites it.
     */
    static Context context;
    private static final String TAG = RecommendAdapter.class.getName();
    ArrayList<String> themes = new ArrayList<>();
    
    /**
     * Number of installed packages merged in by the last successful setThemes;
     * ThemeLongClickListener subtracts it from a position.
     */
    int localThemeCount = 0;

    public LocalThemeAdapter(Context context) {
        this.context = context;
    }

    public void setThemes(ArrayList<String> themeList) {
        // The caller's own list is kept and the packages are added into it, so the caller also
        // sees the merged entries.
        themes = themeList;
        try {
            List<String> packages = LocalThemeUtils.listInstalledThemePackages(context);
            if (packages != null && packages.size() > 0) {
                // Installed theme packages go first, or after the first entry when the flag is set
                if (ServerConfig.enabledFlag){
                    // Inserting at index 1 needs at least one entry already in the list, so an
                    // empty list takes the packages at index 0.
                    themes.addAll(Math.min(1, themes.size()),packages);
                }else{
                    themes.addAll(0,packages);
                }
                localThemeCount = packages.size();
            }else{
                localThemeCount = 0;
            }
        } catch (Exception e) {
            // Failures while listing installed themes are ignored
        }
        this.notifyDataSetChanged();
    }

    @Override
    public LocalThemeAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View layout = LayoutInflater.from(context).inflate(
                LayoutRes.tm_local_theme_list_item,
                viewGroup,
                false
        );

        return new LocalThemeAdapter.ThemeViewHolder(layout);
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(final ThemeViewHolder themeViewHolder, final int position) {
        // An empty or null path gets no image but still receives click handlers.
        final String path = themes.get(position);

        if (!TextUtils.isEmpty(path)) {
            // Strings that start with this prefix are treated as package names of installed
            // themes; anything else is passed on as a file path.
            if (path.startsWith("aimoxiu.theme.")) {
                themeViewHolder.imageView.setImageUrl(path, CacheConfig.LoadType.INSTALL_APK);
            } else {
                themeViewHolder.imageView.setImageUrl(path, CacheConfig.LoadType.UNINSTALL_APK);
            }
        }

        // New listeners are made on each bind so they carry this row's position and path.
        themeViewHolder.imageView.setOnClickListener(new ThemeClickListener(this, path));
        themeViewHolder.imageView.setOnLongClickListener(new ThemeLongClickListener(this, position, path));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return themes == null || themes.size() == 0 ? 0 : themes.size();
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {

        public RecyclingImageView imageView;

        ThemeViewHolder(View itemView) {
            super(itemView);

            imageView = (RecyclingImageView) itemView.findViewById(ResIds.imgTheme);
            // Three thumbnails share the screen width minus 16dp, and each is 1.72 times as tall
            // as it is wide. On a 1080px screen at 3px per dp: (1080 − 48) / 3 = 344 wide, and 344
            // × 1.72 gives 591 tall.
            float padding = DisplayUtils.dpToPx(16);
            int width = (int) ((DisplayUtils.getScreenWidth()-padding)/3);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            params.height = (int) (width*1.72);
        }

    }
}
