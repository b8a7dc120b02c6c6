package com.jalmelio.thememanager.presentation.home.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * A page of the card feed: the cards, the cards pinned on top (first page only) and the paging
 * links (prev for newer cards, next for the following page).
 */
public class FeedPOJO {
    public ApiListMetaPOJO meta;
    public ArrayList<CardEntity> list;
    public ArrayList<CardEntity> stick;
}
