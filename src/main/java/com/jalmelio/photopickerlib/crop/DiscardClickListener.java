package com.jalmelio.photopickerlib.crop;

import android.view.View;

/**
 * Leaves the crop screen without a result.
 */
class DiscardClickListener implements View.OnClickListener {
    final CropActivity activity;

    DiscardClickListener(CropActivity cropactivity)  {
        activity = cropactivity;
    }

    @Override
    public void onClick(View view)  {
        activity.finish();
    }
}
