/*
 * Click handler shared by both cover images of one list item. It passes the item to the item
 * view's listener, which is read at click time.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.view.View;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;

// 点击封面图片时回调
class ThemeItemClickListener implements View.OnClickListener {
    final ThemeListItemView view;

    final ThemesListPOJO.ThemeListItem item;

    ThemeItemClickListener(ThemeListItemView view, ThemesListPOJO.ThemeListItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.view.listener.handleTarget(this.item);
    }

}
