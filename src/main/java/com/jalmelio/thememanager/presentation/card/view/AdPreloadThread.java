/*
 * Sends a config request for a card ad's adSource on a separate thread by passing the stored
 * context to StaticMethod.sendConfigRequest when the thread runs.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;

import com.jalmelio.thememanager.utils.StaticMethod;

class AdPreloadThread extends Thread
{
    final CardAdView adView;
    final Context context;

    AdPreloadThread(CardAdView view, Context context)
    {
        adView = view;
        this.context = context;
    }

    @Override
    public void run()
    {
        StaticMethod.sendConfigRequest(context, adView.adSource);
    }
}
