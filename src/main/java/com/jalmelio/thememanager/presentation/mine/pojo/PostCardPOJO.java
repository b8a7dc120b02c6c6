package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * A post row of the user's post list; ctime in seconds, the target opens the post.
 */
public class PostCardPOJO extends BaseTargetPOJO {
    public String title;
    public long ctime;
    public String desc;
}
