/*
 * Page-level statistics content tagged with act "th_manager" and type "page". Its fields are
 * filled through fluent setters that each return this, so calls can be chained, e.g. new
 * ThManagerContent().setThId(id).setThPage(page).setReferer(ref). Every text field starts as an
 * empty string, so any field a caller never sets carries "" rather than null. The numeric
 * browse_time starts at zero. The class itself adds no validation or cross-field rules. Each
 * setter overwrites a single field and leaves the others untouched.
 */
package com.jalmelio.thememanager.statistic.model;

import com.jalmelio.sdk.statistics.model.Content;

public class ThManagerContent extends Content {
    /**
     * All text fields are independent of one another. Leaving some unset is allowed, because each
     * one keeps its initial empty string.
     */
    private String act_type = "";
    private String maker_slot_id = "";
    private String referer = "";
    private String search_wd = "";
    private String search_slot_id = "";
    private String recommend_th_id = "";
    private String recommend_place = "";
    private String th_id = "";
    private String th_page = "";
    private String th_maker_page = "";
    private String aa_name = "";
    private String aa_referer = "";
    private String aa_slot_id = "";
    private String channel = "";
    private String channel_category = "";
    private String channel_category_small = "";
    private String channel_category_tag = "";
    /**
     * Stays 0 unless setBrowseTime is called. The value is stored exactly as passed, with no unit
     * conversion.
     */
    private long browse_time;

    public ThManagerContent() {
        setAct("th_manager");
        setType("page");
    }

    /**
     * Each setter stores its argument exactly as given. A null argument therefore replaces the
     * empty-string default with null.
     */
    public ThManagerContent setActType(String actType) {
        this.act_type = actType;
        return this;
    }

    public ThManagerContent setMakerSlotId(String makerSlotId) {
        this.maker_slot_id = makerSlotId;
        return this;
    }

    public ThManagerContent setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public ThManagerContent setSearchWd(String searchWd) {
        this.search_wd = searchWd;
        return this;
    }

    public ThManagerContent setSearchSlotId(String searchSlotId) {
        this.search_slot_id = searchSlotId;
        return this;
    }

    public ThManagerContent setRecommendThId(String recommendThId) {
        this.recommend_th_id = recommendThId;
        return this;
    }

    public ThManagerContent setRecommendPlace(String recommendPlace) {
        this.recommend_place = recommendPlace;
        return this;
    }

    public ThManagerContent setThId(String thId) {
        this.th_id = thId;
        return this;
    }

    public ThManagerContent setThPage(String thPage) {
        this.th_page = thPage;
        return this;
    }

    public ThManagerContent setThMakerPage(String thMakerPage) {
        this.th_maker_page = thMakerPage;
        return this;
    }

    public ThManagerContent setAaName(String aaName) {
        this.aa_name = aaName;
        return this;
    }

    public ThManagerContent setAaReferer(String aaReferer) {
        this.aa_referer = aaReferer;
        return this;
    }

    public ThManagerContent setAaSlotId(String aaSlotId) {
        this.aa_slot_id = aaSlotId;
        return this;
    }

    /**
     * Sets this record's channel field only. It is separate from the agent-wide channel passed to
     * MxStatisticsAgent.setChannel.
     */
    public ThManagerContent setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public ThManagerContent setChannelCategory(String category) {
        this.channel_category = category;
        return this;
    }

    public ThManagerContent setChannelCategorySmall(String categorySmall) {
        this.channel_category_small = categorySmall;
        return this;
    }

    public ThManagerContent setChannelCategoryTag(String categoryTag) {
        this.channel_category_tag = categoryTag;
        return this;
    }

    /**
     * Returns this like the other setters, so it can end a chain before the record is handed off.
     */
    public ThManagerContent setBrowseTime(long browseTime) {
        this.browse_time = browseTime;
        return this;
    }
}
