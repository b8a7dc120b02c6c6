/*
 * Fires the loader's timeout: reports failure if nothing finished yet, then sets finished so later
 * SDK results are ignored.
 */
package ads.loader;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {

  final NativeAdLoader loader;

  TimeoutHandler(NativeAdLoader loader) {
    this.loader = loader;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == loader.timeoutWhat) {
      if (loader.callback != null && !loader.finished) {
        loader.callback.onError(0, "baidu load fail");
      }
      loader.handler.removeMessages(loader.timeoutWhat);
      // Set after reporting, so the check above sees false on this first firing.
      loader.finished = true;
    }
  }
}
