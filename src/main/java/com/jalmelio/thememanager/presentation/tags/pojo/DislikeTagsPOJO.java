package com.jalmelio.thememanager.presentation.tags.pojo;

import java.util.ArrayList;

/**
 * The categories offered on the "don't like" page.
 */
public class DislikeTagsPOJO {
    public ArrayList<ClassifyPOJO> list;
}
