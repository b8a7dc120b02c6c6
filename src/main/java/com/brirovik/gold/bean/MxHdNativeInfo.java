/*
 * Ad item for the "hd" source that fires its own tracking URLs. onExposured runs its work once per
 * instance: it records the impression time, reads the device user agent, sends every show URL and
 * reports a show event. onClicked reports a click when id and posTag are set, then sends every
 * click URL. Each URL passes through onTrackingId to fill its time placeholders, then goes out on
 * a PingThread.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ad.model2.AdItem;

import com.jalmelio.golden.util.AdClickReporter;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

import java.util.List;

public class MxHdNativeInfo extends AdItem{
	
	public String posId = "";
	public String targetUrl = "";//跳转url
	public String title = "";//广告文字
	public String imgUrl;
	public List<String> showTracking;
	public List<String> clickTracking;
	public String source = "";
	public String deviceInfo;
	public String logourl;
	/**
	 * Shared by every instance, so each first exposure of any ad overwrites it. onTrackingId fills
	 * an ad's URLs from that ad's own adImpressionTime instead.
	 */
	public static String impressionTime;//系统展示时间
	private String adImpressionTime = "";

    /**
     * Copy constructor. The tracking lists are shared with other rather than copied, and type and
     * dataSource are forced to "hd" whatever other held.
     */
    public MxHdNativeInfo(MxHdNativeInfo other) {
        super(other);
        posId = other.posId;
        targetUrl = other.targetUrl;
        title = other.title;
        imgUrl = other.imgUrl;
        showTracking = other.showTracking;
        clickTracking = other.clickTracking;
        source = other.source;
        deviceInfo = other.deviceInfo;
        logourl = other.logourl;
        adImpressionTime = other.adImpressionTime;
        type = "hd";
        dataSource = "hd";
    }

    public MxHdNativeInfo() {
    }

	@Override
	public String getAdtype() {
		return type;
	}

	@Override
	public String getGreenType() {
		return "hd";
	}

	@Override
	public int getNewsType() {
		return 0;
	}

	@Override
	public String getShowType() {
		return "0";
	}

	@Override
	public int getNewsShowType() {
		// A newsShowtype of 5 or less maps to 5, and anything above maps to 6. For example, 2
		// gives 5 and 7 gives 6.
		if(newsShowtype<=5){
			return 5;
		}else{
			return 6;
		}
	}

	@Override
	public String getIconUrl() {
		// The icon uses the same URL as the main image.
		return imgUrl;
	}

	@Override
	public String getImgUrl() {
		return imgUrl;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getTargetUrl() {
		// The placeholders are filled on every call, so two calls can return different timestamps.
		return onTrackingId(targetUrl);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getAdMark() {
		return mark;
	}

	@Override
	public String getReportName() {
		return "url|"+getTitle()+"|";
	}

	 @Override
    public String getReportRefer() {
        return "AA_GDT";
	 }
	 
	 @Override
	 public boolean isAdAvailable(Context context) {
		 // Always false, whatever the context.
		 return false;
	 }

	/** 替换跟踪链接中的时间占位符 */
	public String onTrackingId(String url){
	if (!TextUtils.isEmpty(url)){
		// The impression placeholder gets "=" plus this ad's impression time. Both the start and
		// end placeholders get the same current time, because it is read once per call.
		return url.replaceAll("__EVENT_IMP_TIME_START__", "="+adImpressionTime)
                .replaceAll("(__EVENT_TIME_START__|__EVENT_TIME_END__)", ""+System.currentTimeMillis());
		}
		// Null or empty URLs come back unchanged. Before the first exposure, adImpressionTime is
		// empty, so the impression placeholder becomes just "=".
		return url;
	}
	
	@Override
    public synchronized void onExposAnyTime() {
		// An exception stops the loop silently, and later URLs in the list are not sent.
		try {
			if(showTracking != null && showTracking.size() > 0){
	        	for (int i = 0 ;i < showTracking.size();i++) {
	        		String url = onTrackingId(showTracking.get(i));
	        		if(!TextUtils.isEmpty(url) && url.length() >= 5){
	        			sendTracking(url);
	        		}
				}
	        }
		} catch (Exception e) {
		}
    }

	@Override
    public void onExposured(View v) {
    	try {
    		// isShown guards against repeat exposures. It is set only after all reporting
    		// succeeds, so an exception leaves it false and the next exposure tries again,
    		// possibly resending some show URLs.
    		if (!isShown) {
    			adImpressionTime = ""+System.currentTimeMillis();
    			// The time is stored before onExposAnyTime runs, so the show URLs already carry
    			// it.
    			impressionTime = adImpressionTime;
    			deviceInfo = MobileInfo.getUserAgent(v.getContext());
        		onExposAnyTime();
        		AdClickReporter.report(0, v.getContext(),this);
				AdStatUtil.reportEvent(v.getContext(), "show", this);
				isShown = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onClicked(final View v) {
		// Clicks that AdStatUtil.isFastClick treats as too close together are dropped before any
		// reporting.
		if (AdStatUtil.isFastClick()) {
			return;
		}
		try {
			// Click reporting needs both id and posTag. The click tracking URLs below are sent
			// either way.
			if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
        		AdClickReporter.report(1, v.getContext(),this);
				AdStatUtil.reportEvent(v.getContext(), "click", this);
			}
        	if (clickTracking != null && clickTracking.size() > 0) {
        		for (int i = 0 ;i < clickTracking.size();i++) {
        			String url = onTrackingId(clickTracking.get(i));
        			if(!TextUtils.isEmpty(url) && url.length() >= 5){
        				sendTracking(url);
        			}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**跟踪任务*/
	private void sendTracking(String url) {
		// start a pingthread
		new PingThread(this, url).start();
	}
	
	@Override
	public String toString() {
		// The tracking lists are printed through List.toString.
		return "id=" + id + "&posTag=" + posTag + "&showTracking="
				+ showTracking + "&&clickTracking=" + clickTracking
				+ "&&imgUrl=" + imgUrl + "&&posId=" + posId + "&&url="
				+ targetUrl + "&&title=" + title + "&&source=" + source;
	}
}
