package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * user.php?do=Club.Mine: the clubs the user joined, as CLUB_LIST cards.
 */
public class MineClubListPOJO {
    public ArrayList<CardEntity> list;
    public ApiListMetaPOJO meta;
}
