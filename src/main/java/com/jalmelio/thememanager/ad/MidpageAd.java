/*
 * Click action for middle-page ads: builds a wrap-content AdDialog with the item's icon as
 * background and a button labelled with its description, whose click reports the ad and closes the
 * dialog. It then shows the dialog and bumps a per-day show counter.
 */
package com.jalmelio.thememanager.ad;

import android.content.Context;
import android.view.View;

import ad.model2.AdItem;
import app.config.LayoutRes;
import app.config.ResIds;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 中间页广告处理
 */
public class MidpageAd extends AdClickAction {
    @Override
    public void performAction(Context ctx, AdItem item, View clicked) {
        // 自定义广告dialog
        AdDialog dialog = new AdDialog(ctx);
        // 根据布局xml文件内容自动适应大小
        dialog.layoutWrapContent(LayoutRes.p_midpage_dialog, clicked);
        // 准备dialog动画
        dialog.prepareAnimations(240, 80);
        // 加载dialog内的图片资源
        dialog.loadImage(ResIds.plugin_tuijian_dialog_bg, item.getIconUrl());
        // 设置点击事件
        dialog.setButton(ResIds.plugin_tuijian_dialog_btn, item.getDesc(), new MidpageClickListener(this, item, clicked, dialog));
        // 准备dialog动画
        dialog.prepareAnimations(240, 80);
        // 显示dialog
        dialog.show();

        // 记录中间页广告每天显示的次数
        recordDailyShow(ctx);
    }

    // 记录中间页广告每天显示的次数
    private static void recordDailyShow(Context ctx) {
        // Compares today's date string with the stored one; on a new day the stored date is
        // replaced and the count restarts, so the first show of a day stores 1 and the third
        // stores 3.
        String current = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date());// yyyy-MM-dd
        String last = PrefsUtil.getLastDate(ctx);
        int count = PrefsUtil.getCount(ctx);
        if (!current.equals(last)) {
            PrefsUtil.saveLastDate(ctx, current);
            count = 0;
        }
        count++;

        PrefsUtil.saveCount(ctx, count);

    }

}
