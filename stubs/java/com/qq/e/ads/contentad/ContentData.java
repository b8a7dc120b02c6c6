// Stand-in for the Tencent GDT ad SDK (not served): a loaded news item of the content feed (the stand-in never loads one).
package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

public interface ContentData {
    String getTitle();
    String getFrom();
    List<String> getImages();
    boolean isBigPic();
    void onClick(View view);
    void onExpouse(View view);
}
