package com.jalmelio.thememanager.presentation.mine.pojo;

/**
 * user.php?do=Incentive.Upgrade: the level just reached; banner is an image url.
 */
public class GradeTaskUpgradePOJO {
    public String congratulate;
    public int level;
    public String levelName;
    public int star;
    public String banner;
}
