package com.jalmelio.thememanager.presentation.mine.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of medals, with the medal the user wears.
 */
public class MedalListPOJO {
    public ArrayList<MedalItemInfoPOJO> list;
    public Meta meta;
    public WearInfo wearInfo;

    public static class Meta extends ApiListMetaPOJO {
        public String total;
    }

    public static class WearInfo implements Serializable {
        public String type;
        public String medalName;
    }
}
