package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;

import java.util.ArrayList;

/**
 * A header over up to three pictures, each opening its targetUri.
 */
public class CardPictureAlbumPOJO {
    public CardHeaderPOJO header;
    public ArrayList<TargetAbleImagePOJO> pics;
}
