/*
 * Fires the Inter360Loader's timeout: it reports a load failure unless a result was already
 * reported, then sets reported so a late response in NewsAdListener is ignored.
 */
package app.ad.loader;

import android.os.Handler;
import android.os.Message;

class InteractionTimeoutHandler extends Handler {
    final Inter360Loader owner;
    InteractionTimeoutHandler(Inter360Loader o){
        owner=o;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==owner.timeoutWhat){
            if(owner.callback!=null && !owner.reported)
                owner.callback.onError(0, "360 interactionpush load fail");
            owner.timeoutHandler.removeMessages(owner.timeoutWhat);
            owner.reported=true;
        }
    }
}
