package com.jalmelio.thememanager.presentation.card.pojo;

/**
 * A feed slot for an ad: position is the index of the preloaded ad to show there.
 */
public class CardAdPOJO {
    public Advertisement advertisement;

    public static class Advertisement {
        public int position;
    }
}
