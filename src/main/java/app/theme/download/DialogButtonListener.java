/*
 * Adapts a view click to a dialog click: the optional listener is told which=1 whichever button
 * was pressed, and the dialog is then dismissed either way.
 */
package app.theme.download;

import android.content.DialogInterface;
import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final FontDialog dialog;

    DialogButtonListener(FontDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(dialog,1);
        }
        dialog.dismiss();
    }
}
