package com.jalmelio.thememanager.ad;

import android.content.Context;
import android.view.View;

import ad.model2.AdItem;

/**
 * What a click on an ad of a given jump type does instead of opening it at once (AdFactory picks
 * one).
 */
public abstract class AdClickAction {
    public abstract void performAction(Context ctx, AdItem item, View clicked);
}
