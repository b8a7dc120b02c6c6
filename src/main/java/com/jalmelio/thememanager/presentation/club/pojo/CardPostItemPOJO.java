package com.jalmelio.thememanager.presentation.club.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;

import java.util.ArrayList;

/**
 * A club post card; its target opens the post detail.
 */
public class CardPostItemPOJO extends BaseTargetPOJO {
    public String id;
    public String title;
    public String desc;
    public String infoDesc;
    public ArrayList<TargetAbleImagePOJO> images;
    public long time;
    public UserPOJO user;
    public boolean like;
    public int likeNum;

    /**
     * A two-option vote. Each item's api casts a vote for it and answers the new counts.
     */
    public static class Voting {
        public ArrayList<Item> items;

        public static class Item {
            public String title;
            public int count;
            public String api;
        }
    }
}
