// Stand-in for the Tencent GDT ad SDK (not served): a loaded native ad (the stand-in never loads one).
package com.qq.e.ads.nativ;

import android.view.View;

import java.util.List;

public interface NativeADDataRef {
    String getTitle();
    String getDesc();
    String getIconUrl();
    String getImgUrl();
    List<String> getImgList();
    boolean isAPP();
    int getAPPStatus();
    double getAPPScore();
    long getDownloadCount();
    int getProgress();
    int getAdPatternType();
    void onClicked(View view);
    void onExposured(View view);
}
