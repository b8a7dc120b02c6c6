package shared.module.theme.ui.diy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalmelio.thememanager.presentation.webview.activity.DiyThemeActivity;

/**
 * Opens the DIY web editor for the "channel/diy" route: the page at url, with the route's uri as data.
 */
public class DiyLauncher {

    public static void open(Context context, String url, Uri data) {
        Intent intent = new Intent(context, DiyThemeActivity.class);
        intent.putExtra("url", url);
        intent.setData(data);
        context.startActivity(intent);
    }
}
