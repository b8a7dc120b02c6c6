package com.jalmelio.thememanager.presentation.message.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * A system notice; more is the label of the link to its target.
 */
public class DialogNoticeItem extends BaseTargetPOJO {
    public String title;
    public UniversalImagePOJO cover;
    public String desc;
    public String more;
}
