package com.jalmelio.thememanager.presentation.card.pojo;

import java.util.ArrayList;

/**
 * The medal wall entry: a title, the icon urls of the first medals and the wall page it opens.
 */
public class CardMedalWallPOJO {
    public String title;
    public ArrayList<String> list;
    public String targetUri;
}
