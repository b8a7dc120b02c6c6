/*
 * Shows a grid of images whose cells can span several columns, under an optional header. bindGrid
 * keeps the POJO, binds the header and inflates one image view per list item, storing that item in
 * the view's tag. onMeasure then reads each tag's span and assigns column and row specs left to
 * right, wrapping to a new row when a cell no longer fits, and only then lets the layout measure.
 */
package com.jalmelio.thememanager.presentation.card.view;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.pojo.CardGridImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import app.config.LayoutRes;
import app.config.ResIds;

public class CardViewGridImage extends CardView {
    private GridLayout gridLayout;
    private CardHeaderView headerView;
    private CardGridImagePOJO gridPojo;

    public CardViewGridImage(Context context) {
        this(context, null);
    }

    private void setCell(CardGridImagePOJO grid) {

        // Clears the old cells first, so rebinding replaces them instead of appending. grid.list
        // must be non-null for the loop.
        gridLayout.removeAllViews();
        for (TargetAbleImagePOJO cell : grid.list) {
            // Inflated with no parent, so the cell gets its real layout params later in onMeasure.
            UniversalImageView uiv = (UniversalImageView) LayoutInflater.from(context).inflate(LayoutRes.tm_card_grid_image_item, null);
            uiv.setData(cell.cover);
            uiv.setTag(cell);
            uiv.setOnClickListener(new GridImageClickListener(this, cell, grid));
            gridLayout.addView(uiv);
        }

    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        return bindGrid(gson.fromJson(entity.data, CardGridImagePOJO.class));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = (CardHeaderView) findViewById(ResIds.cardHeader);
        gridLayout = (GridLayout) findViewById(ResIds.cardItemList);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = gridLayout.getChildCount();
        // gridPojo is set only by bindGrid, so measuring before a successful bind throws here.
        int spansCount = gridPojo.getSpanCount();

        gridLayout.setColumnCount(spansCount);

        // Available width divided evenly among columns. For example, 1080 pixels with no padding
        // and 4 columns gives 270 per column.
        float cellWidth = (float) (View.MeasureSpec.getSize(widthMeasureSpec) - gridLayout.getPaddingLeft() - gridLayout.getPaddingRight()) / spansCount;

        // lay cells out row by row, wrapping when a cell's span no longer fits
        int spansIdx = 0;
        int rowIdx = 0;
        for (int i = 0; i <childCount; i++) {
            UniversalImageView view = (UniversalImageView) gridLayout.getChildAt(i);
            int spans = ((TargetAbleImagePOJO) view.getTag()).getSpan(1);

            // Example with 4 columns and spans 2, 1, 2: the first cell takes column 0 on row 0 and
            // the second takes column 2. The third needs 3 + 2 = 5 > 4, so it wraps to column 0 on
            // row 1.
            if (spans + spansIdx > spansCount) {
                spansIdx = 0;
                rowIdx++;
            }

            final GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // The cast applies before the multiplication. A width of 270.5 truncates to 270, then
            // times 2 gives 540.
            lp.width = (int) cellWidth * spans;
            lp.columnSpec = GridLayout.spec(spansIdx, spans);
            lp.rowSpec = GridLayout.spec(rowIdx, 1);

            view.setLayoutParams(lp);
            spansIdx += spans;
        }
        // The parent measures after every child has its new params, so the spans take effect in
        // this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public CardViewGridImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean bindGrid(CardGridImagePOJO grid) {
        if (grid == null) {
            return false;
        }

        // Kept so that onMeasure can read the span count.
        gridPojo = grid;

        headerView.bindHeader(grid.header);
        setCell(grid);
        return true;
    }

}
