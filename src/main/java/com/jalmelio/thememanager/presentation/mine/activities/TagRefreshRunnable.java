/*
 * Runnable that marks the activity's currentLevelIcon as the clicked tag in its scrollView,
 * reading that field when run rather than when built.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

class TagRefreshRunnable implements Runnable {

    private final MineGradeListActivity activity;

    TagRefreshRunnable(MineGradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.setClickedTag(activity.currentLevelIcon);
    }
}
