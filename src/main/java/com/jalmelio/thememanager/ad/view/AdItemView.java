/*
 * Contract for a poster view that fills itself from an ad item with a click listener and exposes
 * its root view.
 */
package com.jalmelio.thememanager.ad.view;

import android.view.View;

import ad.model2.AdItem;

import com.jalmelio.thememanager.ad.AdParams;

public interface AdItemView {
    View bind(AdItem data, AdParams config, View.OnClickListener listener);
    View getView();
}
