/*
 * Turns the JSON response of an Inter360Loader request into ad items and hands them to the
 * loader's callback, unless the loader has already reported a timeout. Each element of the "ads"
 * array becomes a copy of the template with its own target URL, image, title, and click and
 * impression tracking lists. Failures are forwarded the same way, and both paths cancel the
 * loader's timeout.
 */
package app.ad.loader;

import com.brirovik.gold.bean.MxHdNativeInfo;
import com.jalmelio.golden.network.RequestCallback;
import com.jalmelio.golden.util.AdStatUtil;

import ad.model2.AdItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class NewsAdListener extends RequestCallback<String> {
    final Inter360Loader owner;
    final MxHdNativeInfo adTemplate;
    NewsAdListener(Inter360Loader o,MxHdNativeInfo t){
        owner=o;
        adTemplate=t;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        AdStatUtil.log("load 360 inter news--->"+System.currentTimeMillis()+s,owner.context);
        // reported is set by the timeout handler, so a response that arrives after it is dropped.
        if (s != null && !owner.reported) {
            JSONObject jb;
            List<AdItem> list = new ArrayList<>();
            if (s != null) {
                try {
                    jb = new JSONObject(s);
                    JSONArray ja = jb.optJSONArray("ads");
                    if (ja != null) {
                        for (int i = 0; i < ja.length(); i++) {
                            // Each item is built from the template via its copy constructor and
                            // then gets fresh tracking lists and its own fields.
                            MxHdNativeInfo ad=new MxHdNativeInfo(adTemplate);
                            JSONObject jo = ja.getJSONObject(i);
                            JSONArray ckt = jo.optJSONArray("clktk");
                            ad.clickTracking = new ArrayList<>();
                            ad.showTracking = new ArrayList<>();
                            if (ckt != null) {
                                for (int j = 0; j < ckt.length(); j++) {
                                    ad.clickTracking.add(ckt.getString(j));
                                }
                            }
                            ad.targetUrl = jo.optString("curl", "");
                            ad.imgUrl = jo.optString("img", "");
                            ad.title= jo.optString("desc", "");
                            JSONArray it = jo.optJSONArray("imptk");
                            if (it != null) {
                                for (int j = 0; j < it.length(); j++) {
                                    ad.showTracking.add(it.getString(j));
                                }
                            }
                            list.add(ad);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Success is reported even when the list is empty, e.g. for a body with no "ads"
            // array.
            if (owner.callback != null) {
                owner.callback.onADLoaded(list);
            }
            owner.timeoutHandler.removeMessages(owner.timeoutWhat);
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        super.onFailure(throwable, i, s);
        if(owner.callback!=null && !owner.reported)
            owner.callback.onError(i,"360 load fail");
        owner.timeoutHandler.removeMessages(owner.timeoutWhat);
    }
}
