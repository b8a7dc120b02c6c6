package com.jalmelio.thememanager.presentation.card.pojo;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

import java.util.ArrayList;

/**
 * A header over a grid whose cells are placed explicitly (column placeX, row placeY, placeW
 * columns wide, placeH rows high); spanCount is the number of columns.
 */
public class CardGridPlusPOJO {
    public CardHeaderPOJO header;
    public ArrayList<GridPlusImagePOJO> list;
    public int spanCount;

    public int getSpanCount() {
        return spanCount;
    }

    public static class GridPlusImagePOJO extends BaseTargetPOJO {
        public String text;
        public UniversalImagePOJO cover;
        public int placeX;
        public int placeY;
        public int placeW;
        public int placeH;
    }
}
