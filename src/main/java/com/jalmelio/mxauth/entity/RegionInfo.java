package com.jalmelio.mxauth.entity;

import java.util.ArrayList;

/**
 * A province and its cities, as the region list of the profile editor gives them.
 */
public class RegionInfo {

    public static class CityInfo {
        public String name;
        public int cid;
    }

    public String name;
    public int pid;
    public ArrayList<CityInfo> citys;

    /**
     * Never null: a province without cities gives an empty list.
     */
    public ArrayList<CityInfo> getCityList() {
        return citys == null ? new ArrayList<CityInfo>() : citys;
    }
}
