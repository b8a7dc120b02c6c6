package com.jalmelio.thememanager.presentation.club.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * A pinned post, shown by its title only.
 */
public class CardPostTopItemPOJO extends BaseTargetPOJO {
    public String title;
}
