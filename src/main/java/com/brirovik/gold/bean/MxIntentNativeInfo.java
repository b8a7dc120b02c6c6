/*
 * URL ad whose click opens another app chosen by jumptype. "myapp" opens an app-store link,
 * "weixin", "taobao" and "jingdong" go through SDK calls, and "third-app" uses a built Intent. The
 * inherited click handling runs first. When the target app is missing, a Throwable is thrown and
 * rethrown unchecked through sneakyThrow, so callers of onClicked receive it. Any other jumptype
 * gets only the inherited tracking.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alimama.ad.mobile.AlimmTBKAd;
import com.alimama.ad.mobile.model.AdParam;
import com.jdwx.sdk.ApiManager;
import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.MobileInfo;

import java.util.List;

public class MxIntentNativeInfo extends MxUrlNativeInfo{

    public String jumpaction; //action
    public String jumpuri; // uri
    public String jumpPackage; // package
    public int jumpversion; // version

    @Override
    public String getGreenType() {
        return "intent";
    }


    @Override
    public String getJumpAction() {
        return jumpaction;
    }

    @Override
    public String getJumpUri() {
        return jumpuri;
    }

    @Override
    public String getJumpPackage() {
        return jumpPackage;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public String getGreenPackage() {
        return jumpPackage;
    }

    @Override
    public void onClicked(View view) {
        try {
            super.onClicked(view);
            // This branch does not return and its boolean result is ignored. No later check
            // matches the same jumptype, so the click ends after this call.
            if("myapp".equals(jumptype) && AdStatUtil.isAppInstalled(view.getContext(), "com.tencent.android.qqdownloader")){
                startTencentMarketByUri(view.getContext(), jumpuri);
            }

            if("weixin".equals(jumptype)) {
                // Needs an API level above 10 and the package installed; otherwise control reaches
                // the throw below.
                if (Build.VERSION.SDK_INT > 10) {
                    if (AdStatUtil.isAppInstalled(view.getContext(), "com.tencent.mm")) {
                        ApiManager.getInstance().openWeixin(view.getContext(), getJumpUri());
                        return;
                    }
                }
                throw(new Throwable("weixin is not installed"));
            }

            if("taobao".equals(jumptype)) {
                if (AdStatUtil.isAppInstalled(view.getContext(), "com.taobao.taobao")) {
                    // Needs both the package and a version code of at least 123 before opening.
                    if(MobileInfo.getVersionCode(view.getContext(), "com.taobao.taobao")>=123) {
                        openTaobaoApp(view.getContext(), getJumpUri());
                        return;
                    }
                }
                throw(new Throwable("taobao is not installed"));
            }

            if("jingdong".equals(jumptype)) {
                if (Build.VERSION.SDK_INT > 10) {
                    if (AdStatUtil.isAppInstalled(view.getContext(), "com.jingdong.app.mall")) {
                        ApiManager.getInstance().openJdApp(view.getContext(), getJumpUri());
                        return;
                    }
                }
                throw(new Throwable("jingdong is not installed"));
            }

            if("third-app".equals(jumptype)){ //默认是打开浏览器的
                // An empty action defaults to VIEW, so the URI opens in whatever handles it.
                if(TextUtils.isEmpty(jumpaction)){
                    jumpaction = "android.intent.action.VIEW";
                }
                Uri uri = Uri.parse(jumpuri);
                Intent intent = new Intent(jumpaction, uri);
                if(!TextUtils.isEmpty(jumpPackage))
                    intent.setPackage(jumpPackage);
                // NEW_TASK lets the activity start from a context that may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When nothing resolves, the store page for jumpPackage is opened and the click
                // still ends in a throw.
                if(!AdStatUtil.canResolveIntent(view.getContext(), intent)){
                    AdStatUtil.openMarket(view.getContext(), jumpPackage);
                    throw(new Throwable("third app is not installed"));
                }
                view.getContext().startActivity(intent);
                return;
            }
        } catch (Throwable thrown) {
            // Declared to return RuntimeException so this throw statement compiles; sneakyThrow
            // itself throws the original Throwable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds an AdParam with login 2, the click URL and the given context, then asks the SDK's
     * default instance to show the detail.
     */
    public static void openTaobaoApp(Context context,String clickUrl) {
        AdParam adParam = new AdParam();
        adParam.setValue("login", 2);
        adParam.setValue("url", clickUrl);
        adParam.setValue("appContext", context);
        AlimmTBKAd.getDefault().showDetail(adParam);

    }
    /**
     * Returns true only when it started an activity.
     */
    public static boolean startTencentMarketByUri(Context context, String uri) {
        // A null or empty URI, or one shorter than five characters, is replaced by the fixed
        // default link.
        if(TextUtils.isEmpty(uri)||uri.length()<5){
            uri = "tmast://found?via=ANDROIDMXZM.NEWYYB.ZMICON";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if(list==null||list.size()<=0){
            return false;
        }
        String appClsName = "";
        // Only the first match that has activityInfo decides the result. If it is the component
        // named below, the method returns false without starting anything; otherwise it starts the
        // intent and returns true.
        for(ResolveInfo resolveInfo:list){
            if(resolveInfo.activityInfo!=null) {
                appClsName = resolveInfo.activityInfo.packageName + "/" + resolveInfo.activityInfo.name;
                if (appClsName != null) {
                    if("com.tencent.android.qqdownloader/com.tencent.assistant.link.LinkProxyActivity".equals(appClsName)){
                        return false;
                    }else{
                        context.startActivity(intent);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so no check happens and the
        // original Throwable propagates.
        throw (T) thrown;
    }
}
