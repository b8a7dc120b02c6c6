package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * Topic card: a header over one large image that opens the topic.
 */
public class CardImagePOJO extends BaseTargetPOJO {
    public String id;
    public CardHeaderPOJO header;
    public UniversalImagePOJO cover;
}
