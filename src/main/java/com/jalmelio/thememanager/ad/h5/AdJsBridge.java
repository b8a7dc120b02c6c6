/*
 * Exposes ad data and ad actions to page JavaScript through @JavascriptInterface methods, and
 * reports impressions and clicks on the page's behalf. Loaded ad lists arrive through the listener
 * classes, which store them in adsByKey under a slot key and then call into the page. The page
 * then pulls JSON with getAdJson_MX, requestDetailAd or requestInjectedAd, and reports clicks and
 * impressions back by key and position. Each pull remembers the ad it handed out in
 * pendingDetailAd, detailAd or injectedAds, and the click and exposure methods act on those, so a
 * pull must come before its click. Page callbacks only reach the view after setWebView.
 */
package com.jalmelio.thememanager.ad.h5;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jalmelio.thememanager.ad.AdClickHandler;

import ad.model2.AdItem;
import app.ad.request.AdLoadController;
import app.ad.request.AdRequestParams;
import report.callbacks.ItemSink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdJsBridge {
    Context context;
    ItemSink adConfig;
    AdItem detailAd;
    /**
     * Ad lists by slot key; the load listeners here store only non-empty lists, so a present entry
     * holds at least one item.
     */
    Map<String, List<AdItem>> adsByKey=new HashMap<>();
    /**
     * Every ad handed out by requestInjectedAd, appended across calls and not cleared here, so the
     * position clickInjectedAd receives indexes this cumulative list rather than one batch.
     */
    List<AdItem> injectedAds;
    /**
     * Last ad returned by getAdJson_MX; adClick_MX and exposeIfNearBottom act on it and do nothing
     * while it is null.
     */
    AdItem pendingDetailAd;
    /**
     * Round-robin cursors into the liebao_detail and toutiao_list lists.
     */
    int detailIndex=0;
    int injectedIndex=0;
    WebView webView;
    /**
     * Null is ignored so an earlier view stays; a non-null argument must be a WebView or the cast
     * throws.
     */
    public void setWebView(Object w) {
        if(w==null){return;}
        webView=(WebView)w;
    }
    public AdJsBridge(Context context,ItemSink config) {
        this.context = context;
        this.adConfig=config;
    }
    @JavascriptInterface
    public void adClick_MX()
    {
        if (pendingDetailAd != null) {
                AdClickHandler.onAdClick(this.context,pendingDetailAd, webView, "");
        }
    }
    @JavascriptInterface
    public void clickDetailAd()
    {
        // Sends an impression before the click, using the ad that requestDetailAd last picked.
        detailAd.onExposured(webView);
        AdClickHandler.onAdClick(this.context, detailAd, webView, "");
    }
    @JavascriptInterface
    public void clickInjectedAd(int pos)
    {
        // The upper bound is the size of the cumulative injectedAds list.
        if(null!=injectedAds && pos<injectedAds.size())
        {
            injectedAds.get(pos).onExposured(webView);
            AdClickHandler.onAdClick(this.context, injectedAds.get(pos), webView, ""); 
        }
    }
    @JavascriptInterface
	public void clickMxHtmlAd(String name, int position) {
		// name is the slot key the page used with fetchMxDetailAd or fetchMxListAd, whose
		// listeners store the result under that key.
		List<AdItem> list = adsByKey.get(name);
		if (list != null && list.size() > position) {
            AdClickHandler.onAdClick(this.context,list.get(position), webView, "");
		}
	}
    @JavascriptInterface
	public void fetchMxDetailAd(String name) {
		// Requests type 20 ads for slot name; ListAdListener stores them under name and passes
		// them to the page's getMxListAd function.
		AdLoadController loader = new AdLoadController(context);
		AdRequestParams params = new AdRequestParams();
		params.setAdId(name);
		params.setType(20);
		loader.load(params, new ListAdListener(this, name));
		loader.release();
	}
    @JavascriptInterface
	public void fetchMxListAd(String name) {
		// Same request as fetchMxDetailAd, but HtmlAdListener delivers the result to the page's
		// getMxHtmlAd function instead.
		AdLoadController loader = new AdLoadController(context);
		AdRequestParams params = new AdRequestParams();
		params.setAdId(name);
		params.setType(20);
		loader.load(params, new HtmlAdListener(this, name));
		loader.release();
	}
    @JavascriptInterface
	public synchronized String getAdJson_MX()
	{
		if (adsByKey == null) {
			return null;
		}
		// Hands out liebao_detail ads in turn and wraps when the cursor is out of range, so with 2
		// ads the calls return items 0, 1, 0, 1. The returned ad becomes pendingDetailAd for a
		// later click or exposure, and the method is synchronized so two calls cannot read and
		// advance the cursor at once.
		List<AdItem> adItems = adsByKey.get("liebao_detail");
		if (adItems != null) {
			if (detailIndex > adItems.size() - 1 || detailIndex < 0) {
				detailIndex = 0;
			}
			JSONObject object = adToJson(adItems.get(detailIndex));
            pendingDetailAd = adItems.get(detailIndex);
			detailIndex = detailIndex + 1;
			return object.toString();
		}
		return null;
	}
    @JavascriptInterface
    public String requestDetailAd()
    {
        List<AdItem> adItems = adsByKey.get("toutiao_list");
        if (adItems == null||adItems.size()<=0) {
            return null;
        }
        // Picks a random toutiao_list ad on each call, independent of injectedIndex, and keeps it
        // for clickDetailAd.
        detailAd = adItems.get(new Random().nextInt(adItems.size()));
        return adToJson(detailAd).toString();
    }
    @JavascriptInterface
    public String requestInjectedAd(int number)
    {
        List<AdItem> adItems = adsByKey.get("toutiao_list");
        try 
        {
            if (adItems == null||adItems.size()<=0) {
                return null;
            }
            JSONObject object=new JSONObject();
            if(injectedAds==null)
                injectedAds=new ArrayList<>();
            List<AdItem> toReturn=new ArrayList<>();
            // Takes number ads in turn, wrapping past the end and keeping the cursor for the next
            // call. With 3 ads, injectedIndex 2 and number 4, it returns items 2, 0, 1, 2 and
            // leaves the cursor at 3, which the next call resets to 0.
            for(int m=0;m!=number;m++)
            {
                if(injectedIndex>adItems.size()-1)
                    injectedIndex=0;
                toReturn.add(adItems.get(injectedIndex));
                injectedAds.add(adItems.get(injectedIndex));
                injectedIndex++;
            }
            // A count of 0 gives an empty batch and a null result; otherwise the JSON holds an
            // "ads" array with one object per ad.
            if(toReturn.size()>0)
            {
                JSONArray arr=new JSONArray();
                for (int i=0;i<toReturn.size();i++)
                    arr.put(i,adToJson(toReturn.get(i)));
                object.put("ads", arr);
                return object.toString();
            }
        }catch (Exception e)
        {}
        // Reached for a missing list, a zero count or any exception while building the JSON.
        return null;
    }
    @JavascriptInterface
	public void showMxHtmlAd(String name, int position)
    {
		List<AdItem> list = adsByKey.get(name);
		if (list != null && list.size() > position)
        {
            list.get(position).onExposured(webView);
		}
	}
    /**
     * Preloads a slot: DetailAdListener stores the result under key and calls into the page only
     * for liebao_detail or toutiao_list.
     */
    public void loadAd(String adId,int type,String key)
    {
        AdLoadController loader = new AdLoadController(context);
        AdRequestParams params = new AdRequestParams();
        params.setAdId(adId);
        params.setType(type);
        loader.load(params, new DetailAdListener(this,key));
        loader.release();
    }
    /**
     * Each object carries its list index as position, the index the page passes back to
     * clickMxHtmlAd and showMxHtmlAd. A null or empty list returns null, and an ad whose JSON
     * fails is skipped while later ads keep their own index.
     */
    public ArrayList<JSONObject>  adsToJson(List<AdItem> items)
    {
        if(items==null||items.size()<=0)
            return null;
        ArrayList<JSONObject> array=new ArrayList<>();
        for(int m=0;m<items.size();m++)
        {
            JSONObject object=new JSONObject();
            try 
            {
                object.put("position", m);
                object.put("IconUrl", items.get(m).getIconUrl());
                object.put("title", items.get(m).getTitle());
                object.put("coverUrl", items.get(m).getImgUrl());
                object.put("body", items.get(m).getDesc());
                object.put("adlogo", items.get(m).getAdMark());
                array.add(object);
            } catch (JSONException e) 
            {
                e.printStackTrace();
            }
        }
        return array;
    }
    /**
     * Same fields as adsToJson but without position; a null ad yields an empty object rather than
     * null.
     */
    public JSONObject adToJson(AdItem item) {
        JSONObject object=new JSONObject();
        try {
            if(item!=null)
            {
                object.put("IconUrl", item.getIconUrl());
                object.put("title", item.getTitle());
                object.put("coverUrl", item.getImgUrl());
                object.put("body", item.getDesc());
                object.put("adlogo", item.getAdMark());
            }
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
        return object;
    }
   public boolean exposeIfNearBottom()
   {
       if(null==webView)
           return false;
       // Exposes pendingDetailAd when the view is within 600 px of its bottom or still at the top.
       // For example, content height 2000 at scale 1.5 gives 3000, and a 1200 px view scrolled to
       // 1300 gives 2500, so the gap of 500 counts as near the bottom.
       float maxScrollY = webView.getContentHeight() * webView.getScale();
       float currentScrollY = webView.getHeight() + webView.getScrollY();
       if(Math.abs(maxScrollY-currentScrollY)<=600||webView.getScrollY()==0)
       {
           if(null!=pendingDetailAd)
           {
               pendingDetailAd.onExposured(webView);
               // True only when an exposure was sent, which makes ScrollExposeListener stop
               // calling.
               return true;
           }
       }
       return false;
   }
}
