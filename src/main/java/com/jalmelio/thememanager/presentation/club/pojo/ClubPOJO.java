package com.jalmelio.thememanager.presentation.club.pojo;

/**
 * A club as shown in its home header. relation 1 or 3 means the user is a member; sign tells
 * whether the user signed in today, signNum the days signed in a row.
 */
public class ClubPOJO {
    public String id;
    public String title;
    public String desc;
    public String avatar;
    public int relation;
    public boolean sign;
    public int signNum;
    public int postsNum;
    public int fansNum;
}
