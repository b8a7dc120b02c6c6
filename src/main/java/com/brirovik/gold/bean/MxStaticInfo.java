package com.brirovik.gold.bean;

/**
 * Image ad with no target: a click is only reported.
 */
public class MxStaticInfo extends MxNativeInfo {
    @Override
    public String getGreenType() {
        return "static";
    }
}
