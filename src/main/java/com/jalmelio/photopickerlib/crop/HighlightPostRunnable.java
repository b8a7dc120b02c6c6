/*
 * Second step of highlight setup, run from the activity's handler: builds the highlight, redraws
 * the crop image view, and selects the highlight when it is the only one.
 */
package com.jalmelio.photopickerlib.crop;

class HighlightPostRunnable implements Runnable {
    final HighlightSetupRunnable highlightSetup;

    HighlightPostRunnable(HighlightSetupRunnable highlightsetuprunnable)  {
        highlightSetup = highlightsetuprunnable;
    }

    @Override
    public void run()  {
        highlightSetup.createHighlight();
        highlightSetup.cropActivity.cropImageView.invalidate();
        // With zero or several highlights nothing is focused and cropView keeps whatever value it
        // had before.
        if (highlightSetup.cropActivity.cropImageView.highlights.size() == 1)  {
            highlightSetup.cropActivity.cropView = highlightSetup.cropActivity.cropImageView.highlights.get(0);
            highlightSetup.cropActivity.cropView.setFocus(true);
        }
    }
}
