package com.jalmelio.thememanager.presentation.tags.view;

import android.graphics.Color;

import com.jalmelio.thememanager.presentation.common.view.flowtag.FlowTagLayout;
import com.jalmelio.thememanager.presentation.tags.pojo.ClassifyPOJO;

import java.util.List;

/**
 * Keeps DisLikeTagsView in step with the user's picks. It stores the picked positions, rebuilds
 * selectedTags by joining each picked tag's classify with a trailing comma, and recolours the
 * submit button.
 */
class TagSelectListener implements FlowTagLayout.OnTagSelectListener {
    final DisLikeTagsView view;

    TagSelectListener(DisLikeTagsView view) {
        this.view = view;
    }

    @Override
    public void onItemSelect(FlowTagLayout fTayoutLayout, List<Integer> selectedPositions) {

        view.selectedPositions = selectedPositions;

        // E.g. positions [0, 3] holding tags "a" and "d" give "a,d,".
        if (selectedPositions != null && selectedPositions.size() > 0) {
            StringBuilder sb = new StringBuilder();

            for (int position : selectedPositions) {
                final ClassifyPOJO tag = view.adapter.getItem(position);
                sb.append(tag.classify);
                sb.append(",");
            }
            view.selectedTags = sb.toString();

            view.submitButton.setTextColor(Color.parseColor("#00FF66"));
            view.submitButton.setBackgroundColor(Color.parseColor("#0D2C59"));

        } else {
            view.selectedTags = "";
            // The button is dimmed again only on a first showing; otherwise it keeps its active
            // colours, and showTags has made the same choice.
            if (view.isFirst) {
                view.submitButton.setTextColor(Color.parseColor("#4CCCEEFF"));
                view.submitButton.setBackgroundColor(Color.parseColor("#0533CCFF"));
            }
        }
    }
}
