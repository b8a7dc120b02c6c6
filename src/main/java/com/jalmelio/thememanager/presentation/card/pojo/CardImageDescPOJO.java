package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * An image with a line of text under it; a tap opens targetUri.
 */
public class CardImageDescPOJO extends BaseTargetPOJO {
    public String text;
    public UniversalImagePOJO cover;
}
