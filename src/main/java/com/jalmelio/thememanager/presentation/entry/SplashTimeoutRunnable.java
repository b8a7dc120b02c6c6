/*
 * Posted by scheduleHomeJump 5000 ms ahead; it moves the splash to Home unless the handler's
 * callbacks were cleared first.
 */
package com.jalmelio.thememanager.presentation.entry;

class SplashTimeoutRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashTimeoutRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.goHome();
    }
}
