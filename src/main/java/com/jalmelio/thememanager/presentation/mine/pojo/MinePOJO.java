package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * user.php?do=Mine: the signed-in user's level, counts, growth and the urls of their pages.
 */
public class MinePOJO {
    public boolean isValidUser;
    public User user;
    public Growth growth;
    public Entry fans;
    public Entry follow;
    public Entry themes;
    public Entry favoriteThemes;
    public Entry home;
    public Entry club;
    public Entry posts;
    public Entry signCheck;
    public MakeTheme makeTheme;

    /**
     * Also the reply of the sign check url; status "signed" once signed in today.
     */
    public static class User {
        public int level;
        public String medal;
        public String status;
        public Growth growth;
    }

    public static class Growth {
        public int star;
        public int level;
        public String levelName;
        public int growthValue;
        public int growthNext;
    }

    /**
     * A count with the url of its list, or only a url.
     */
    public static class Entry {
        public int count;
        public String url;
    }

    public static class MakeTheme {
        public MineLabelNotify notify;
    }

    /**
     * The label on the DIY row; a tap opens its target.
     */
    public static class MineLabelNotify extends BaseTargetPOJO {
        public String message;
    }
}
