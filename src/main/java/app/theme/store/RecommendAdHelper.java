package app.theme.store;

import android.content.Context;

import com.jalmelio.thememanager.ad.AdLoader;
import com.jalmelio.thememanager.ad.AdSdkKeys;
import com.jalmelio.thememanager.utils.LogUtils;
import report.callbacks.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton cache of recommendation ads, loaded in batches. Not thread-safe.
 */
public class RecommendAdHelper {
    public final List<AdInfo> ads = new ArrayList<>();
    boolean loading = false;

    private RecommendAdHelper() {
    }

    public static RecommendAdHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void loadAds(Context context) {
        if (loading)
            return;
        loading = true;
        try {
            AdLoader adLoader = new AdLoader(context);
            adLoader.addPlace(AdSdkKeys.feedKey, 20, new AdLoadListener(this));
            adLoader.release();
        } catch (Throwable e) {
            e.printStackTrace();
            loading = false;
            LogUtils.log("tmlog", "RecommandAdHelper =error = " + e.getMessage());
        }
    }

    public AdInfo getAd(Context context, int index) {
        if (ads == null || ads.isEmpty())
            return null;
        if (index > ads.size()) {
            loadAds(context);
            return null;
        }
        return ads.get(index - 1);
    }

    public void clear() {
        ads.clear();
        loading = false;
    }

    private static class InstanceHolder {
        static final RecommendAdHelper instance = new RecommendAdHelper();
    }
}
