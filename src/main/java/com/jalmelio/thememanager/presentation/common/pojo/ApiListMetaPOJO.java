package com.jalmelio.thememanager.presentation.common.pojo;

/**
 * Paging links of a list reply: prev asks for newer items, next for the following page. Empty when
 * there is none.
 */
public class ApiListMetaPOJO {
    public String prev;
    public String next;
}
