/*
 * Turns one ad entry from a JSON response into a typed ad object. createNativeInfo reads the id,
 * source, subtype, jump type, show type and cover, then picks one build method. Each build method
 * creates its own info class, runs fillCommonFields to copy the shared fields, then sets the id
 * and its type-specific fields. Several builders return null when the ad cannot act on this
 * device, such as a required app not being installed. Callers must therefore handle null, which
 * also comes back on bad input or on any exception caught in createNativeInfo. getQubeVersion
 * queries a content provider and is called by buildIntentInfo for the "myapp" jump type.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import ad.model2.AdItem;

import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfoParser {
    /**
     * Reads the second column of the provider's first row as an integer. It returns 0 when the
     * provider is absent, the cursor is empty, or the value is null or not numeric, because every
     * exception is swallowed.
     */
    public static final int getQubeVersion(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(Uri.parse("content://com.tencent.android.qqdownloader.external.provider/qube_app_update_info"),
                            null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String qubeVersion = cursor.getString(1);
                return Integer.parseInt(qubeVersion.trim());
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the cursor on the early return as well as on failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Reached from createNativeInfo when showtype is "1". It maps targeturl, price, promoprice and
     * sell onto the ecom info, and each defaults to an empty string.
     */
    public static AdItem buildEcomInfo(Context context, JSONObject jo, String posTag, String defaultId) {
        MxEcomNativeInfo info = new MxEcomNativeInfo();
        fillCommonFields(context, jo, posTag, info);
        info.id = defaultId;
        info.url = jo.optString("targeturl", "");
        info.price = jo.optString("price", "");
        info.disprice = jo.optString("promoprice", "");
        info.sellcount = jo.optString("sell", "");
        return info;
    }


    /**
     * Html ads carry their markup in "content". createNativeInfo dispatches them before its cover
     * check, so they need no cover.
     */
    public static AdItem buildHtmlInfo(Context context, JSONObject jo, String posTag, String defaultId) {
        MxHtmlInfo info = new MxHtmlInfo();
        fillCommonFields(context, jo, posTag, info);
        info.id = defaultId;
        info.htmlcontent = jo.optString("content", "");
        return info;

    }

    /**
     * The order of checks matters. The miniprogram, rc and html subtypes are dispatched before the
     * cover test, so they are accepted without a cover, while all other subtypes need one.
     * Example: subtype "app", jumptype "nothing", showtype "0" and a cover give buildAppInfo. The
     * same ad with jumptype "deeplink" goes to buildIntentInfo instead.
     */
    public static AdItem createNativeInfo(Context context, JSONObject jo, String posTag, String defaultId) {
        try {
            // The id falls back to defaultId only when the key is missing. An empty "id" value
            // still fails the check below.
            String id = jo.optString("id", defaultId);
            String adSource = jo.optString("adsource", "");
            String subtype = jo.optString("subtype", "app");
            String jumpType = jo.optString("jumptype", "nothing");
            String showType = jo.optString("showtype", "0");
            String cover = jo.optString("cover", "");

            // An ad with no id or no adsource yields null.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(adSource))
                return null;

            if ("miniprogram".equals(subtype)) {
                return buildMiniProgramInfo(context, jo, posTag, id);
            }

            if ("rc".equals(subtype)) {
                return buildUrlInfo(context, jo, posTag, id);
            }

            if ("html".equals(subtype)) {
                return buildHtmlInfo(context, jo, posTag, id);
            }

            if (TextUtils.isEmpty(cover))
                return null;

            // Any jump type other than "nothing" and "midpage" wins over showtype and subtype.
            // "midpage" and an empty jumptype fall through to the checks below.
            if (!TextUtils.isEmpty(jumpType) && !"nothing".equals(jumpType)){
                if (!"midpage".equals(jumpType)) {
                    return buildIntentInfo(context, jo, posTag, id);
                }
            }
            if ("1".equals(showType)) {
                return buildEcomInfo(context, jo, posTag, id);
            }

            // Only url ads with jumptype "nothing" become url info. A url ad with jumptype
            // "midpage" and showtype "0" matches none of the branches and ends with null.
            if (("url".equals(subtype) && "nothing".equals(jumpType))  || "rc".equals(subtype)) {
                return buildUrlInfo(context, jo, posTag, id);
            }
            if ("app".equals(subtype)) {
                return buildAppInfo(context, jo, posTag, id);
            }
            if ("static".equals(subtype)) {
                return buildStaticInfo(context, jo, posTag, id);
            }
        } catch (Exception e) {
            // An exception from any builder is printed, and the method then returns null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Carries only the common fields plus the id.
     */
    public static AdItem buildStaticInfo(Context context, JSONObject jo, String posTag, String defaultId) {
        MxStaticInfo info = new MxStaticInfo();
        fillCommonFields(context, jo, posTag, info);
        info.id = defaultId;
        return info;
    }

    public static AdItem buildUrlInfo(Context context, JSONObject jo, String posTag, String defaultId) {
        MxUrlNativeInfo info = new MxUrlNativeInfo();
        fillCommonFields(context, jo, posTag, info);
        info.id = defaultId;
        info.url = jo.optString("targeturl", "");
        return info;
    }

    /**
     * Builds an ad that opens another app or a URL. It returns null when neither route is usable.
     */
    public static AdItem buildIntentInfo(Context context, JSONObject jo, String posTag, String defaultId) {
        MxIntentNativeInfo info = new MxIntentNativeInfo();
        fillCommonFields(context, jo, posTag, info);
        info.id = defaultId;
        // For the "myapp" jump type, a positive provider version is stored in description. This
        // replaces the summary that fillCommonFields set.
        if ("myapp".equals(info.jumptype)) {
            int qubeVersion = getQubeVersion(context);
            if (qubeVersion > 0)
                info.description = String.valueOf(qubeVersion);
        }
        info.url = jo.optString("targeturl", "");
        info.jumpaction = jo.optString("jumpaction", "");
        info.jumpPackage = jo.optString("jumppackage", "");
        info.jumpuri = jo.optString("jumpuri", "");
        info.jumpversion = jo.optInt("jumpversion", 0);

        // When jumpuri looks like a web URL and targeturl is set, targeturl replaces jumpuri. A
        // "browser" package is then swapped for the package that AdStatUtil returns for that URL.
        if ((URLUtil.isValidUrl(info.jumpuri) || Patterns.WEB_URL.matcher(info.jumpuri).matches()) && !TextUtils
                .isEmpty(info.url)) {
            info.jumpuri = info.url;
            if ("browser".equals(info.jumpPackage))
                info.jumpPackage =
                        AdStatUtil.getBrowserPackage(context, info.jumpuri);
        }

        // 可直接跳转到已安装应用，或有可打开的url
        if (!TextUtils.isEmpty(info.jumpPackage) && !TextUtils.isEmpty(info.jumpuri) && AdStatUtil.isAppInstalled
                (context,
                        info.jumpPackage) && info.jumpversion >= 0 && MobileInfo
                .getVersionCode(context, info.jumpPackage) >= info.jumpversion) {

        } else if (!TextUtils.isEmpty(info.url) && !"dianou".equals(info.dataSource)) {

        } else {
            // Reached when the app route fails and so does the URL route. The app route fails on
            // an empty package or uri, a missing app, a negative jumpversion or an older installed
            // version. The URL route fails on an empty targeturl or adsource "dianou". Example:
            // jumpversion 3, installed version 2 and adsource "dianou" give null.
            return null;
        }
        return info;

    }

    public static AdItem buildMiniProgramInfo(Context context, JSONObject jo, String posTag, String defaultId) {
        // Returns null unless a fixed package is installed. Nothing is parsed in that case.
        if (!AdStatUtil.isAppInstalled(context, "com.tencent.mm"))
            return null;
        MxMiniProgramInfo info = new MxMiniProgramInfo();
        fillCommonFields(context, jo, posTag, info);
        info.id = defaultId;
        // targeturl is stored as the app path and appid as the app id.
        info.appPath = jo.optString("targeturl", "");
        info.appId = jo.optString("appid", "");
        info.jumpPackage = jo.optString("jumppackage", "");
        info.jumpaction = jo.optString("jumpaction", "");
        info.jumpuri = jo.optString("jumpuri", "");
        info.jumpversion = jo.optInt("jumpversion", 0);
        return info;
    }

    /**
     * Download ad. grade defaults to 5, and both tracking lists keep only non-empty URLs.
     */
    public static AdItem buildAppInfo(Context context, JSONObject jo, String posTag, String defaultId) {
        MxAppNativeInfo info = new MxAppNativeInfo();
        fillCommonFields(context, jo, posTag, info);
        info.id = defaultId;
        info.packageName = jo.optString("package", "");
        info.downloadurl = jo.optString("downurl", "");
        info.downnum = jo.optString("downnum", "");
        info.grade = jo.optInt("grade", 5);

        if (jo.has("download_tracking")) {
            try {
                // The list is created before parsing, so a malformed array leaves it empty or
                // partly filled rather than null. A missing key leaves the field as it was.
                info.downTracking = new ArrayList<String>();
                JSONArray array = jo.getJSONArray("download_tracking");
                if (array != null && array.length() > 0) {
                    String url;
                    for (int i = 0; i < array.length(); i++) {
                        url = array.getString(i);
                        if (url != null && url.length() > 0) {
                            info.downTracking.add(url);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        if (jo.has("install_tracking")) {
            try {
                info.installTracking = new ArrayList<String>();
                JSONArray array = jo.getJSONArray("install_tracking");
                if (array != null && array.length() > 0) {
                    String url;
                    for (int i = 0; i < array.length(); i++) {
                        url = array.getString(i);
                        if (url != null && url.length() > 0) {
                            info.installTracking.add(url);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // The subtype is read again from the JSON. An "app" ad is dropped when its package or
        // download URL is empty, or when the app is already installed. When called from
        // createNativeInfo the subtype here is always "app", since both reads use the same
        // default.
        if ("app".equals(jo.optString("subtype", "app"))
                && (TextUtils.isEmpty(info.packageName) || TextUtils.isEmpty(info.downloadurl) || AdStatUtil.isAppInstalled(
                        context, info.packageName))) {
            return null;
        }
        return info;
    }

    /**
     * 填充JSON中公共字段数据
     *
     * @param context
     * @param jo
     * @param info
     */
    public static void fillCommonFields(Context context, JSONObject jo, String posTag, MxNativeInfo info) {
        // Every info filled here gets type "dianou", whatever its adsource says.
        info.type = "dianou";
        info.posTag = posTag;
        info.title = jo.optString("title", "");
        info.description = jo.optString("summary", "");
        info.logourl = jo.optString("icon", "");
        info.imgurl = jo.optString("cover", "");
        // isHot is true unless ishot is exactly 0. A missing key gives -1 and so true.
        info.isHot = jo.optInt("ishot", -1) != 0;
        info.position = jo.optInt("locate", 0);
        info.reportType = jo.optString("httpmethod", "");
        info.mark = jo.optString("identifier", "");
        info.dataSource = jo.optString("adsource", "");
        info.subtype = jo.optString("subtype", "");
        info.jumptype = jo.optString("jumptype", "nothing");
        info.showtype = jo.optString("showtype", "0");
        info.adShape = jo.optString("ad_image_shape", "0");
        info.applogo = jo.optString("logo", "");
        info.interaction = jo.optString("interactiontype","clickdown");

        // Maps adtype to commtype: chg gives 0, exch_d 1, exch_c 2, exch_s 3, and anything else 0.
        // A missing key counts as chg.
        String adType = jo.optString("adtype", "chg");
        if ("chg".equals(adType)) {
            info.commtype = 0;
        } else {
            if ("exch_s".equals(adType)) {
                info.commtype = 3;
            } else if ("exch_c".equals(adType)) {
                info.commtype = 2;
            } else if ("exch_d".equals(adType)) {
                info.commtype = 1;
            } else {
                info.commtype = 0;
            }
        }

        if (jo.has("covers")) {
            try {
                info.covers = new ArrayList<String>();
                JSONArray array = jo.getJSONArray("covers");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Unlike the tracking lists, empty entries are kept as empty strings, so
                        // positions match the JSON array.
                        info.covers.add(array.optString(i, ""));
                    }
                }
            } catch (Exception e) {
            }
        }
        if (jo.has("exp_tracking")) {
            try {
                // Maps each exp_tracking key to its URL list, skipping keys whose arrays are
                // empty. A non-array value throws and ends parsing, but keys read before it stay
                // in the map.
                info.showTracking = new HashMap<>();
                JSONObject expTracking = jo.getJSONObject("exp_tracking");
                Iterator<String> keys = expTracking.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray array = expTracking.getJSONArray(key);
                    if (array != null && array.length() > 0) {
                        List<String> trackingList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            trackingList.add(array.getString(i));
                        }
                        if (trackingList.size() > 0) {
                            info.showTracking.put(key, trackingList);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        if (jo.has("cli_tracking")) {
            try {
                // Empty click URLs are skipped, the same way as in buildAppInfo.
                info.clickTracking = new ArrayList<String>();
                JSONArray array = jo.getJSONArray("cli_tracking");
                if (array != null && array.length() > 0) {
                    String urlvalue;
                    for (int i = 0; i < array.length(); i++) {
                        urlvalue = array.getString(i);
                        if (urlvalue != null && urlvalue.length() > 0) {
                            info.clickTracking.add(urlvalue);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

    }

}
