package com.jalmelio.thememanager.presentation.card.pojo;

import java.util.ArrayList;

/**
 * A medal category: its header (title, count line and the list page it opens) over a row of
 * medal icons.
 */
public class CardModelListPOJO {
    public Header header;
    public ArrayList<ListItem> list;

    public static class Header {
        public String title;
        public String countDesc;
        public String targetUri;
    }

    public static class ListItem {
        public String icon;
        public String name;
        public String type;
    }
}
