/*
 * Adapts one SDK native feed ad to the app's AdItem model. Display getters prefer the SDK ad's
 * title, description, icon and first image, and fall back to the request item's values through the
 * superclass or to empty strings. onExposured registers the shown view with the SDK. The SDK's
 * interaction listener then calls onClicked, which files at most one click report per wrapper,
 * while impressions are deduplicated through isShown in that listener.
 */
package ad.ttsdk.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import ad.model2.AdItem;
import com.jalmelio.golden.util.AdClickReporter;
import com.jalmelio.golden.util.AdStatUtil;

public class NativeAdWrapper extends AdItem {
    public String appId, reportText = "", logourl = "";
    public TTNativeAd nativeAd;

    public NativeAdWrapper(TTNativeAd src, AdItem reqItem) {
        super(reqItem);
        nativeAd = src;
        this.appId = reqItem.getAppId();
    }

    @Override
    public String getGreenType() {
        return type;
    }

    @Override
    public String getIconUrl() {
        // Returns the SDK icon URL when present, otherwise logourl, which starts empty and is not
        // assigned anywhere in this class.
        if (nativeAd != null && nativeAd.getIcon() != null) {
            if (nativeAd.getIcon() != null) {
                return nativeAd.getIcon().getImageUrl();
            }
            return logourl;
        }
        return logourl;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImgUrl() {
        // The first image in the SDK list wins; with no SDK ad or an empty list, the superclass
        // value is used.
        if (nativeAd != null && nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0) {
            List<TTImage> imageList = nativeAd.getImageList();
            return imageList.get(0).getImageUrl();
        }
        return super.getImgUrl();
    }

    @Override
    public int getNewsType() {
        return 0;
    }

    @Override
    public int getNewsShowType() {
        // Collapses the inherited newsShowtype to two layouts: 3 or 5 give 5, while 6 or 9 give 6.
        if (newsShowtype <= 5) {
            return 5;
        } else {
            return 6;
        }
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getShowType() {
        return "0";
    }

    @Override
    public String getTitle() {
        if (nativeAd != null) {
            return nativeAd.getTitle();
        }
        return super.getTitle();
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return false;
    }

    @Override
    public void onClicked(View view) {
        // Rapid repeat clicks are dropped by the fast-click check before the one-time report guard
        // is consulted.
        if (AdStatUtil.isFastClick())
            return;
        try {
            // isClicked is set only after both reports succeed, so an exception during reporting
            // lets a later click retry.
            if (!isClicked && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                AdClickReporter.report(1, view.getContext(), this);
                AdStatUtil.reportEvent(view.getContext(), "click", this);
                isClicked = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExposured(View view) {
        try {
            List<View> clickViews = new ArrayList<>(), creativeViews = new ArrayList<>();
            clickViews.add(view);
            creativeViews.add(view);
            // The same view serves as both click and creative view. A view that is not a ViewGroup
            // throws ClassCastException here, which is printed and leaves the ad unregistered.
            nativeAd.registerViewForInteraction((ViewGroup) view, clickViews, creativeViews,
                    new NativeAdInteractionListener(NativeAdWrapper.this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDesc() {
        if (nativeAd != null) {
            return nativeAd.getDescription();
        }
        return super.getDesc();
    }

    @Override
    public String getTargetUrl() {
        if (nativeAd == null) {
            return "";
        }
        return super.getTargetUrl();
    }

    @Override
    public String getAdMark() {
        return mark;
    }

    @Override
    public String getReportName() {
        if (nativeAd == null)
            return "";
        // Yields app|title| or url|title|; for example, a non-app ad titled Sale gives url|Sale|.
        if (isAPP()) {
            return "app|" + getTitle() + "|";
        } else {
            return "url|" + getTitle() + "|";
        }
    }

    @Override
    public String getReportTitle() {
        if (nativeAd == null)
            return "";
        return AdStatUtil.encodeForReport(nativeAd.getTitle());
    }

    @Override
    public String getReportDesc() {
        if (nativeAd == null)
            return "";
        return AdStatUtil.encodeForReport(nativeAd.getDescription());
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getAdtype() {
        return type;
    }

}
