package com.jalmelio.thememanager.presentation.search.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;

import java.util.ArrayList;

/**
 * First page of a search. With no hit the first item holds a SEARCH_ORDERS card.
 */
public class SearchResultPOJO {
    public ArrayList<GridListDefaultItemPOJO> list;
    public ApiListMetaPOJO meta;
}
