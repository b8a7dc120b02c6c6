/*
 * Callback letting a dialog item look up its own index and report a state change by that index.
 */
package app.dialog.listener;

import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;

public interface DialogItemListener {
    /**
     * 取得索引
     */
    public int indexOf(DialogItem item);

    /**
     * 发生变化
     */
    public void onItemChanged(int index, int state);
}
