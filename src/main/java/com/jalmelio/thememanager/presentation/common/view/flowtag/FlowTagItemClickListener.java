/*
 * Handles a tap on one tag child of a FlowTagLayout by reading and writing the layout's shared
 * checkedTagArray and notifying its listeners according to tagCheckMode. One instance is made per
 * child and holds that child's view and adapter position. In mode 0 the tap only goes to
 * onTagClickListener. In mode 1 at most one position stays checked. In mode 2 each tap toggles its
 * own position, and the whole checked set is reported.
 */
package com.jalmelio.thememanager.presentation.common.view.flowtag;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class FlowTagItemClickListener implements View.OnClickListener {
    final FlowTagLayout layout;
    final View itemView;
    final int position;

    FlowTagItemClickListener(FlowTagLayout layout, View itemView, int position) {
        this.layout = layout;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // mode 0: click only, 1: single selection, 2: multiple selection
        if (layout.tagCheckMode == 0) {
            if (layout.onTagClickListener != null) {
                layout.onTagClickListener.onTagClick(layout, itemView, position);
            }
        } else if (layout.tagCheckMode == 1) {
            // Tapping the already checked tag in single mode unchecks it and reports an empty
            // list, so a single-select group can end up with nothing selected.
            if (layout.checkedTagArray.get(position)) {
                layout.checkedTagArray.put(position, false);
                layout.setChildChecked(itemView, false);
                if (layout.onTagSelectListener != null) {
                    layout.onTagSelectListener.onItemSelect(layout, new ArrayList<Integer>());
                }
            } else {
                // Every position up to the adapter count is cleared in the array and on the child
                // at the same index before the tapped one is checked, so child index i is used as
                // adapter position i.
                for (int i = 0; i < layout.tagAdapter.getCount(); i++) {
                    layout.checkedTagArray.put(i, false);
                    layout.setChildChecked(layout.getChildAt(i), false);
                }
                layout.checkedTagArray.put(position, true);
                layout.setChildChecked(itemView, true);
                if (layout.onTagSelectListener != null) {
                    layout.onTagSelectListener.onItemSelect(layout, Arrays.asList(position));
                }
            }
        } else if (layout.tagCheckMode == 2) {
            if (layout.checkedTagArray.get(position)) {
                layout.checkedTagArray.put(position, false);
                layout.setChildChecked(itemView, false);
            } else {
                layout.checkedTagArray.put(position, true);
                layout.setChildChecked(itemView, true);
            }
            if (layout.onTagSelectListener != null) {
                // The list is rebuilt from the array in ascending order, e.g. with 0 and 3
                // checked, tapping 1 reports [0, 1, 3].
                List<Integer> list = new ArrayList<Integer>();
                for (int i = 0; i < layout.tagAdapter.getCount(); i++) {
                    if (layout.checkedTagArray.get(i)) {
                        list.add(i);
                    }
                }
                layout.onTagSelectListener.onItemSelect(layout, list);
            }
        }
    }
}
