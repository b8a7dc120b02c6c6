// Stand-in for the Cheetah (cmcm) news SDK (not served): a news article of its feed (the stand-in
// loads none).
package com.cmcm.newssdk.entity;

import java.util.List;

public interface Article {
    long getArticleId();
    String getTitle();
    String getSourceUrl();
    String getSourceMedia();
    List<String> getImageList();
    int getClickCount();
}
