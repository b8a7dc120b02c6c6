/*
 * A RecyclerView that lets an optional TouchInterceptor swallow a gesture at its start. On
 * ACTION_DOWN it asks the interceptor both when intercepting and when handling the touch, and a
 * true answer consumes the event before RecyclerView handling. Other actions always get the normal
 * RecyclerView behaviour.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchRecyclerView extends RecyclerView {
    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null means no interception; it is set through setListem.
     */
    TouchInterceptor interceptor;

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // Only the down event is checked, so a gesture that has already started is never cut off
        // here.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (interceptor != null && interceptor instanceof TouchInterceptor)
                if (interceptor.shouldIntercept()){
                    // Returning true on down sends the rest of the gesture to this view's
                    // onTouchEvent instead of its children.
                    return true;
                }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // This catches a down event that no child consumed, so the interceptor can still stop
        // scrolling from starting.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (interceptor != null && interceptor instanceof TouchInterceptor) {
                if (interceptor.shouldIntercept())
                    return true;
            }
        }
        return super.onTouchEvent(e);
    }

    public void setListem(TouchInterceptor interceptor) {
        this.interceptor = interceptor;
    }


    public interface TouchInterceptor {
        boolean shouldIntercept();
    }
}
