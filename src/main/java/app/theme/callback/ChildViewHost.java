/*
 * Host that accepts a child-view listener and selects a page by index.
 */
package app.theme.callback;

public interface ChildViewHost {
    void setOnChildViewListener(ChildViewListener l);

    void selectPage(int index);
}
