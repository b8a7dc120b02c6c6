package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * user.php?do=Club.Posts.Mine: one page of the user's post cards.
 */
public class MinePostListPOJO {
    public ArrayList<CardEntity> list;
    public ApiListMetaPOJO meta;
}
