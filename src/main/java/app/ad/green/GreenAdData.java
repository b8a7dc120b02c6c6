/*
 * Adapts an AdItem to the green-ad accessors by returning the inherited type, logourl, title and
 * id fields. Clicks and exposures are reported through AdClickReporter (code 1 for a click, 0 for
 * a show) and as a named AdStatUtil event, guarded by the inherited isClicked and isShown flags.
 * Items lacking an id or posTag are never reported.
 */
package app.ad.green;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ad.model2.AdItem;

import com.jalmelio.golden.util.AdClickReporter;
import com.jalmelio.golden.util.AdStatUtil;

public class GreenAdData extends AdItem {
    public String reportRefer = "";

    @Override
    public String getShowType() {
        return "0";
    }

    @Override
    public boolean isAdAvailable(Context context) {

        return false;
    }

    @Override
    public String getGreenType() {
        return type;
    }

    @Override
    public String getGreenIcon() {
        return logourl;
    }

    @Override
    public String getGreenTitle() {
        return title;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public void onClicked(View view) {
        // The fast-click check sits outside the try, so a rapid repeat click returns before any
        // guard or report runs.
        if(AdStatUtil.isFastClick()){
            return;
        }
        try {
            if (!(isClicked || TextUtils.isEmpty(id) || TextUtils.isEmpty(posTag))) {
                AdClickReporter.report(1, view.getContext(), this);
                AdStatUtil.reportEvent(view.getContext(), "click", this);
                // Set only after both reports return, so if either throws, the flag stays false
                // and a later click tries again.
                isClicked=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExposured(View view) {
        try {
            if (!(isShown || TextUtils.isEmpty(id) || TextUtils.isEmpty(posTag))) {
                AdClickReporter.report(0, view.getContext(), this);
                AdStatUtil.reportEvent(view.getContext(), "show", this);
                isShown=true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
