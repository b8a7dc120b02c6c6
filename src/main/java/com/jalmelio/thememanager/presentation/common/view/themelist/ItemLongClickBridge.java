/*
 * Forwards the main view's child callback to the fragment's long-click listener for theme list
 * items, first showing the item's title in a short toast. The position argument is not used.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.widget.Toast;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;

class ItemLongClickBridge implements ThemeListMainView.OnChildViewListener {
    // 所属的fragment
    final ThemeListFragment fragment;

    ItemLongClickBridge(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildView(Object data, int position) {
        if (this.fragment.itemLongClickListener != null && data instanceof ThemesListPOJO.ThemeListItem) {
            ThemesListPOJO.ThemeListItem themeItem = (ThemesListPOJO.ThemeListItem) data;
            // The toast appears only when a listener is set, and before that listener runs.
            Toast.makeText(this.fragment.getContext(), themeItem.title, Toast.LENGTH_SHORT).show();
            return this.fragment.itemLongClickListener.onItemClick(themeItem);
        }
        return false;
    }
}
