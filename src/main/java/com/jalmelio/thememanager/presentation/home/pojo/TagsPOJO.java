package com.jalmelio.thememanager.presentation.home.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

import java.util.ArrayList;

/**
 * The tags tab: the tag strip, the sub-tags of the chosen tag and the link to their next page.
 */
public class TagsPOJO {
    public ArrayList<Tags> tags;
    public ArrayList<SubTags> list;
    public ApiListMetaPOJO meta;

    /**
     * One tag of the strip. updNum counts updates of the "subscribeMine" tag.
     */
    public static class Tags {
        public String id;
        public String name;
        public String url;
        public Long updNum;
    }

    /**
     * One sub-tag: rank is its move in the chart (negative down), subscribe is 1 when subscribed
     * and -1 when not, updNum counts its updates since the last visit.
     */
    public static class SubTags extends BaseTargetPOJO {
        public String id;
        public String name;
        public String desc;
        public String icon;
        public int rank;
        public int subscribe;
        public Long updNum;
    }
}
