/*
 * Handles JsonLoader's timeout message by reporting a time-out error with code 0 to the loader's
 * listener.
 */
package app.ad.loader;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
    final JsonLoader owner;
    TimeoutHandler(JsonLoader o){
        owner=o;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==owner.MSG_TIMEOUT){
            owner.listener.onError(0,"json load time out");
            owner.timeoutHandler.removeMessages(owner.MSG_TIMEOUT);
        }
    }
}
