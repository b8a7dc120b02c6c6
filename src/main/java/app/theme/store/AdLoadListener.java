package app.theme.store;

import com.jalmelio.thememanager.utils.LogUtils;
import report.callbacks.AdInfo;
import report.callbacks.TrackingListener;

import java.util.List;

class AdLoadListener implements TrackingListener {
    final RecommendAdHelper owner;

    AdLoadListener(RecommendAdHelper helper) {
        owner = helper;
    }

    @Override
    public void onTrackingItems(List<AdInfo> list) {
        LogUtils.log("tmlog", "RecommandAdHelper = greenLoaded list = " + list);
        if (list != null) {
            LogUtils.log("tmlog", "RecommandAdHelper = greenLoaded list size = " + list.size());
            owner.ads.addAll(list);
        }
        owner.loading = false;
    }

    @Override
    public void onTrackingId(String s) {
        LogUtils.log("tmlog", "RecommandAdHelper = greenLoadFail s = " + s);
        owner.loading = false;
    }
}
