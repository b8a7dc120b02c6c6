/*
 * URL ad variant with green type "ecom" that adds a price, a discounted price and a sell count,
 * each returned as the stored string.
 */
package com.brirovik.gold.bean;

public class MxEcomNativeInfo extends MxUrlNativeInfo{
    public String price;
    public String sellcount;
    public String disprice;

    @Override
    public String getGreenType() {
        return "ecom";
    }

    @Override
    public String getPrice() {
        return price;
    }
    @Override
    public String getSellCount() {
        return sellcount;
    }
    @Override
    public String getDisPrice() {
        return disprice;
    }
}
