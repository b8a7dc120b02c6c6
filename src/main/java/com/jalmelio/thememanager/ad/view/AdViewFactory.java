/*
 * Creates the large or small poster view only when the config's mode is 12545; for any other mode
 * both methods return null, which callers must handle.
 */
package com.jalmelio.thememanager.ad.view;

import android.content.Context;

import com.jalmelio.thememanager.ad.AdParams;
import com.jalmelio.thememanager.ad.view.impl.LargePosterView;
import com.jalmelio.thememanager.ad.view.impl.SmallPosterView;

public class AdViewFactory {
    public static AdItemView createLargePosterView(Context context,AdParams config){
        if(config.getMode()!=12545){
            return null;
        }
        return new LargePosterView(context);
    }

    public static AdItemView createSmallPosterView(Context context,AdParams config){
        if(config.getMode()!=12545){
            return null;
        }
        return new SmallPosterView(context);
    }
}
