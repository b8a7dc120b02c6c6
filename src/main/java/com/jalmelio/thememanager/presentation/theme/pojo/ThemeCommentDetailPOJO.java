package com.jalmelio.thememanager.presentation.theme.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMenuPOJO;

import java.util.ArrayList;

/**
 * One page of a theme's comments, as cards, with paging and where to post a comment.
 */
public class ThemeCommentDetailPOJO {
    public ArrayList<CardEntity> list;
    public ThemeCommentMetaPojo meta;
    public ApiListMenuPOJO menu;
}
