package com.jalmelio.thememanager.presentation.common.pojo;

/**
 * A user as the content server shows one: avatar and medal are image urls, level is shown as
 * "Lv.<level>", relation is 0 none, 1 follows me, 2 I follow, 3 mutual. The target opens the
 * user's home page.
 */
public class UserPOJO extends BaseTargetPOJO {
    public int uid;
    public String nickname;
    public String avatar;
    public String level;
    public String medal;
    public String slogan;
    public int relation;
}
