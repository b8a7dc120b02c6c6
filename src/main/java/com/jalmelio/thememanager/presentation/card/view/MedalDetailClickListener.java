/*
 * Opens the medal detail screen for one medal when it is clicked, provided the device is online.
 * The constructor captures everything the screen needs. onClick passes these values unchanged to
 * MineMedalDetailActivity.start, then records a medal list event with the item's type.
 */
package com.jalmelio.thememanager.presentation.card.view;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.view.View;
import android.widget.Toast;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalDetailActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalItemInfoPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;

import java.util.ArrayList;

class MedalDetailClickListener implements View.OnClickListener
{

    final String url;
    final ArrayList medals;
    final MedalItemInfoPOJO itemInfo;
    final int position;
    final MedalListPOJO.WearInfo wearInfo;
    final boolean showWear;
    final String fromTag;
    final CardViewMedalCateItem item;
    /**
     * Parameter order differs from field order: url comes before position, and info comes last.
     */
    MedalDetailClickListener(CardViewMedalCateItem view, String url, int
            position, ArrayList medals
            , MedalListPOJO.WearInfo wearInfo, boolean showWear
            , String fromTag, MedalItemInfoPOJO info)
    {
        this.item = view;
        this.url = url;
        this.position = position;
        this.medals = medals;
        this.wearInfo = wearInfo;
        this.showWear = showWear;
        this.fromTag = fromTag;
        this.itemInfo = info;
    }


    @Override
    public void onClick(View v)
    {
        // Offline clicks stop here with a no-network toast, so neither the screen nor the event is
        // triggered.
        if (!NetworkUtils2.isConnected(item.context))
        {
            Toast.makeText(item.context, "无网络，请检查网络连接", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        MineMedalDetailActivity.start(item.context,
                url,
                position,
                medals,
                wearInfo,
                showWear,
                fromTag);
        // itemInfo must be non-null, because its type is read after the screen is started.
        MxStatisticsAgent.onEvent("TM_Medal_list_LHC", "type", itemInfo.type);
    }
}
