/*
 * Binds GridListDefaultItemPOJO entries through the shared card adapter. An adapter position maps
 * to an item by subtracting leadingCount, and one more when a header view is set. getCardType
 * chooses the view type from the mapped item, createCardView returns the header for type 4 and
 * inflates the image layout otherwise, and bindCardView fills the view. getItemCount adds the
 * header row to the parent's count.
 */
package app.mine.adapter.medal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;

import com.google.gson.Gson;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.card.view.CardViewFactory;
import com.jalmelio.thememanager.presentation.common.pojo.GridListDefaultItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.recycler.BaseCardAdapter;
import com.jalmelio.thememanager.utils.LogUtils;

/**
 * Grid of items placed after leadingCount leading rows, with an optional header at position 0 (type
 * 4, span 3). Items with a card show that card. The other items show a cover image.
 */
public class CardGridAdapter extends BaseCardAdapter<GridListDefaultItemPOJO> {
    private static String TAG = "b.f.i.d.g.a.a.c";

    public CardGridAdapter(Context context) {
        super(context);
    }

    /**
     * When non-null, this view takes position 0 as type 4 and shifts every item down by one
     * position.
     */
    private View headerView;

    @Override
    protected View createCardView(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == 4) {
            return headerView;
        }
        return LayoutInflater.from(context).inflate(LayoutRes.tm_common_universal_image_width, null);
    }

    @Override
    protected int getCardSpan(int position) {
        int dataPosition = position - leadingCount;
        if (dataPosition >= items.size()) {
            return 1;
        }
        if (getItemViewType(position) == 4) {
            return 3;
        }
        return items.get(dataPosition).getSpan(1);
    }


    @Override
    protected void bindCardView(BaseCardViewHolder holder, int position) {
        // The header view is returned as it is from createCardView, so it has nothing to bind.
        if (getItemViewType(position) == 4) {
            return;
        }

        int dataPosition = position ;

        if(headerView!=null){
            dataPosition -= 1;
        }
        // Example: with a header and leadingCount 2, position 5 binds items[2].
        dataPosition -= leadingCount;

        GridListDefaultItemPOJO item = items.get(dataPosition);
        LogUtils.log(TAG, new Gson().toJson(item));
        if (item.card != null) {
            CardView cardView = (CardView) holder.itemView;
            cardView.bindEntity(item.card);
        } else {
            UniversalImageView imageView = (UniversalImageView) holder.itemView;
            imageView.setData(item.cover);
            if (item.isTargetAvailable() && callback != null) {
                imageView.setOnClickListener(new CardClickListener(this, item));
            } else {
                // Clearing the listener keeps a recycled view from keeping the click handler of
                // the item it showed before.
                imageView.setOnClickListener(null);
            }
        }
    }



    @Override
    protected int getCardType(int position) {
        if (headerView != null && position == 0) {
            return 4;
        }
        int dataPosition = position;
        if(headerView!=null){
            dataPosition -= 1;
        }
        dataPosition -= leadingCount;
        CardEntity card = items.get(dataPosition).card;
        if (card != null) {
            // Card items take the type code the factory gives for the card's type. Plain cover
            // items use 1.
            return CardViewFactory.getTypeCode(card.type);
        }
        return 1;
    }


    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        // This local counts only the header row. It is separate from the leadingCount field used for
        // the data offset.
        int extraCount = headerView != null ? 1 : 0;
        return size + extraCount;
    }


}
