package com.jalmelio.thememanager.presentation.mine.pojo;

import java.util.ArrayList;

/**
 * user.php?do=Incentive.Level: the user's growth and every level with its description.
 */
public class MineGradePOJO {
    public String upgradeUrl;
    public MinePOJO.User user;
    public ArrayList<Level> levelTotal;

    public static class Level {
        public int level;
        public String desc;
    }
}
