package com.jalmelio.thememanager.presentation.mine.pojo;

import java.util.ArrayList;

/**
 * The medals just earned, one page each in the medal popup.
 */
public class MedalDetailItemPOJO {
    public ArrayList<MedalDetailItemSumPOJO> list;

    public static class MedalDetailItemSumPOJO {
        public String congratulate;
        public String name;
        public String icon;
    }
}
