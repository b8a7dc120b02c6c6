package com.jalmelio.thememanager.presentation.subchannel.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;

/**
 * The header of a channel: its cover (opening the channel's target), the author, the description
 * and the link to share the channel with.
 */
public class ChannelHeaderPOJO extends BaseTargetPOJO {
    public String title;
    public String desc;
    public UniversalImagePOJO cover;
    public UserPOJO author;
    public String shareUrl;
}
