package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;

import java.util.ArrayList;

/**
 * A ranking card: header, cover, the titles of the top three and the ranking page it opens.
 */
public class CardRankingPOJO {
    public String id;
    public CardHeaderPOJO header;
    public UniversalImagePOJO cover;
    public ArrayList<String> rankList;
    public String targetUri;
}
