/*
 * Click handler for card items that opens the medal wall screen, but only for the card whose id is
 * userMedalWall; clicks on any other card do nothing.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.card.pojo.CardMedalWallPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;
import com.jalmelio.thememanager.presentation.mine.activities.MineMedalWallActivity;

/**
 * 点击勋章墙
 */
class MedalWallClickListener implements View.OnClickListener {
    final ThemeListAdapter adapter;

    final ThemesListPOJO.ThemeListItem item;

    MedalWallClickListener(ThemeListAdapter adapter, ThemesListPOJO.ThemeListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // 勋章墙的处理
        if (this.item.card.id.equals("userMedalWall")) {
            if (this.adapter.isMineHome) {
                // 统计-我的-主页-点击我的勋章
                MxStatisticsAgent.onEvent("TM_Mine_HOME_MYMEDAL_CG");
            }
            Gson gson = new Gson();
            // 将数据转成勋章的POJO
            CardMedalWallPOJO medalWallPojo = gson.fromJson(this.item.card.data,
                    CardMedalWallPOJO.class);
            // 初始化跳转的intent
            Intent intent = new Intent(this.adapter.context, MineMedalWallActivity.class);
            // 塞入跳转url
            intent.putExtra("targetUri", medalWallPojo.targetUri);
            // isMyself carries the adapter's mine-home flag, the same flag that gates the
            // statistics event above.
            intent.putExtra("isMyself", this.adapter.isMineHome);
            // 跳转activity
            this.adapter.context.startActivity(intent);
        }
    }

}
