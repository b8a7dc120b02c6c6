/*
 * Declares two callbacks: one receives a selected name string, the other a cancel.
 */
package app.font.callback;

public interface FontCallback {

    void onSelect(String name);

    void onCancel();
}
