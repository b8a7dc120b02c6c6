package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;

import java.util.ArrayList;

/**
 * A header over a grid of images; spanCount is the number of columns.
 */
public class CardGridImagePOJO {
    public String id;
    public CardHeaderPOJO header;
    public ArrayList<TargetAbleImagePOJO> list;
    public int spanCount;

    public int getSpanCount() {
        return spanCount;
    }
}
