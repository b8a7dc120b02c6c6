package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;

/**
 * The search result tip: an image and a line of text, and the page a tap on the text opens.
 */
public class CardSearchPOJO {
    public UniversalImagePOJO cover;
    public Description description;
    public String targetUri;

    public static class Description {
        public String des;
    }
}
