/*
 * Receives a child's selected index and typed events carrying an arbitrary object.
 */
package app.theme.callback;

public interface ChildViewListener {
    void onChildSelected(int index);
    void onChildEvent(int type, Object obj);
}
