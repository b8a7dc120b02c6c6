/*
 * Click action for pop-up dialog ads: builds an AdDialog with its own theme, sized to its
 * content's width and full height, and fills the round icon, round banner, title from the
 * description and name from the title.
 */
package com.jalmelio.thememanager.ad;

import android.content.Context;
import android.view.View;

import ad.model2.AdItem;
import app.config.LayoutRes;
import app.config.ResIds;
import app.config.ResStyles;

public class PopDialogAd extends AdClickAction {

    /**
     * Both buttons get empty labels, so setButton keeps the layout's own text and only attaches
     * listeners: download reports the click and closes, close only dismisses. Layout setup must
     * come before show, which reads the contentView set there.
     */
    @Override
    public void performAction(Context ctx, AdItem item, View clicked) {
        // 自定义广告dialog
        AdDialog dialog = new AdDialog(ctx, ResStyles.MXDialog_bd_tuijian);
        // 根据布局xml文件内容自动适应大小
        dialog.layoutWidthWrap(LayoutRes.icon_app_dialog, clicked);
        // 准备dialog动画
        dialog.prepareAnimations(240, 80);
        // 加载dialog内的icon资源图片
        dialog.loadRoundImage(ResIds.icon_app_img, item.getIconUrl());
        // 加载dialog内的图片资源
        dialog.loadRoundImage(ResIds.icon_app_banner, item.getImgUrl());
        // 设置dialog内的title文字
        dialog.setText(ResIds.icon_app_title, item.getDesc());
        // 设置dialog内的name文字
        dialog.setText(ResIds.icon_app_name, item.getTitle());

        // 设置dialog内的下载按钮的点击事件
        dialog.setButton(ResIds.icon_app_download_btn, "", new DownloadClickListener(
                this, item, clicked, dialog));
        // 设置dialog内的关闭按钮的点击事件
        dialog.setButton(ResIds.icon_app_close, "", new DismissClickListener(this,
                dialog));
        // 显示dialog
        dialog.show();
    }
}
