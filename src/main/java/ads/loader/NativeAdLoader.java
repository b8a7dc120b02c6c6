/*
 * Starts a native ad request for one slot and arms an 8000 ms timeout first; NativeLoadListener
 * and TimeoutHandler then share this loader's callback, handler and finished flag to decide which
 * result reaches the listener.
 */
package ads.loader;

import android.content.Context;
import android.os.Handler;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.RequestParameters;

import ad.listener.AdLoadListener;

public class NativeAdLoader {

  //  异步装载原生广告超时 ms
  final int timeoutWhat = 803;
  final int timeoutMillis = 8000;

  Context context;
  AdLoadListener callback;
  boolean finished = false;

  public NativeAdLoader(Context context, AdLoadListener callback) {
    this.context = context;
    this.callback = callback;
    finished = false;
  }

  /**
   * Field initializers run before the constructor body, so the handler binds to the Looper of the
   * thread that constructs the loader.
   */
  Handler handler = new TimeoutHandler(this);

  public void load(BaiduAdSlot ad) {
    try {
      // Posting the timer before the request lets even an immediate SDK callback cancel it.
      handler.sendEmptyMessageDelayed(timeoutWhat, timeoutMillis);
      BaiduNative baidu = new BaiduNative(context, ad.placementId, new NativeLoadListener(this, ad));
      RequestParameters requestParameters = new RequestParameters.Builder()
          .downloadAppConfirmPolicy(3)
          .confirmDownloading(false)
          .build();
      baidu.makeRequest(requestParameters);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      if (callback != null && !finished) {
        callback.onError(0, "baidu load fail");
      }
      handler.removeMessages(timeoutWhat);
    }
  }

}
