package com.jalmelio.thememanager.presentation.subchannel.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;

import java.util.ArrayList;

/**
 * One page of a grid channel: cards shown above the grid, the grid items, the channel header (first
 * page only) and paging.
 */
public class GridListPOJO {
    public ArrayList<CardEntity> cards;
    public ArrayList<GridListDefaultItemPOJO> list;
    public ChannelHeaderPOJO header;
    public ApiListMetaPOJO meta;
}
