package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

/**
 * The medal home banner: a banner image with a line of text; a tap opens targetUri.
 */
public class CardMedalmHeadPOJO extends BaseTargetPOJO {
    public Banner list;

    public static class Banner {
        public String desc;
        public String banner;
    }

    @Override
    public String toString() {
        return "CardMedalmHeadPOJO{list=" + (list == null ? null : list.desc + "," + list.banner)
                + ", targetUri=" + targetUri + '}';
    }
}
