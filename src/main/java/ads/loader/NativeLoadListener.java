/*
 * Receives the SDK's native result for one request and turns it into AdLoadListener calls,
 * cancelling the loader's pending timeout.
 */
package ads.loader;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;

import java.util.ArrayList;
import java.util.List;

import ad.model2.AdItem;

class NativeLoadListener implements BaiduNative.BaiduNativeNetworkListener {

  final NativeAdLoader loader;
  final BaiduAdSlot slot;

  NativeLoadListener(NativeAdLoader loader, BaiduAdSlot slot) {
    this.loader = loader;
    this.slot = slot;
  }

  @Override public void onNativeFail(NativeErrorCode errorCode) {
    if (loader.callback != null && !loader.finished) {
      loader.callback.onError(0, errorCode.toString());
    }
    loader.handler.removeMessages(loader.timeoutWhat);
  }

  @Override public void onNativeLoad(List<NativeResponse> list) {
    //is timeout?
    if (loader.finished) return;
    loader.handler.removeMessages(loader.timeoutWhat);
    if (list != null && list.size() > 0) {
      List<AdItem> adSlot2s = new ArrayList<>();
      for (int i = 0; i < list.size(); i++) {
        // Each response is wrapped with the requesting slot, so three responses yield three items
        // in the same order.
        adSlot2s.add(new BaiduAdSlot(list.get(i), slot));
      }
      if (loader.callback != null) {
        loader.callback.onADLoaded(adSlot2s);
      }
    } else {
      if (loader.callback != null) {
        loader.callback.onError(0, "baidu no ad");
      }
    }
  }
}
