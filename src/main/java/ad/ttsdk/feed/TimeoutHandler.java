/*
 * Handles the loader's delayed timeout message by reporting a timeout error once and then setting
 * timedOut, so FeedLoadListener stays silent about late results.
 */
package ad.ttsdk.feed;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
    final FeedAdLoader owner;

    TimeoutHandler(FeedAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == owner.TIMEOUT_WHAT) {
            if (owner.listener != null && !owner.timedOut)
                owner.listener.onError(0, "ttad native load timeout");
            owner.timeoutHandler.removeMessages(owner.TIMEOUT_WHAT);
            // Set after the report so the check above still lets this first timeout through.
            owner.timedOut = true;
        }
    }
}
