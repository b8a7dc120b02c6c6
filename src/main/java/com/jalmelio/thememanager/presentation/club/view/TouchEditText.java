/*
 * An EditText that lets an external TouchListener intercept touch events before the normal editing
 * behavior. A listener that returns true consumes the event.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TouchEditText extends AppCompatEditText {

    private TouchListener touchListener;

    public TouchEditText(Context context) {
        super(context);
    }

    public TouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A consumed event never reaches AppCompatEditText, so cursor placement and focus from that
     * touch are skipped. Without a listener, every event goes to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            if (touchListener.onTouch(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any previous listener, and passing null restores plain EditText behavior.
     */
    public void setTouchDown(TouchListener listener) {
        this.touchListener = listener;
    }

    public interface TouchListener {
        boolean onTouch(View v, MotionEvent event);
    }

}
