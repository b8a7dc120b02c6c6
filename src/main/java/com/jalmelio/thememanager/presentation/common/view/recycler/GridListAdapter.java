/*
 * Grid adapter over GridListDefaultItemPOJO items. Each item is shown as a card view when it
 * carries a card, or as a cover image otherwise. An optional headerView adds one extra row at
 * position 0, so each hook first subtracts that row and then leadingCount to reach the item index.
 * getItemCount adds the extra row to the base count.
 */
package com.jalmelio.thememanager.presentation.common.view.recycler;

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
import com.jalmelio.thememanager.utils.LogUtils;

/**
 * Description: 对引用简单规整类型的RecyclerView
 */
public class GridListAdapter extends BaseCardAdapter<GridListDefaultItemPOJO> {

    private static String TAG = "com.jalmelio.thememanager.presentation.common.view.recycler.d";
    private View headerView;
    /**
     * Read by GridItemClickListener; when true, each cover click also records the no-result search
     * path.
     */
    boolean noResultEnabled;

    public GridListAdapter(Context context) {
        super(context);
    }

    public void setNoResultEnabled(boolean noResultEnabled) {
        this.noResultEnabled = noResultEnabled;
    }

    @Override
    protected View createCardView(ViewGroup parent, int viewType) {

        // The header is a single supplied instance, returned as is rather than inflated.
        if (headerView != null && viewType == TYPE_IMAGE) {
            return headerView;
        }
        return LayoutInflater.from(context).inflate(
                LayoutRes.tm_common_universal_image_width, null);
    }

    @Override
    protected int getCardSpan(int position) {

        // E.g. with headerView set and leadingCount 2, position 5 maps to item 2; offsets past the
        // end of the list get span 1.
        int offset = (headerView != null ? position - 1 : position) - leadingCount;

        if (offset >= items.size()) {
            return 1;
        } else if (getItemViewType(position) == TYPE_IMAGE) {
            // The image header asks for 3 columns. getSpanSize lowers this to spanCount.
            return 3;
        } else {
            return items.get(offset).getSpan(1);
        }
    }

    @Override
    protected int getCardType(int position) {

        if (headerView != null && position == 0) {
            return TYPE_IMAGE;
        }

        int offset = headerView != null ? position - 1 : position;

        offset -= leadingCount;

        // Items with a card use the factory's code for its type. Plain covers return TYPE_CARD,
        // which onCreateViewHolder sends to createCardView to inflate the image layout.
        CardEntity card = items.get(offset).card;

        if (card != null) {
            return CardViewFactory.getTypeCode(card.type);
        }

        return TYPE_CARD;
    }

    /**
     * Only row 0 is announced; all later counts shift by one from then on.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyItemInserted(0);
    }

    @Override
    protected void bindCardView(BaseCardViewHolder holder, int position) {

        // The image row shows headerView as supplied, so there is nothing to bind.
        if (getItemViewType(position) == TYPE_IMAGE) {
            return;
        }

        int offset = headerView != null ? position - 1 : position;
        offset -= leadingCount;

        GridListDefaultItemPOJO item = items.get(offset);
        LogUtils.log(TAG, new Gson().toJson(item).toString());

        if (item.card != null) {
            ((CardView) holder.itemView).bindEntity(item.card);
        } else {
            UniversalImageView imageView = (UniversalImageView) holder.itemView;
            imageView.setData(item.cover);

            // The listener is set or cleared on every bind because a recycled image view may still
            // carry one from an earlier item.
            if (item.isTargetAvailable() && callback != null) {
                imageView.setOnClickListener(new GridItemClickListener(this, item));
            } else {
                imageView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        int total = super.getItemCount();

        if (headerView != null)
            total += 1;

        return total;
    }
}
