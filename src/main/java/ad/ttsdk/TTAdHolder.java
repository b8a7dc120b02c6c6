/*
 * Lazily fetches the SDK's TTAdManager once under a class-level lock, then returns that same
 * instance to the feed and reward loaders on every later call.
 */
package ad.ttsdk;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdHolder {
    private static TTAdManager adManager;

    public static TTAdManager getAdManager() {
        if (adManager == null) {
            synchronized (TTAdHolder.class) {
                if (adManager == null) {
                    adManager = TTAdSdk.getAdManager();
                }
            }
        }
        return adManager;
    }

}
