/*
 * Turns the main view's untyped item-click callback into a call on the fragment's typed listener.
 * Only theme list items are forwarded; otherwise it returns false.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import com.jalmelio.thememanager.presentation.common.pojo.ThemesListPOJO;

// 桥梁
class ItemClickBridge implements ThemeListMainView.OnItemClickListener {
    // 所属的fragment
    final ThemeListFragment fragment;

    ItemClickBridge(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemClick(Object item) {
        // The listener is read at click time, so one set after the bridge is created is still
        // used.
        if (this.fragment.itemClickListener != null && item instanceof ThemesListPOJO.ThemeListItem) {
            return this.fragment.itemClickListener.onItemClick((ThemesListPOJO.ThemeListItem) item);
        }
        return false;
    }

}
