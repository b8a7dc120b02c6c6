package app.home.state;

import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Keeps an observer registered with a shared state only while its view is attached to a window,
 * so a view that has left the screen is neither kept nor updated.
 */
public class AttachedObserver implements View.OnAttachStateChangeListener {

    private final Observable state;
    private final Observer observer;

    public AttachedObserver(Observable state, Observer observer) {
        this.state = state;
        this.observer = observer;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        state.addObserver(observer);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        state.deleteObserver(observer);
    }
}
