package com.jalmelio.thememanager.presentation.theme.pojo;

/**
 * Paging of the comment list: next is the url of the following page, empty on the last one.
 */
public class ThemeCommentMetaPojo {
    public String next;
}
