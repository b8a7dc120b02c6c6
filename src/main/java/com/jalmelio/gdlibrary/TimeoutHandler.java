/*
 * Handles GdtNewsLoader's delayed timeout message. It reports a load error unless timedOut is
 * already set, then sets timedOut so later SDK results are dropped; other message codes are
 * ignored.
 */
package com.jalmelio.gdlibrary;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {

    final GdtNewsLoader owner;

    TimeoutHandler(GdtNewsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == owner.MSG_TIMEOUT) {
            if (owner.listener != null && !owner.timedOut) {
                owner.listener.onError(0, "gdt load fail");
            }
            // Clears any further timeout still queued, such as one from a second loadAd call on
            // the same loader.
            owner.handler.removeMessages(owner.MSG_TIMEOUT);
            owner.timedOut = true;
        }

    }
}
