package com.jalmelio.thememanager.presentation.common.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;

/**
 * One cell of a grid list: either a card (drawn by its card view) or a plain image with a target.
 */
public class GridListDefaultItemPOJO extends TargetAbleImagePOJO {
    public CardEntity card;
}
