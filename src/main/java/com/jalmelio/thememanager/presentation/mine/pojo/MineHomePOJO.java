package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;

import java.util.ArrayList;

public class MineHomePOJO {

    public ArrayList<TabConfig> tabs;
    public Header header;

    public class Header {
        public UniversalImagePOJO cover;
        public Copyright copyright;
        public MineUserPOJO user;
        public String shareUrl;
        public String shareTitle;
    }

    public class Copyright {
        public String url;
    }

    public class TabConfig {

        public String title;
        public String url;
        public String type; // url 类别
        /**
         * Returns "" for a null type, so callers can compare the result without a null check.
         */
        public String getType() {
            return type==null?"":type;
        }
    }


}
