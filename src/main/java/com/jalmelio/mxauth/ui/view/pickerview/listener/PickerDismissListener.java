package com.jalmelio.mxauth.ui.view.pickerview.listener;

/**
 * Told when a picker closes, by confirm or cancel; o is the picker.
 */
public interface PickerDismissListener {
    void onDismiss(Object o);
}
