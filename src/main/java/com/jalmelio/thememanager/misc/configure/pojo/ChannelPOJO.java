package com.jalmelio.thememanager.misc.configure.pojo;

/**
 * One channel (tab) of a channel group in Configure.json: type picks the fragment (cardList,
 * gridList, tagsList, webList), url is its first page, path is its statistics path.
 */
public class ChannelPOJO {
    public String type;
    public String title;
    public String url;
    public String path;
}
