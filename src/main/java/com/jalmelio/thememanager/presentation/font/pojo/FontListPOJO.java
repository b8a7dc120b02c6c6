package com.jalmelio.thememanager.presentation.font.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * One page of the font list, with the link to the next page.
 */
public class FontListPOJO {
    public ArrayList<FontInfoPOJO> list;
    public ApiListMetaPOJO meta;
}
