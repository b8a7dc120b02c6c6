/*
 * Builds and fills a full-width image ad card. bind stores the config, computes the image height
 * from the screen width, inflates the layout once and then fills it from the item, choosing the
 * discount or normal layout by show type. Views found on that first inflate are reused by every
 * later bind, so a second bind only refills text, image and visibility. applyTheme switches
 * colours and drawables between the 13313 scene and all others.
 */
package com.jalmelio.thememanager.ad.view.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ColorIds;
import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.ResIds;
import ad.model2.AdItem;

import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.thememanager.ad.AdParams;
import com.jalmelio.thememanager.ad.view.AdItemView;

public class LargePosterView implements AdItemView {

    public TextView originalPriceView;
    public RelativeLayout container;
    public RecyclingImageView imageView;
    public TextView titleView;
    public TextView descView;
    public TextView priceView;
    public RelativeLayout shadowLayout;
    public ImageView tagView;
    private Context context;
    View rootView;
    private AdParams config;
    /**
     * Holds the image height in pixels computed in bind, not a width-to-height ratio.
     */
    public float imageRatio;
    public TextView originalPriceTitleView;
    public RecyclingImageView adMarkView;

    public LargePosterView(Context context) {
        this.context = context;
    }

    private void bindNormal(AdItem item) {
        shadowLayout.setVisibility(View.GONE);

        // Theme 12804 leaves the title unset, so the title view keeps whatever text it already
        // had.
        if (config.getTheme() != 12804) {
            titleView.setText(item.getTitle());
        }

        descView.setText(item.getDesc());
    }

    public void inflate(int layoutId) {
        // Only the first call inflates; later calls keep the existing root even with another
        // layout id, and the night scene styling is applied only that first time.
        if (rootView == null) {
            rootView = LayoutInflater.from(context.getApplicationContext()).inflate(layoutId, null);
            findViews();
            // night scene
            if (config.getScene() == 13313) {
                applyTheme(13313);
            }
        }
    }

    public void findViews() {
        if (rootView == null) {
            return;
        }
        container = (RelativeLayout) rootView.findViewById(ResIds.large_poster);
        imageView = (RecyclingImageView) rootView.findViewById(ResIds.large_poster_img);
        titleView = (TextView) rootView.findViewById(ResIds.large_poster_title);
        descView = (TextView) rootView.findViewById(ResIds.large_poster_desc);
        priceView = (TextView) rootView.findViewById(ResIds.large_poster_price);
        originalPriceView = (TextView) rootView.findViewById(ResIds.large_poster_strike_desc);
        originalPriceTitleView = (TextView) rootView.findViewById(ResIds.large_poster_strike_desc_title);
        shadowLayout = (RelativeLayout) rootView.findViewById(ResIds.large_poster_shadow);
        tagView = (ImageView) rootView.findViewById(ResIds.large_poster_tag);

        // Draws the original price with strikethrough.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        adMarkView = (RecyclingImageView) rootView.findViewById(ResIds.large_ad_mark);
    }

    @Override
    public View bind(AdItem data, AdParams config, View.OnClickListener listener) {
        // Must be assigned before inflate, which reads the scene from it.
        this.config = config;
        // Uses the system-wide display metrics, not the context's, for the screen width.
        int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        float ratio = this.config.getRatio();
        // A ratio below 0.1, including an unset 0, falls back to 1.9; e.g. a 1080 px wide screen
        // gives (1080 - 50) / 1.9, about 542 px of image height.
        if (ratio < 0.1) {
            ratio = 1.9f;
        }
        imageRatio = (displayWidth - 50) / ratio;

        this.config.getTheme();
        inflate(LayoutRes.p_manager_flow_large_poster);
        bindData(data);

        rootView.setOnClickListener(listener);

        return rootView;
    }

    private void bindDiscount(AdItem data) {
        shadowLayout.setVisibility(View.VISIBLE);

        if (this.config.getTheme() != 12804) {
            titleView.setText(data.getTitle());
        }

        // Each optional field is set only when non-empty; an empty one leaves the text from any
        // earlier bind in place. Prices get a currency sign prepended.
        if (!TextUtils.isEmpty(data.getSellCount())) {
            descView.setText("月销"+data.getSellCount()+"件");
        }

        if (!TextUtils.isEmpty(data.getDisPrice())) {
            priceView.setText("\uffe5" + data.getDisPrice());
        }


        if (!TextUtils.isEmpty(data.getPrice())) {
            originalPriceView.setText("\uffe5" + data.getPrice());
            originalPriceTitleView.setText("原价:");
        }
    }

    private void bindData(AdItem data) {
        container.setVisibility(View.VISIBLE);

        container.setTag(data);

        // The image fills the width, and its height is imageRatio truncated to whole pixels.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) imageRatio));
        imageView.setImageUrl(data.getImgUrl());

        // Show type "1" selects the discount layout with prices and shadow; any other value,
        // including null, uses the normal title and description.
        if ("1".equals(data.getShowType())) {
            bindDiscount(data);
        } else {
            bindNormal(data);
        }
        // The ad mark is shown only when the item carries a mark image URL. Otherwise it is
        // hidden, so a reused view drops the previous mark.
        if (!TextUtils.isEmpty(data.getAdMark())) {
            adMarkView.setImageUrl(data.getAdMark());
            adMarkView.setVisibility(View.VISIBLE);
        }else {
            adMarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void applyTheme(int theme) {
        // Any theme other than 13313 restores the day styling, so the method can switch both ways.
        // It relies on findViews having run, since it styles the found views.
        if (theme != 13313) {
            container.setBackgroundResource(DrawableIds.m_module_bg_selector_white_theme);
            tagView.setImageResource(DrawableIds.m_bd_browser_ad_ad);
            descView.setTextColor(context.getResources().getColor(ColorIds.jalmelio_news_title_text));
            titleView.setTextColor(context.getResources().getColor(ColorIds.jalmelio_news_source_text));
        } else {
            container.setBackgroundResource(DrawableIds.br_home_night_press);
            tagView.setImageResource(DrawableIds.m_bd_browser_ad);
            descView.setTextColor(context.getResources().getColor(ColorIds.browser_night_text));
            titleView.setTextColor(context.getResources().getColor(ColorIds.browser_night_text));
        }
    }
}
