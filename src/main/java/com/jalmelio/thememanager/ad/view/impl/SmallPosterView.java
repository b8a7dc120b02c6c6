/*
 * Builds and fills a compact image ad card with two text blocks: a normal title-and-description
 * block and a discount block with prices and sell count. bind stores the config and inflates the
 * layout once. bindData then sets the image, picks one block by show type and shows or hides the
 * ad mark. Views are looked up once after inflation and reused by later binds. For theme 12809 the
 * image is resized from the screen size before loading, and applyTheme switches colours and
 * drawables between the 13313 scene and all others.
 */
package com.jalmelio.thememanager.ad.view.impl;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.ColorIds;
import app.config.DrawableIds;
import app.config.LayoutRes;
import app.config.ResIds;
import ad.model2.AdItem;

import com.jalmelio.golden.util.screen.ScreenUtil;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.thememanager.ad.AdParams;
import com.jalmelio.thememanager.ad.view.AdItemView;

public class SmallPosterView implements AdItemView {
    public RelativeLayout normalLayout;
    public ImageView normalAdView;
    public View adLineView;
    public RelativeLayout discountLayout;
    public RecyclingImageView image;
    public TextView titleView;
    public TextView normalDescView;
    public TextView priceView;
    public TextView sellCountView, normalTitleView;
    public TextView priceTitleView;
    public TextView discountPriceView;
    public ImageView tagView;
    private Context context;
    View rootView;
    private AdParams config;
    public RecyclingImageView adMarkView;

    public SmallPosterView(Context context) {
        this.context = context;
    }

    private void bindNormal(AdItem data) {
        // Shows the normal block and hides the discount one, so a view reused after a discount
        // bind switches cleanly.
        normalLayout.setVisibility(View.VISIBLE);
        discountLayout.setVisibility(View.GONE);

        normalTitleView.setText(data.getTitle());
        normalDescView.setText(data.getDesc());
    }

    @Override
    public View bind(AdItem data, AdParams config, View.OnClickListener listener) {
        // Must be assigned before inflate, which reads the scene from it.
        this.config = config;

        int tp = this.config.getTheme();
        if (tp == 12801) {
            inflate(LayoutRes.p_search_flow_small_poster);
        } else {
            inflate(LayoutRes.p_search_flow_small_poster);
        }

        bindData(data);

        // The listener is set on the whole root, so a tap anywhere on the card counts.
        rootView.setOnClickListener(listener);

        return rootView;
    }


    public void findViews() {
        if (rootView == null) {
            return;
        }
        image = (RecyclingImageView) rootView.findViewById(ResIds.small_poster_img);
        titleView = (TextView) rootView.findViewById(ResIds.small_poster_title);
        discountPriceView = (TextView) rootView.findViewById(ResIds.small_poster_desc);
        priceView = (TextView) rootView.findViewById(ResIds.small_poster_price);
        priceTitleView = (TextView) rootView.findViewById(ResIds.small_poster_price_title);
        sellCountView = (TextView) rootView.findViewById(ResIds.small_poster_count);
        discountLayout = (RelativeLayout) rootView.findViewById(ResIds.small_poster_ds_desc_layout);
        normalLayout = (RelativeLayout) rootView.findViewById(ResIds.small_poster_normal_desc_layout);
        normalTitleView = (TextView) rootView.findViewById(ResIds.small_poster_normal_title);
        normalDescView = (TextView) rootView.findViewById(ResIds.small_poster_normal_desc);
        tagView = (ImageView) rootView.findViewById(ResIds.small_poster_tag);
        normalAdView = (ImageView) rootView.findViewById(ResIds.small_poster_normal_ad);
        adLineView = rootView.findViewById(ResIds.small_ad_line);
        adMarkView = (RecyclingImageView) rootView.findViewById(ResIds.small_ad_mark);

        // This view holds the original price, drawn with strikethrough; the discounted price goes
        // to discountPriceView.
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    // Sizes the image from the shorter screen edge.
    private void adjustImageSize() {
        // ensureMetrics runs before the width and height are read. E.g. 1080 by 1920 px gives 1080
        // * 0.39 = 421.2, cut to 421, and a height of 421 * 0.71 = 298.91, cut to 298.
        ScreenUtil.ensureMetrics(context);
        double n = ScreenUtil.getWidth() > ScreenUtil.getHeight() ? ScreenUtil.getHeight() : ScreenUtil.getWidth();
        n = (int) (n * 0.39);
        // Width and height are both whole pixels, so the 0.71 aspect is approximate.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) n, (int) (n * 0.71));
        image.setLayoutParams(layoutParams);
    }

    public void inflate(int layoutId) {
        // Only the first call inflates and finds views; later calls keep the existing root
        // regardless of layoutId, and the night scene styling is applied only on that first call.
        if (rootView == null) {
            rootView = LayoutInflater.from(context.getApplicationContext()).inflate(layoutId, null);
            findViews();
            // night scene
            if (config.getScene() == 13313) {
                applyTheme(13313);
            }
        }
    }

    private void bindData(AdItem data) {
        // Resizing happens only for theme 12809; other themes keep the layout's own image size.
        if (this.config.getTheme() == 12809) {
            adjustImageSize();
        }
        image.setImageUrl(data.getImgUrl());
        // Show type "1", and nothing else including null, selects the discount block.
        if ("1".equals(data.getShowType())) {
            bindDiscount(data);
        } else {
            bindNormal(data);
        }

        // Hiding the mark when it is absent clears any mark left from a previous bind of this
        // reused view.
        if (!TextUtils.isEmpty(data.getAdMark())) {
            adMarkView.setImageUrl(data.getAdMark());
            adMarkView.setVisibility(View.VISIBLE);
        }else {
            adMarkView.setVisibility(View.GONE);
        }
    }

    private void bindDiscount(AdItem data) {
        normalLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.VISIBLE);

        titleView.setText(data.getTitle());

        // Sell count and discounted price are forced visible even when their text ends up empty.
        sellCountView.setVisibility(View.VISIBLE);
        discountPriceView.setVisibility(View.VISIBLE);

        // Each text is set only when its field is non-empty, so an empty field keeps the text from
        // an earlier bind. Prices get a currency sign prepended.
        if (!TextUtils.isEmpty(data.getDisPrice())) {
            discountPriceView.setText("\uffe5" + data.getDisPrice());
        }

        if (!TextUtils.isEmpty(data.getSellCount())) {
            sellCountView.setText("月销"+data.getSellCount()+"件");
        }

        if (!TextUtils.isEmpty(data.getPrice())) {
            priceView.setText("\uffe5" + data.getPrice());
            priceTitleView.setText("原价:");
        }
    }


    @Override
    public View getView() {
        return rootView;
    }

    public void applyTheme(int theme) {
        // Any theme other than 13313 applies the day styling, so callers can switch a card back.
        // It relies on findViews having run, since it styles the found views.
        if (theme != 13313) {
            tagView.setImageResource(DrawableIds.m_bd_browser_ad_ad);
            normalAdView.setImageResource(DrawableIds.m_bd_browser_ad_ad);
            adLineView.setBackgroundResource(ColorIds.m_module_click_bg_white_theme);
            normalDescView.setTextColor(context.getResources().getColor(ColorIds.jalmelio_news_title_text));
            discountPriceView.setTextColor(context.getResources().getColor(ColorIds.jalmelio_news_title_text));
            normalTitleView.setTextColor(context.getResources().getColor(ColorIds.jalmelio_news_source_text));
            priceTitleView.setTextColor(context.getResources().getColor(ColorIds.jalmelio_news_source_text));
            priceView.setTextColor(context.getResources().getColor(ColorIds.jalmelio_news_source_text));
            sellCountView.setTextColor(context.getResources().getColor(ColorIds.jalmelio_news_source_text));
        } else {
            // Night styling uses one text colour for every label.
            tagView.setImageResource(DrawableIds.m_bd_browser_ad);
            normalAdView.setImageResource(DrawableIds.m_bd_browser_ad);
            adLineView.setBackgroundResource(ColorIds.selected_item_bkg_nig_color);
            normalDescView.setTextColor(context.getResources().getColor(ColorIds.browser_night_text));
            discountPriceView.setTextColor(context.getResources().getColor(ColorIds.browser_night_text));
            normalTitleView.setTextColor(context.getResources().getColor(ColorIds.browser_night_text));
            priceTitleView.setTextColor(context.getResources().getColor(ColorIds.browser_night_text));
            priceView.setTextColor(context.getResources().getColor(ColorIds.browser_night_text));
            sellCountView.setTextColor(context.getResources().getColor(ColorIds.browser_night_text));

        }
    }
}
