/*
 * Fills a list of ad slots by starting at most one network loader for each of the types "ade",
 * "baidu", "hd" and "ttnative", then reporting the merged list. dispatchLoad starts each loader,
 * records it in pendingLoaders and queues a delayed timeout message. The inner listeners store
 * returned lists in the per-type fields and post a loaded message. AdLoadHandler handles those
 * messages on the handler's thread, calling replaceAds or removeAds and clearing the type's entry.
 * When pendingLoaders is empty it calls notifyResult.
 */
package app.ad.loader;

import android.content.Context;
import android.os.Handler;

import ad.listener.AdLoadListener;
import ad.model2.AdItem;
import ad.ttsdk.feed.FeedAdLoader;
import ads.loader.BaiduAdSlot;
import ads.loader.NativeAdLoader;
import app.ad.loader.base.AdLoaderBase;
import app.ad.splash.SplashAdItem;
import com.brirovik.gold.bean.MxHdNativeInfo;
import com.jalmelio.gdlibrary.GdtNewsLoader;
import com.jalmelio.golden.util.AdStatUtil;
import report.callbacks.AdInfo;
import report.callbacks.TrackingListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdLoadManager extends AdLoaderBase {
    GdtNewsLoader gdtLoader;
    NativeAdLoader baiduLoader;
    FeedAdLoader ttLoader;
    Inter360Loader hdLoader;
    List<AdItem> gdtAds;
    List<AdItem> baiduAds;
    List<AdItem> interAds;
    List<AdItem> ttAds;
    /**
     * Keys are type strings with their loader as value; only emptiness and key removal are
     * checked, and an empty map means the load has finished.
     */
    Map<String,Object> pendingLoaders =new HashMap<>();
    Handler handler;
    final int msgGdtLoaded =531,msgGdtTimeout=532,msgBaiduLoaded =533,msgBaiduTimeout=534, msgInterLoaded =535,msgInterTimeout=536;
    int timeout=8000;
    final int msgTtLoaded=537,msgTtTimeout=538;

    public AdLoadManager(Context context, String requestId, int size, int timeout, AdLoadListener listener){
        // AdLoadHandler uses the no-argument Handler constructor, so this manager must be created
        // on a thread that has a Looper, and all list edits then run on that thread.
        handler=new AdLoadHandler(this);
        this.context = context;
        this.requestId = requestId;
        this.size = size;
        this.listener= listener;
        this.timeout = timeout;
    }

    /**
     * Same as the other constructor but reports through a TrackingListener; whichever of listener
     * or callback is not given stays null and is skipped in notifyResult.
     */
    public AdLoadManager(Context context, String requestId, int size, int timeout, TrackingListener callback){
        handler=new AdLoadHandler(this);
        this.context = context;
        this.requestId = requestId;
        this.size = size;
        this.callback= callback;
        this.timeout = timeout;
    }

    /*
     * 开始加载广告
     */
    public void startLoad(List<AdItem> ads) {
        if (ads != null && ads.size() > 0) {
            // The caller's list is kept, not copied, and replaceAds and removeAds later edit it in
            // place.
            this.ads=ads;
            dispatchLoad(this.ads);
        } else {
            //进行空回调
            notifyResult();
        }
    }

    private void dispatchLoad(List<AdItem> list){
        if(list==null || list.size()<=0) return;
        for(int i=0;i<list.size();i++){
            String adType=list.get(i).type;
            // The null check on each loader field means only the first slot of a type starts a
            // load; later slots of that type are left for replaceAds to overwrite.
            if("ade".equals(adType) && gdtLoader==null){
                gdtLoader=new GdtNewsLoader(context,new GdtListener());
                // Each branch casts the slot to its loader's class, so a mismatched item throws
                // ClassCastException.
                gdtLoader.loadAd((com.jalmelio.gdlibrary.GdtAdSlot) list.get(i),size);
                // If the loader never answers, this message drops the type's slots after timeout
                // milliseconds.
                handler.sendEmptyMessageDelayed(msgGdtTimeout, timeout);
                pendingLoaders.put("ade",gdtLoader);
            }else if("baidu".equals(adType) && baiduLoader==null){
                baiduLoader = new NativeAdLoader(context,new BaiduListener());
                baiduLoader.load((BaiduAdSlot) list.get(i));
                handler.sendEmptyMessageDelayed(msgBaiduTimeout, timeout);
                pendingLoaders.put("baidu",baiduLoader);
            }else if("mad".equals(adType) || "dianou".equals(adType)){

            }else if("hd".equals(adType) && hdLoader==null){
                hdLoader=new Inter360Loader(context,new InterListener());
                hdLoader.load((MxHdNativeInfo)list.get(i),size);
                handler.sendEmptyMessageDelayed(msgInterTimeout, timeout);
                pendingLoaders.put("hd",hdLoader);
            }else if("ttnative".equals(adType) && ttLoader==null ){
                ttLoader = new FeedAdLoader(context,new TtNativeListener());
                ttLoader.loadFeed((SplashAdItem)list.get(i));
                handler.sendEmptyMessageDelayed(msgTtTimeout, timeout);
                pendingLoaders.put("ttnative",ttLoader);
            }
        }

        // If nothing was started, e.g. a list of only "mad" slots, the result is reported at once
        // with the slots as given.
        if(pendingLoaders.isEmpty()){
            notifyResult();
        }
    }

    /*
     *更新广告，新广告用完后剩余的同类型广告删除
     */
    void replaceAds(String adType,List<AdItem> newDatas){
        // Walks the slots of adType in order, overwriting each with the next new ad; num records
        // the index where the new ads ran out.
        int num=-1;

        for(int i=0;i<ads.size();i++){
            if(!adType.equals(ads.get(i).type)) continue;
            if(newDatas==null || newDatas.size()==0){
                num=i;
                break;
            }
            // At the last element of the list, that slot is replaced by all remaining new ads:
            // [ade A, x, ade B] with [n1, n2, n3] gives [n1, x, n2, n3]. Leftover new ads are not
            // added when no matching slot is last, e.g. [ade A, x] with [n1, n2] gives [n1, x].
            if(i!=ads.size()-1){
                ads.set(i,newDatas.get(0));
                newDatas.remove(0);
            }else{
                ads.remove(ads.size()-1);
                ads.addAll(newDatas);
                newDatas.clear();
                break;
            }
        }
        // Trace: [ade A, ade B, x] with [n1] sets num to 1, so ade B is removed and the list ends
        // as [n1, x]. An empty or null newDatas sets num at the first match, removing every slot
        // of the type.
        if(num>-1)
            removeAds(adType,num);
    }

    /*
     * 删除从指定位置开始的同类型广告
     */
    void removeAds(String adType,int startNum){
        int num=-1;
        Iterator<AdItem> iterator=ads.iterator();
        // num counts positions in the list before any removal, so startNum is an original index:
        // [ade, x, ade, ade] with startNum 2 removes the last two.
        while(iterator.hasNext()){
            num++;
            String type=iterator.next().type;
            if(adType.equals(type) && num>=startNum)
                iterator.remove();
        }
    }

    /*
     * 执行回调，结果处理
     */
    public void notifyResult() {
        // A null or empty list counts as no ad.
        if(ads!=null && ads.size()>0){
            if(listener!=null) listener.onADLoaded(ads);
            List<AdInfo> infos = AdStatUtil.toAdInfos(ads);
            if(callback!=null) callback.onTrackingItems(infos);
            AdStatUtil.log("ad final return list ad return==>" + ads + " time==>" + System.currentTimeMillis() + " id==>" + requestId, context);
        }else{
            if(listener!=null) listener.onError(0,"no ad");
            if(callback!=null) callback.onTrackingId("no ad");
            AdStatUtil.log("ad final return list no ad==>" + System.currentTimeMillis() + " id==>" + requestId, context);
        }

    }

    //GDT加载回调
    class GdtListener implements AdLoadListener {
        @Override
        public void onError(int code, String errorMsg) {
            // An error posts the timeout code at once, so "ade" slots are dropped without waiting
            // for the delay.
            handler.sendEmptyMessage(msgGdtTimeout);
            AdStatUtil.log("load gdt fail==>"+System.currentTimeMillis()+" id==>"+requestId,context);
        }

        @Override
        public void onADLoaded(List<AdItem> ads) {
            // A null list posts nothing; the queued timeout then resolves the type.
            if(ads!=null){
                gdtAds=ads;
                handler.sendEmptyMessage(msgGdtLoaded);
                AdStatUtil.log("list gdt loaded-->"+ads.size()+" time-->"+System.currentTimeMillis()+" id==>"+requestId,context);
            }
        }
    }

    //百度加载回调
    class BaiduListener implements AdLoadListener{
        @Override
        public void onError(int i, String s) {
            // Only logged; the "baidu" slots are removed when the delayed timeout message arrives.
            AdStatUtil.log("load baidu fail==>"+System.currentTimeMillis()+" id==>"+requestId,context);
        }

        @Override
        public void onADLoaded(List<AdItem> ads) {
            if(ads!=null){
                baiduAds=ads;
                handler.sendEmptyMessage(msgBaiduLoaded);
                AdStatUtil.log("list baidu loaded-->"+ads.size()+" time-->"+System.currentTimeMillis()+" id==>"+requestId,context);
            }
        }
    }

    //360请求回调
    class InterListener implements AdLoadListener {

        @Override
        public void onError(int i, String s) {
            AdStatUtil.log("load 360 inter fail==>" + System.currentTimeMillis() + " id==>" + requestId, context);
        }

        @Override
        public void onADLoaded(List<AdItem> list) {
            if (list != null) {
                interAds = list;
                handler.sendEmptyMessage(msgInterLoaded);
                AdStatUtil.log("list 360 inter loaded-->" + list.size() + " time-->" + System.currentTimeMillis()+" id==>"+requestId, context);
            }
        }
    }

    //头条请求回调
    class TtNativeListener implements AdLoadListener{
        @Override
        public void onError(int i, String s) {
            AdStatUtil.log("load ttnative fail==>" + System.currentTimeMillis()+" id==>"+requestId, context);
        }
        @Override
        public void onADLoaded(List<AdItem> list) {
            if (list != null) {
                ttAds=list;
                handler.sendEmptyMessage(msgTtLoaded);
                AdStatUtil.log("list ttnative loaded-->" + list.size() + " time-->" + System.currentTimeMillis()+" id==>"+requestId, context);
            }
        }
    }

}
