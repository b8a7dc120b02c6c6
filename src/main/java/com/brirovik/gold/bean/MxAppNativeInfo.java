/*
 * Native app-download ad that reports its download URL and package name. On click it launches the
 * app if it is installed, or else starts a download, depending on the status field. A
 * DownloadReceiver is registered on the first download and kept in a field, so later clicks reuse
 * it.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalmelio.golden.util.AdStatUtil;
import com.jalmelio.golden.util.DownloadReceiver;

public class MxAppNativeInfo extends MxNativeInfo {
    public String downloadurl;
    public String size;///apk
    public String downnum;  ///apk
    public String packageName;
    public int grade;
    private DownloadReceiver receiver;

    @Override
    public String getGreenType() {
        return "app";
    }

    @Override
    public String getReportUrl() {
        return AdStatUtil.encodeForReport(downloadurl);
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getReportName() {
        // Example: title "Foo" and a null package give "app|Foo|".
        return "app|" + (TextUtils.isEmpty(title)?"":title) + "|" +
                (TextUtils.isEmpty(packageName)?"":packageName);
    }

    @Override
    public void onClicked(View view) {
        // For dataSource "jx", the inherited click tracking and reports run only when status is 0
        // or 16. Every other source always runs them.
        if(!"jx".equals(dataSource)||status==0||status==16)
            super.onClicked(view);
        Context context = view.getContext();


        // An installed package is launched and status is set to 1. Launch failures are swallowed,
        // and status then stays as it was.
        if(AdStatUtil.isAppInstalled(context, packageName)){
            try {
                PackageManager pm = context.getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                if(intent != null){
                    context.startActivity(intent);
                    status = 1;
                }
            }catch(Exception e){

            }
        }else if(status == 0 || status == 8
                ||status == 16||status == 3) {
            if("app".equals(subtype)) {
                if (!TextUtils.isEmpty(downloadurl)) {
                    if(receiver==null)
                        receiver = AdStatUtil.registerReceiver(context, this);
                    AdStatUtil.startDownload(context,this);
                }
            }
        }else if(status == 4){
            // Status 4 only shows a short toast and starts nothing.
            Toast.makeText(context, "拼命下载中...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public String getDownloadCount() {
        return downnum;
    }

    @Override
    public String getAPPScore() {
        return grade+"";
    }

    @Override
    public int getAPPStatus() {
        return status;
    }

    @Override
    public String getDownloadUrl() {
        return downloadurl;
    }
    @Override
    public String getGreenPackage() {
        return packageName;
    }

}
