/*
 * Describes one splash ad slot. It carries the app id and placement id that SplashAdLoader needs,
 * returns fixed values for several reporting fields, and reports exposure and click once each per
 * item, guarded by the inherited isShown and isClicked flags.
 */
package app.ad.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ad.model2.AdItem;
import com.jalmelio.golden.util.AdClickReporter;
import com.jalmelio.golden.util.AdStatUtil;

public class SplashAdItem extends AdItem {
    /**
     * Starts empty, so SplashAdLoader refuses to load until a caller assigns a placement id.
     */
    public String codeId = "";
    public String appId;
    public String logourl;
    public SplashAdItem(String appId) {
        this.appId = appId;
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getAdtype() {
        return this.type;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getShowType() {
        return "0";
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return false;
    }

    @Override
    public void onExposured(View view) {
        try {
            // Reports only the first exposure, and only when id and posTag are non-empty. The flag
            // is set after both reports, so an exception from either leaves it unset and a later
            // call tries again.
            if (!isShown && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                AdClickReporter.report(0, view.getContext(), this);
                AdStatUtil.reportEvent(view.getContext(), "show", this);
                isShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClicked(View view) {
        if (AdStatUtil.isFastClick()) {
            return;
        }
        try {
            // Uses the same once-only guard as onExposured. A click dropped by the fast-click
            // check above never reaches it.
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
    public String getGreenType() {
        return this.type;
    }
}
