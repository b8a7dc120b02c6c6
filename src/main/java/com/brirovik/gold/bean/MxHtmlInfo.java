package com.brirovik.gold.bean;

/**
 * Ad whose content is an HTML page sent in the ad list ("content"), shown on the H5 ad page.
 */
public class MxHtmlInfo extends MxNativeInfo {
    public String htmlcontent = "";

    @Override
    public String getGreenType() {
        return "html";
    }

    @Override
    public String getContent() {
        return htmlcontent;
    }
}
