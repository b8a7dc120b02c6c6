/*
 * Shows one recommended ad inside a card. bindEntity parses the card JSON into a CardAdPOJO, and
 * bindAd asks RecommendAdHelper for the ad at the POJO's position. With no ad, bindAd zeroes the
 * padding and returns false. Otherwise it starts a low-priority preload thread, adds bottom
 * padding and fills a DualAdView holder, which is created once and cached in the view tag. Any
 * throwable during binding is logged and swallowed, and bindAd still returns true.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalmelio.thememanager.ad.AdParams;
import com.jalmelio.thememanager.ad.AdSdkKeys;
import com.jalmelio.thememanager.ad.view.impl.DualAdView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardAdPOJO;
import report.callbacks.AdInfo;
import report.callbacks.ActionHandler;
import app.core.config.DimenIds;
import app.theme.store.RecommendAdHelper;

public class CardAdView extends CardView {
    /**
     * Null until loadAdAsync sets it to the feed key.
     */
    String adSource = null;
    private CardAdPOJO adPojo;

    public CardAdView(Context context) {
        this(context, null);
    }

    @Override
    public boolean bindEntity(CardEntity cardEntity) {
        adPojo = gson.fromJson(cardEntity.data, CardAdPOJO.class);
        return bindAd(adPojo);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public CardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean bindAd(CardAdPOJO adPojo) {
        if (adPojo == null) return false;
        // Drops the previously added ad view, so rebinding replaces it instead of stacking a
        // second one.
        removeAllViews();
        try {
            // If advertisement is null this line throws, the catch below logs it, and the card is
            // left empty while the method returns true.
            int position = adPojo.advertisement.position;
            AdInfo greenbase = RecommendAdHelper.getInstance().getAd(getContext(), position);
            Log.e("Aspen", "setData greenBase =" + greenbase + ", position = " + position + ",size=" + RecommendAdHelper.getInstance().ads.size());
            if (greenbase == null) {
                CardAdView.this.setPadding(0, 0, 0, 0);
                return false;
            } else {
                loadAdAsync(getContext());
            }


            CardAdView.this.setPadding(0, 0, 0, (int) getResources().getDimension(DimenIds.tm_card_vertical_bottom_margin));
            // the ad view holder is cached in the view's tag
            ActionHandler holder = (ActionHandler) getTag();
            Log.e("Aspen", "setData 11 holder=" + holder);
            if (holder == null) {
                AdParams adParams = new AdParams();
                adParams.setMode(12545);
                adParams.setTheme(12804);
                holder = new DualAdView(getContext(), adParams);
                Log.e("Aspen", "setData 22 holder=" + holder);
                CardAdView.this.setTag(holder);
            }
            holder.bindTarget(greenbase, "large_poster");
            // The holder's token is the view that is actually placed in the card.
            CardAdView.this.addView((View) holder.obtainToken());
            holder.release();
        } catch (Throwable t) {
            Log.e("Aspen", "setData throwable =" + Log.getStackTraceString(t));

            t.printStackTrace();
        }


        // Also reached after a caught throwable, so true does not guarantee that an ad view was
        // added.
        return true;
    }

 
    public void loadAdAsync(Context context) {
        adSource = AdSdkKeys.feedKey;
        Thread runnable = new AdPreloadThread(this, context);
        // Priority 3 is below Thread.NORM_PRIORITY (5), so the preload competes less with the UI
        // thread.
        runnable.setPriority(3);
        runnable.start();
    }
}
