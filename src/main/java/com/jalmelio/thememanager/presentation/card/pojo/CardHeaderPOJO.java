package com.jalmelio.thememanager.presentation.card.pojo;

/**
 * Title and description line shown over a card or a list.
 */
public class CardHeaderPOJO {
    public String title;
    public String desc;
}
