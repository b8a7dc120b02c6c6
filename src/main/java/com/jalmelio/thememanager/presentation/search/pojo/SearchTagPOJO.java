package com.jalmelio.thememanager.presentation.search.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

import java.util.ArrayList;

/**
 * Hot search tags (or keyword suggestions) and an optional banner.
 */
public class SearchTagPOJO {
    public ArrayList<SearchTag> list;
    public Banner banner;

    public static class SearchTag {
        public String tagname;
    }

    /**
     * showDel lets the user close the banner; a closed banner's id is not shown again.
     */
    public static class Banner extends BaseTargetPOJO {
        public String id;
        public UniversalImagePOJO cover;
        public boolean showDel;
    }

    /**
     * The tag names in list order; null when there is no list.
     */
    public ArrayList<String> toArrayList() {
        if (list == null) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        for (SearchTag tag : list) {
            names.add(tag.tagname);
        }
        return names;
    }
}
