package com.jalmelio.thememanager.presentation.theme.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ThemePOJO;

import java.util.ArrayList;

/**
 * The theme detail reply: the theme, the cards shown under it and the "guess you like" themes.
 */
public class ThemeDetailsPOJO {
    public ThemePOJO theme;
    public ArrayList<CardEntity> card;
    public ArrayList<GuessItem> guess;

    /**
     * A recommended theme: its cover, which opens targetUri.
     */
    public static class GuessItem {
        public UniversalImagePOJO cover;
        public String title;
        public String targetUri;
    }
}
