/*
 * Runs on AdLoadManager's handler and turns each per-type loaded or timeout message into an edit
 * of the shared ads list. For codes 531 to 538, a loaded message splices that type's fetched list
 * into its slots, and a timeout drops every slot of that type. Either way, the type leaves
 * pendingLoaders and its other queued message is cancelled. When the last pending type clears, the
 * final result is sent.
 */
package app.ad.loader;

import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.util.AdStatUtil;

class AdLoadHandler extends Handler {
    final AdLoadManager owner;
    AdLoadHandler(AdLoadManager o){
        owner=o;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Once every loader has finished, later messages are ignored, which keeps notifyResult
        // from firing again.
        if(owner.pendingLoaders.isEmpty()){
            return;
        }
        switch (msg.what){
            case 531:
                owner.replaceAds("ade", owner.gdtAds);
                owner.pendingLoaders.remove("ade");
                // Cancelling the type's other queued message stops a later timeout from dropping
                // the ads just spliced in.
                owner.handler.removeMessages(owner.msgGdtTimeout);
                owner.handler.removeMessages(owner.msgGdtLoaded);
                break;
            case 532:
                // Start index 0 removes every slot of this type, e.g. [ade, x, ade] becomes [x].
                owner.removeAds("ade",0);
                owner.pendingLoaders.remove("ade");
                owner.handler.removeMessages(owner.msgGdtTimeout);
                owner.handler.removeMessages(owner.msgGdtLoaded);
                break;
            case 533:
                owner.replaceAds("baidu", owner.baiduAds);
                owner.pendingLoaders.remove("baidu");
                owner.handler.removeMessages(owner.msgBaiduTimeout);
                owner.handler.removeMessages(owner.msgBaiduLoaded);
                break;
            case 534:
                owner.removeAds("baidu",0);
                owner.pendingLoaders.remove("baidu");
                owner.handler.removeMessages(owner.msgBaiduTimeout);
                owner.handler.removeMessages(owner.msgBaiduLoaded);
                break;
            case 535:
                owner.replaceAds("hd", owner.interAds);
                owner.pendingLoaders.remove("hd");
                owner.handler.removeMessages(owner.msgInterTimeout);
                owner.handler.removeMessages(owner.msgInterLoaded);
                break;
            case 536:
                owner.removeAds("hd",0);
                owner.pendingLoaders.remove("hd");
                owner.handler.removeMessages(owner.msgInterTimeout);
                owner.handler.removeMessages(owner.msgInterLoaded);
                break;
            case 537:
                owner.replaceAds("ttnative", owner.ttAds);
                owner.pendingLoaders.remove("ttnative");
                owner.handler.removeMessages(owner.msgTtTimeout);
                owner.handler.removeMessages(owner.msgTtLoaded);
                break;
            case 538:
                owner.removeAds("ttnative",0);
                owner.pendingLoaders.remove("ttnative");
                owner.handler.removeMessages(owner.msgTtTimeout);
                owner.handler.removeMessages(owner.msgTtLoaded);
                break;
        }
        // Whichever message clears the final entry triggers the result.
        if(owner.pendingLoaders.isEmpty()){
            AdStatUtil.log("handler final return==>"+msg.what+" id==>"+owner.requestId,owner.context);
            owner.notifyResult();
        }
    }
}
