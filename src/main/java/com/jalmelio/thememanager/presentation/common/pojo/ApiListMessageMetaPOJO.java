package com.jalmelio.thememanager.presentation.common.pojo;

/**
 * Paging of a numbered list: pages is the number of pages.
 */
public class ApiListMessageMetaPOJO {
    public int pages;
}
