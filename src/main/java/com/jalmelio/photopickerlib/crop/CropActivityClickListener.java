/*
 * Click listener that turns any click on the view it is attached to into a call to the crop
 * activity's cropSelection.
 */
package com.jalmelio.photopickerlib.crop;

import android.view.View;

class CropActivityClickListener implements View.OnClickListener {
    final CropActivity activity;

    CropActivityClickListener(CropActivity cropactivity)  {
        activity = cropactivity;
    }

    @Override
    public void onClick(View view)  {
        activity.cropSelection();
    }
}
