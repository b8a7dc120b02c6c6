package com.jalmelio.thememanager.presentation.club.pojo;

/**
 * Header above the replies: title and an optional sort label whose api reloads the replies in
 * that order.
 */
public class CardRepostHeaderItemPOJO {
    public String title;
    public String sort;
    public String api;
}
