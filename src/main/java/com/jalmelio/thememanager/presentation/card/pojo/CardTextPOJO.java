package com.jalmelio.thememanager.presentation.card.pojo;

/**
 * A card of HTML text.
 */
public class CardTextPOJO {
    public String content;
}
