package com.jalmelio.thememanager.presentation.club.pojo;

/**
 * A reply in a post thread: index is its floor, postApi takes replies to it.
 */
public class CardRepostItemPOJO extends CardPostItemPOJO {
    public int index;
    public String postApi;
}
