package com.jalmelio.thememanager.presentation.theme.pojo;

/**
 * A title card: title, description and icon url, opening targetUri when tapped.
 */
public class CardInfoHeaderPOJO {
    public String title;
    public String desc;
    public String icon;
    public String targetUri;
}
