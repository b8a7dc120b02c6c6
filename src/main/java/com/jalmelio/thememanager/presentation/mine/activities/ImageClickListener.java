/*
 * Click handler bound to one ImageView that asks the activity's scrollView to center that image.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;
import android.widget.ImageView;

class ImageClickListener implements View.OnClickListener {

    private final MineGradeListActivity activity;
    private final ImageView view;

    ImageClickListener(MineGradeListActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // Centers the ImageView given at construction, not the clicked view passed in, so the
        // listener can sit on a different view.
        activity.scrollView.scrollToCenter(this.view);
    }
}
