package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

import java.util.ArrayList;

/**
 * A header over a horizontal row of round images with titles, each with its own target.
 */
public class CardHListPOJO {
    public CardHeaderPOJO header;
    public ArrayList<ListItem> list;

    public static class ListItem extends BaseTargetPOJO {
        public String title;
        public UniversalImagePOJO cover;
    }
}
