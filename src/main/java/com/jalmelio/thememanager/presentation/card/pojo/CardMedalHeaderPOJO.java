package com.jalmelio.thememanager.presentation.card.pojo;

/**
 * Title and description over a medal list.
 */
public class CardMedalHeaderPOJO {
    public String title;
    public String desc;
}
