/*
 * Callback told the name and position of each entry that is added or removed.
 */
package app.dialog.listener;

public interface ValueChangeListener {
    void onAdd(String name, int position);

    void onRemove(String name, int position);
}
