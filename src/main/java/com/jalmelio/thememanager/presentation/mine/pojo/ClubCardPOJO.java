package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * A club row of the user's club list; the target opens the club.
 */
public class ClubCardPOJO extends BaseTargetPOJO {
    public String avatar;
    public String title;
    public String desc;
}
