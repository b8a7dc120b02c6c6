/*
 * Dialog button handler that only dismisses the dialog, used for cancelling.
 */
package app.theme.download;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
