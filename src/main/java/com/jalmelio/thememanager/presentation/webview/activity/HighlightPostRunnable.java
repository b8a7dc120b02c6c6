/*
 * Main-thread half of HighlightSetupRunnable: builds the crop highlight, redraws the crop view and
 * focuses the highlight.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

/**
 * 显示裁切框
 */
class HighlightPostRunnable implements Runnable {
    final HighlightSetupRunnable task;

    HighlightPostRunnable(HighlightSetupRunnable taskSender) {
        task = taskSender;
    }

    @Override
    public void run() {
        task.setupHighlight();
        task.activity.cropView.invalidate();
        // Focus is given only when exactly one highlight exists.
        if (task.activity.cropView.highlights.size() == 1) {
            task.activity.highlightView = task.activity.cropView.highlights.get(0);
            task.activity.highlightView.setFocus(true);
        }
    }
}
