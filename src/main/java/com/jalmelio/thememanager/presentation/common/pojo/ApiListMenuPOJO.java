package com.jalmelio.thememanager.presentation.common.pojo;

/**
 * Actions offered with a list: where to post a new entry and the hint shown in the input.
 */
public class ApiListMenuPOJO {
    public String postApi;
    public String postDesc;
}
