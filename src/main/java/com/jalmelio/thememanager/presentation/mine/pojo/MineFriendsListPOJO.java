package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * user.php?do=Friends.FansList|FollowList: one page of FRIENDS_USER cards.
 */
public class MineFriendsListPOJO {
    public ArrayList<CardEntity> list;
    public ApiListMetaPOJO meta;
}
