/*
 * Click handler bound to one list item. On click it hands that item to the adapter's callback,
 * which is read at click time rather than when the handler is created.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.view.View;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;

// 点击列表条目时回调
class ListItemClickListener implements View.OnClickListener {
    final ThemeListAdapter adapter;

    final ThemesListPOJO.ThemeListItem item;

    ListItemClickListener(ThemeListAdapter adapter, ThemesListPOJO.ThemeListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.callback.handleTarget(this.item);
    }

}
