package com.jalmelio.thememanager.presentation.theme.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;

/**
 * One comment: its text, the comment it replies to, the time, the author, whether the viewer likes
 * it, and the urls of the actions on it.
 */
public class CardCommentPOJO {
    public String id;
    public String desc;
    public String reply;
    public long time;
    public UserPOJO user;
    public boolean like;
    public int likeNum;
    public Menu menu;

    public static class Menu {
        public String likeApi;
        public String unlikeApi;
        public String replyApi;
        public String delApi;
        public String accuseUri;
    }
}
