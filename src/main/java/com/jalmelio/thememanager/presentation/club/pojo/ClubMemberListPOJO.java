package com.jalmelio.thememanager.presentation.club.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;

import java.util.ArrayList;

/**
 * A page of club members.
 */
public class ClubMemberListPOJO {
    public ArrayList<ClubMemberPOJO> list;
    public ApiListMetaPOJO meta;

    /**
     * A member: avatar in cover, name in title, the user's home as target.
     */
    public static class ClubMemberPOJO extends GridListDefaultItemPOJO {
        public String title;
    }
}
