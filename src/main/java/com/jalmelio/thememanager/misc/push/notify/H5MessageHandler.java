/*
 * Handler base for link messages: on click it opens the message's url inside this app through a
 * view intent on a custom-scheme URI.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * H5 message processor
 */
public abstract class H5MessageHandler extends MessageHandler {

    public H5MessageHandler(Context context, NotifyMessage message) {
        super(context, message);
    }

    @Override
    public void execute() {
        // The url is appended to the query without encoding, and it is also passed as the "url"
        // extra for the receiving screen.
        Uri uri = Uri.parse("jalmelio://h5detail?url=" + message.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("url", message.url);
        // Limiting the intent to this package keeps resolution inside the app; if no activity here
        // matches, startActivity throws and the catch shows a toast.
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "未找到处理的应用。。", Toast.LENGTH_SHORT).show();
        }
    }
}
