/*
 * Mutable holder of ad display and request settings, with package-level fields, a few chaining
 * setters and some getters. Defaults act as markers: tabIndex, limit, page and controlType start
 * at -1, skipCounter at 3, colum at 2, the report, keyword and uid strings empty, and the right
 * and bottom edges at the system display's pixel size. AdLoader reads keyword, tab index, factory
 * flag, limit, page and uid from it when building a request.
 */
package com.jalmelio.thememanager.ad;

import android.content.res.Resources;

import com.jalmelio.golden.util.AdStatUtil;

public class AdParams {
    // 广告坑位id
    String adPlaceId;

    // UI模式
    int mode;
    // 广告显示方式
    int theme;
    // 宽高比
    float ratio;
    /**
     * Right and bottom are read from the system display metrics as each instance is built, with
     * left and top at 0, so the default rectangle spans the whole screen, e.g. 0,0 to 1080,1920 on
     * a 1080x1920 display.
     */
    int left, top, right = Resources.getSystem().getDisplayMetrics().widthPixels,
            bottom = Resources.getSystem().getDisplayMetrics().heightPixels;
    int width, height;
    int dubaoSide;
    double dubaoPersent;
    int scrollType;
    // 圆角弧度
    int roundCornerPx;

    // 广告上报名称
    String reportName = "";
    // 报表refer名称
    String reportRefer = "";

    // 动画类型
    int animType;
    // 列数
    int colum = 2; // default

    // 广告场景
    int scene;
    // 搜索关键词
    String keyword = "";

    /**
     * -1 marks an unset value here, as for limit, page and controlType; AdLoader passes it on
     * unchanged as the request priority.
     */
    int tabIndex = -1;

    /**
     * Passed by AdLoader as the request position.
     */
    int factoryFlag = 0;

    //请求数据条数
    int limit = -1;

    //请求页数
    int page = -1;

    //用户id
    String uid = "";

    int controlType = -1;


    /**
     * Default of 3, returned as is by getSkipCounter.
     */
    int skipCounter = 3;

    String newsPlaceId;
    String flowSource;
    int flowContentId;
    String flowContentTag;

    public AdParams setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public AdParams setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public int getFactoryFlag() {
        return factoryFlag;
    }

    /**
     * Returns the keyword run through AdStatUtil.encode, not the raw text; toString prints the raw
     * field instead.
     */
    public String getKeyword() {
        return AdStatUtil.encode(keyword);
    }

    public int getMode() {
        return mode;
    }

    public float getRatio() {
        return ratio;
    }

    public int getScene() {
        return scene;
    }

    public int getSkipCounter() {
        return skipCounter;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getTheme() {
        return theme;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Debug text of every field; a few labels differ from the field names, such as ratiowh for
     * ratio and roundconnerpx for roundCornerPx.
     */
    @Override
    public String toString() {
        return "Params{" +
                "theme=" + theme +
                ", mode=" + mode +
                ", ratiowh=" + ratio +
                ", width=" + width +
                ", height=" + height +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", dubaoside=" + dubaoSide +
                ", dubaopersent=" + dubaoPersent +
                ", scrolltype=" + scrollType +
                ", reportname='" + reportName + '\'' +
                ", reportrefer='" + reportRefer + '\'' +
                ", roundconnerpx=" + roundCornerPx +
                ", scene=" + scene +
                ", colum=" + colum +
                ", animtype=" + animType +
                ", keyword='" + keyword + '\'' +
                ", tabIndex=" + tabIndex +
                ", factoryFlag=" + factoryFlag +
                ", limit=" + limit +
                ", page=" + page +
                ", uid='" + uid + '\'' +
                ", adPlaceId='" + adPlaceId + '\'' +
                ", newsPlaceId='" + newsPlaceId + '\'' +
                ", flowSource='" + flowSource + '\'' +
                ", flowContentId=" + flowContentId +
                ", flowContentTag='" + flowContentTag + '\'' +
                ", controlType=" + controlType +
                ", skipCounter=" + skipCounter +
                '}';
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Chaining setter like setMode and setTheme; these three are the only setters here, and the
     * other fields are package-private.
     */
    public AdParams setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
        return this;
    }
}
