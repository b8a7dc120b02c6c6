package com.jalmelio.thememanager.presentation.home.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardHeaderPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;

import java.util.ArrayList;

/**
 * A page of a grid channel: leading cards, a header over the grid, the grid cells and the link to
 * the next page.
 */
public class NewestPOJO {
    public ArrayList<CardEntity> cards;
    public CardHeaderPOJO listHeader;
    public ArrayList<GridListDefaultItemPOJO> list;
    public ApiListMetaPOJO meta;
}
