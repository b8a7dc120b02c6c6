package com.jalmelio.thememanager.ad.splash;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.jalmelio.golden.util.AdStatUtil;

import app.config.DrawableIds;

/**
 * Runs GreenSplash's timed steps on the handler's thread: 1088 fails the splash, 1089 is a
 * one-second countdown ending in dismissal, 1090 shows the skip control and 1091 fades the veil.
 * The case labels are literals and must stay equal to GreenSplash's skipMessage, countdownMessage,
 * showSkipMessage and fadeMessage, which the senders use. Any other value is only recorded.
 */
class SplashHandler extends Handler {
    final GreenSplash owner;

    SplashHandler(GreenSplash owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AdStatUtil.record("kevint", "Handler handleMessage msg="+msg.what, owner.activity);
        switch (msg.what) {
            // 1088 ends the splash through onAdFailed. Removing any other queued 1088 stops a
            // second one from calling onAdFailed again.
            case 1088: {
                try {
                    if (owner.callback != null) {
                        owner.callback.onAdFailed(owner.params);
                    }
                    owner.handler.removeMessages(owner.skipMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1089: {
                try {
                    // The first tick runs with remainingSeconds still equal to totalSeconds, so
                    // onExposAnyTime is skipped there; with 3 it runs at 1s, 2s and 3s, and with 0
                    // it never runs and dismissal is immediate.
                    if (owner.remainingSeconds != owner.totalSeconds) {
                        owner.currentAd.onExposAnyTime();
                    }

                    // At zero the countdown stops and onAdDismissed runs. Otherwise the count
                    // drops by one and the next tick is queued a second later. For example, 3
                    // gives ticks at 0s, 1s and 2s, and onAdDismissed at 3s.
                    if (owner.remainingSeconds == 0) {
                        owner.handler.removeMessages(owner.countdownMessage);
                        if (owner.callback != null) {
                            owner.callback.onAdDismissed(owner.params);
                        }
                        return;
                    }
                    owner.remainingSeconds--;
                    msg = owner.handler.obtainMessage(owner.countdownMessage);
                    owner.handler.sendMessageDelayed(msg, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1090: {
                owner.skipContainer.setVisibility(View.VISIBLE);
                try {
                    // A null currentAd throws here and lands in the catch, which picks the image
                    // form of the button.
                    if ("mxdianou".equals(owner.currentAd.getTitle())) {
                        // The default splash image gets a text label; every other ad gets the skip
                        // image with no text.
                        owner.skipButton.setText("跳过");
                    } else {
                        owner.skipButton.setBackgroundResource(DrawableIds.l_splash_skip_ad);
                        owner.skipButton.setText("");
                    }
                } catch (Exception e) {
                    owner.skipButton.setBackgroundResource(DrawableIds.l_splash_skip_ad);
                    owner.skipButton.setText("");
                    e.printStackTrace();
                }
                break;
            }
            case 1091: {
                // Fades the veil from opaque to clear over one second, starting 500 ms after
                // presentation.
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(1000);
                owner.veilView.setAnimation(animation);
                animation.startNow();
                break;
            }
            default:
                break;
        }
    }
}
