/*
 * Adapts a news SDK Article to the news item getters, reading title, source, images, click count
 * and article id from the wrapped article on each call. The Article constructor sets parent type 1
 * and show type 1 and marks the item enabled. The no-argument constructor leaves the article null
 * and the item disabled. getNewsShowType picks a layout from the image count, and the report
 * methods defer to NewsBase.
 */
package com.brirovik.flow.cm;

import android.view.View;

import com.cmcm.newssdk.entity.Article;
import com.brirovik.flow.base.NewsBase;

import java.util.List;

public class CmNews extends NewsBase{
    /**
     * Returned by isEnable; only the Article constructor sets it to true.
     */
    boolean enable = false;
    Article cmNews;


    @Override
    public String getJumpType() {
        return "nothing";
    }

    @Override
    public String getGreenType() {
        return "cmnews";
    }

    @Override
    public String getTargetUrl() {
        return cmNews.getSourceUrl();
    }

    public CmNews() {
        type = "news";
        dataSource = "cmnews";
        id = uuid;
        openJs = "liebao_detail";
    }

    @Override
    public String getNewsSource() {
        return cmNews.getSourceMedia();
    }

    @Override
    public List<String> getCovers() {
        return cmNews.getImageList();
    }

    /**
     * Multiplies the click count by 9 as a long and returns it as text. For example, 120 clicks
     * give "1080".
     */
    @Override
    public String getLeft() {
        return "" + cmNews.getClickCount() * 9L;
    }

    @Override
    public String getRight() {
        return "";
    }

    @Override
    public String getImgUrl() {
        // Returns the first image, or an empty string when the list is null or empty.
        if(cmNews.getImageList()!=null&&cmNews.getImageList().size()>0){
            return cmNews.getImageList().get(0);
        }
        return "";
    }

    @Override
    public String getDesc() {
        return cmNews.getTitle();
    }

    @Override
    public String getReportTitle() {
        return super.getReportTitle();
    }

    @Override
    public String getAdtype() {
        return "news";
    }

    @Override
    public String getContentId() {
        return String.valueOf(cmNews.getArticleId());
    }

    @Override
    public String getFlag() {
        return "";
    }

    @Override
    public int getNewsType() {
        return parentType;
    }

    @Override
    public String getReportDesc() {
        return super.getReportDesc();
    }

    @Override
    public String getReportRefer() {
        return super.getReportRefer();
    }

    @Override
    public String getReportName() {
        return super.getReportName();
    }

    @Override
    public String getReportUrl() {
        return super.getReportUrl();
    }

    @Override
    public int getNewsShowType() {
        // With no article wrapped, the configured show type is returned unchanged.
        if(cmNews==null){
            return newsShowtype;
        }
        // Trace: no images gives 0. Show type 2 stays 2 with three or more images and drops to 1
        // with one or two. Show type 0 gives 0, and any other value is returned as it is.
        if(cmNews.getImageList()==null || cmNews.getImageList().size()==0){
            return 0;
        }else if(newsShowtype==2){
            if(cmNews.getImageList().size()>2){
                return 2;
            }else{
                return 1;
            }
        }else if(newsShowtype==0){
            return 0;
        }
        return newsShowtype;
    }

    @Override
    public String getShowType() {
        return super.getShowType();
    }

    @Override
    public boolean isEnable() {
        return enable;
    }

    @Override
    public void onClicked(View view) {
        super.onClicked(view);
    }

    @Override
    public void onExposured(View view) {
        super.onExposured(view);
    }

    public CmNews(Article cmNews){
        type = "news";
        dataSource = "cmnews";
        id = uuid;
        this.cmNews = cmNews;
        this.enable = true;
        this.parentType = 1;
        newsShowtype = 1;
        openJs = "liebao_detail";
    }
}
