package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;

import java.util.ArrayList;

/**
 * Single-theme card: header, a line of text, the author (opens the author's page), the theme
 * image (opens the theme) and its tags.
 */
public class CardImageTextPOJO {
    public String id;
    public CardHeaderPOJO header;
    public String desc;
    public Author author;
    public TargetAbleImagePOJO theme;
    public ArrayList<String> tags;

    public String getDesc() {
        return desc;
    }

    public static class Author extends BaseTargetPOJO {
        public String name;
        public String avatar;
    }
}
