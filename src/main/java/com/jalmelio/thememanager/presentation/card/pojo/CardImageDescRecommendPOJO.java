package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * An image with a line of text and a corner ribbon whose text is content; a tap opens targetUri.
 */
public class CardImageDescRecommendPOJO extends BaseTargetPOJO {
    public String text;
    public String content;
    public UniversalImagePOJO cover;
}
