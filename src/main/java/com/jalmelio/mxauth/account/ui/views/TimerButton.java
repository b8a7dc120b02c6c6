package com.jalmelio.mxauth.account.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Send-code button: start() disables it and counts down 60 seconds on its face, then reset()
 * (or the end of the countdown) brings back the text it had and enables it again.
 */
@SuppressLint("AppCompatCustomView")
public class TimerButton extends Button {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CharSequence mNormalText;
    private CountDownTimer mTimer;

    public TimerButton(Context context) {
        this(context, null);
    }

    public TimerButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void start() {
        if (mTimer != null) {
            return;
        }
        mNormalText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
    }

    public void reset() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mNormalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
