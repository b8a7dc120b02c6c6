/*
 * Builds a card that shows a header above a grid of cells, each cell placed at its own row, column
 * and span. bindEntity turns the entity's JSON into a CardGridPlusPOJO with the inherited gson and
 * passes it to bindPojo, which stores it, fills the header and rebuilds the cells. Each cell keeps
 * its item POJO as its tag. onMeasure reads those tags to give every cell its grid position and
 * width before the normal measure pass, so it depends on bindPojo having stored a POJO first.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardGridPlusPOJO;

public class CardViewGridPlus extends CardView {

    private CardHeaderView header;
    private GridLayout cellList;
    private CardGridPlusPOJO pojo;

    @Override
    public boolean bindEntity(CardEntity entity) {
        // If gson yields null, as for empty data, bindPojo returns false and the card keeps its
        // old content.
        CardGridPlusPOJO pojo = gson.fromJson(entity.data, CardGridPlusPOJO.class);
        return bindPojo(pojo);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views are looked up once after inflation, so bindPojo and onMeasure can only run
        // after onFinishInflate.
        this.header = (CardHeaderView) findViewById(ResIds.cardHeader);
        this.cellList = (GridLayout) findViewById(ResIds.cardItemList);
    }

    public CardViewGridPlus(Context context) {
        this(context, null);
    }

    public CardViewGridPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setCell(CardGridPlusPOJO pojo) {
        // Clearing first makes a rebind replace the cells instead of adding to them.
        cellList.removeAllViews();
        for (final CardGridPlusPOJO.GridPlusImagePOJO image : pojo.list) {
            // Only an empty text makes a spacer: "".equalsIgnoreCase(null) is false, so a null
            // text with a cover still becomes an image.
            if ("".equalsIgnoreCase(image.text)) {
                GridCoverSpace space = new GridCoverSpace(getContext());
                // The tag is what onMeasure reads to place the cell.
                space.setTag(image);
                space.setCover(image.cover);
                space.setOnClickListener(new GridPlusClickListener(this, image));
                cellList.addView(space);
            } else if (image.cover != null) {
                // The view is inflated without a parent, so its layout params come only from
                // onMeasure.
                UniversalImageView imageView = (UniversalImageView) LayoutInflater.from(context).inflate(LayoutRes.tm_card_grid_image_item, null);
                imageView.setData(image.cover);
                imageView.setTag(image);
                imageView.setOnClickListener(new GridPlusAltClickListener(this, image));
                cellList.addView(imageView);
            }
        }
    }

    public boolean bindPojo(CardGridPlusPOJO pojo) {
        if (null == pojo) {
            return false;
        }
        // Kept so onMeasure can read the column count.
        this.pojo = pojo;
        header.bindHeader(pojo.header);
        setCell(pojo);
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = cellList.getChildCount();
        int spanCount = pojo.getSpanCount();
        cellList.setColumnCount(spanCount);
        // Width per column. For example, a 1080 px spec with 20 px padding on each side and 4
        // columns gives (1080 - 40) / 4 = 260.0.
        float singleWidth = (float)(MeasureSpec.getSize(widthMeasureSpec) - cellList.getPaddingLeft() - cellList.getPaddingRight()) / (float)spanCount;
        for (int i = 0; i < size; i ++) {
            View cell = cellList.getChildAt(i);
            CardGridPlusPOJO.GridPlusImagePOJO image = (CardGridPlusPOJO.GridPlusImagePOJO) cell.getTag();
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // The cast truncates before multiplying, so 260.25 with placeW 2 gives 260 * 2 = 520.
            lp.width = (int) singleWidth * image.placeW;
            // The cell starts at column placeX and spans placeW columns; the row spec likewise
            // uses placeY and placeH.
            lp.columnSpec = GridLayout.spec(image.placeX, image.placeW);
            lp.rowSpec = GridLayout.spec(image.placeY, image.placeH);
            cell.setLayoutParams(lp);
        }

        // This runs after the new params are set, so the grid measures with the current placement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Empty cell whose height follows the aspect ratio of its cover
    public class GridCoverSpace extends Space {
        /**
         * Stays 0 until setCover runs, which gives the spacer a height of 0.
         */
        float ratio = 0;
        public GridCoverSpace(Context context) {
            super(context, null);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is forced to width times ratio. For example, a width of 300 with ratio
            // 0.5 gives an exact height of 150.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        public void setCover(UniversalImagePOJO image) {
            // The float cast comes before the division, so 600 / 800 gives 0.75 instead of 0.
            ratio = (float) image.height / image.width;
        }
    }
}
