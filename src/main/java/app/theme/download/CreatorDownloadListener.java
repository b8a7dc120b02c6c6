/*
 * Confirm-button handler of the install prompt: starts fetching the theme-creation app's release
 * info and download through ApkDownloader, then closes the dialog.
 */
package app.theme.download;

import android.content.Context;
import android.content.DialogInterface;

final class CreatorDownloadListener implements DialogInterface.OnClickListener {
    final Context context;

    CreatorDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ApkDownloader().download(context, "com.jalmelio.theme.diy", "http://soft.appstore.example/json.php?do=Last&packagename=com.jalmelio.theme.diy",
                "创作主题");
        dialog.dismiss();
    }
}
