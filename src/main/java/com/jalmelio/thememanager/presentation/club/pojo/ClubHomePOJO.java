package com.jalmelio.thememanager.presentation.club.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;

import java.util.ArrayList;

/**
 * Club home: header (club and cover), the tabs and the optional menu.
 */
public class ClubHomePOJO {
    public Header header;
    public ArrayList<TabConfig> tabs;
    public MenuConfig menu;

    public static class Header {
        public ClubPOJO club;
        public UniversalImagePOJO cover;
    }

    /**
     * type is one of ClubTabFragment.tabTypes (CLUB_POSTS, CLUB_THEMES, CLUB_MEMBER, CLUB_H5).
     */
    public static class TabConfig {
        public String title;
        public String url;
        public String type;

        public String getType() {
            return type;
        }
    }

    /**
     * Each entry is present only when the user may use it.
     */
    public static class MenuConfig {
        public MenuItem exit;
        public MenuItem avatar;
        public MenuItem banner;
        public MenuItem themeJoin;
    }

    public static class MenuItem {
        public String name;
        public String api;
        public String targetUri;
    }
}
