package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;

/**
 * A user with the counts of the home page header; relation -1 is the viewer's own page.
 */
public class MineUserPOJO extends UserPOJO {
    public String fansNum;
    public String followNum;
    public int visitors;
    public int visitorsDay;
    public int themeDownNums;
    public int themeDownNumsDay;
}
